package com.solraren.chilat_alzhirisaleh_zedrasedak_mp3_free_offline;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.solraren.chilat_alzhirisaleh_zedrasedak_mp3_free_offline.adapter.RingtoneCardRecyclerViewAdapter;
import com.solraren.chilat_alzhirisaleh_zedrasedak_mp3_free_offline.adapter.RingtoneGridLayoutManager;
import com.solraren.chilat_alzhirisaleh_zedrasedak_mp3_free_offline.config.AppConfig;
import com.solraren.chilat_alzhirisaleh_zedrasedak_mp3_free_offline.model.Ringtone;
import com.solraren.chilat_alzhirisaleh_zedrasedak_mp3_free_offline.util.Setting_preference;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the ringtones of assets/sounds/.
 */
public class MainActivity extends AppCompatActivity {

    public static boolean playlistActif = false;

    private final ArrayList<Ringtone> ringtones = new ArrayList<>();
    private RingtoneCardRecyclerViewAdapter adapter;
    private Setting_preference setting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setting = new Setting_preference(this);

        try {
            List<String> images = Arrays.asList(getAssets().list("images"));
            for (String sound : getAssets().list("sounds")) {
                String title = sound.replaceFirst("\\.[^.]*$", "");
                String image = title + ".png";
                ringtones.add(new Ringtone(title, images.contains(image) ? image : null, sound));
            }
        } catch (IOException e) {
            Log.e("MainActivity", "assets", e);
        }

        RecyclerView rvRingtones = (RecyclerView) findViewById(R.id.rvRingtones);
        rvRingtones.setLayoutManager(new RingtoneGridLayoutManager(this, AppConfig.NUMBER_COLUMN, ringtones));
        adapter = new RingtoneCardRecyclerViewAdapter(ringtones, this);
        rvRingtones.setAdapter(adapter);
        rvRingtones.scrollToPosition(setting.getLastRingtone());
    }
}
