package com.solraren.chilat_alzhirisaleh_zedrasedak_mp3_free_offline;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.solraren.chilat_alzhirisaleh_zedrasedak_mp3_free_offline.util.Setting_preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity main;
    private RecyclerView list;

    /** Opens the main screen the way the app does: two taps on the splash screen's start button. */
    private void open() throws Exception {
        SplashActivity splash = SplashActivityTest.launch().get();
        splash.findViewById(R.id.ibStart).performClick();
        splash.findViewById(R.id.ibStart).performClick();
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        list = (RecyclerView) main.findViewById(R.id.rvRingtones);
    }

    private View row(int p) {
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(p).itemView;
    }

    private int playerIcon(int p) {
        return shadowOf(((ImageButton) row(p).findViewById(R.id.ibPlayer)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsEverySoundWithItsImage() throws Exception {
        open();
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("tone_high", ((TextView) row(0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("tone_low", ((TextView) row(1).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.INVISIBLE, row(0).findViewById(R.id.ivRingtone).getVisibility());
        ImageView image = (ImageView) row(1).findViewById(R.id.ivRingtone);
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) { // Picasso decodes on its own threads
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(image.getDrawable());
        assertEquals(View.GONE, row(1).findViewById(R.id.tvDuration).getVisibility());
        assertEquals(R.drawable.ic_play_arrow_72dp, playerIcon(1));
    }

    @Test
    public void opensAtTheLastRingtonePlayed() throws Exception {
        new Setting_preference(RuntimeEnvironment.getApplication()).updateLastRingtone(2);
        open();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, ((LinearLayoutManager) list.getLayoutManager()).findLastCompletelyVisibleItemPosition());
    }
}
