/*
 * Builds one row per file in assets/sounds/, pairing it with a same-titled PNG from assets/images/
 * when one exists, and plays at most one sound at a time through a single MediaPlayer. The
 * mediaPlayer and playingPosition fields change together: play() always calls stop() first, and
 * stop() releases the player and clears the flag of the row that was playing. When a sound
 * finishes, onCompletion() moves on to the next row only while the static playlist flag is set.
 * Each row that starts playing is saved through Setting_preference, and the next launch scrolls
 * back to it.
 */
package com.solraren.chilat_alzhirisaleh_zedrasedak_mp3_free_offline;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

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
 * Lists the ringtones of assets/sounds/ and plays one at a time; in playlist mode a ringtone that
 * ends is followed by the next one.
 */
public class MainActivity extends AppCompatActivity implements RingtoneCardRecyclerViewAdapter.ItemClickCallback,
        MediaPlayer.OnCompletionListener {

    /**
     * Static, so the flag outlives this activity and is read by anything referring to
     * MainActivity.playlistActif; tests reset it after each run.
     */
    public static boolean playlistActif = false;

    private final ArrayList<Ringtone> ringtones = new ArrayList<>();
    private RingtoneCardRecyclerViewAdapter adapter;
    private Setting_preference setting;
    private MediaPlayer mediaPlayer;
    /**
     * Index of the row whose sound is loaded, or NO_POSITION (-1) when nothing plays; stop() uses
     * it to find the row to reset.
     */
    private int playingPosition = RecyclerView.NO_POSITION;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setting = new Setting_preference(this);

        try {
            // The image names are listed once up front, so each sound is matched with a lookup in
            // this list instead of another asset query.
            List<String> images = Arrays.asList(getAssets().list("images"));
            for (String sound : getAssets().list("sounds")) {
                // Drops only the last extension: "tone_low.mp3" becomes "tone_low", "a.b.mp3"
                // becomes "a.b", and a name without a dot stays whole.
                String title = sound.replaceFirst("\\.[^.]*$", "");
                String image = title + ".png";
                // Without a matching PNG the image is null, and such a row shows no picture.
                ringtones.add(new Ringtone(title, images.contains(image) ? image : null, sound));
            }
        } catch (IOException e) {
            // If listing fails, the screen still opens, with whatever rows were added before the
            // failure, possibly none.
            Log.e("MainActivity", "assets", e);
        }

        RecyclerView rvRingtones = (RecyclerView) findViewById(R.id.rvRingtones);
        rvRingtones.setLayoutManager(new RingtoneGridLayoutManager(this, AppConfig.NUMBER_COLUMN, ringtones));
        adapter = new RingtoneCardRecyclerViewAdapter(ringtones, this);
        adapter.setItemClickCallback(this);
        rvRingtones.setAdapter(adapter);
        // Restores the index saved by play() on an earlier run.
        rvRingtones.scrollToPosition(setting.getLastRingtone());

        findViewById(R.id.btnPlaylist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playlistActif = !playlistActif;
                // The view type follows the flag, so every row is bound again in its new layout.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onItemClick(int p, View v) {
        // The adapter can report a click on a row that no longer has a position; there is then
        // nothing to look up.
        if (p == RecyclerView.NO_POSITION) {
            return;
        }
        Ringtone ringtone = ringtones.get(p);
        if (v.getId() == R.id.ibOption) {
            ringtone.setRepeated(!ringtone.isRepeated());
            // Only the row that is playing owns mediaPlayer, so a row that is not playing just
            // stores the flag, and play() applies it later.
            if (ringtone.isPlaying()) {
                mediaPlayer.setLooping(ringtone.isRepeated());
            }
            adapter.notifyItemChanged(p);
        } else if (ringtone.isPlaying()) {
            stop();
        } else {
            play(p);
        }
    }

    private void play(int p) {
        // Releases any earlier player first, so two sounds never overlap.
        stop();
        Ringtone ringtone = ringtones.get(p);
        try {
            AssetFileDescriptor afd = getAssets().openFd("sounds/" + ringtone.getSound());
            mediaPlayer = new MediaPlayer();
            // The offset and length pick this one sound out of the file that the descriptor opens.
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mediaPlayer.setLooping(ringtone.isRepeated());
            mediaPlayer.setOnCompletionListener(this);
            // A synchronous prepare, so getDuration() is valid by the time it is read below.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            Log.e("MainActivity", ringtone.getSound(), e);
            // Releases a half-built player; playingPosition is already NO_POSITION from the first
            // stop(), so no row is touched.
            stop();
            return;
        }
        // Milliseconds, for example 65000 for a sound that lasts 1 min 5 s.
        ringtone.setDuration(mediaPlayer.getDuration());
        ringtone.setPlaying(true);
        playingPosition = p;
        setting.updateLastRingtone(p);
        adapter.notifyItemChanged(p);
    }

    private void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (playingPosition != RecyclerView.NO_POSITION) {
            ringtones.get(playingPosition).setPlaying(false);
            adapter.notifyItemChanged(playingPosition);
            playingPosition = RecyclerView.NO_POSITION;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Read before stop() resets playingPosition. With three rows, the end of row 0 gives next
        // = 1, while the end of row 2 gives 3, which is not below 3, so playback stops. A looping
        // player does not reach this callback.
        int next = playingPosition + 1;
        stop();
        if (playlistActif && next < ringtones.size()) {
            play(next);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player so that no sound outlives the screen.
        stop();
        super.onDestroy();
    }
}
