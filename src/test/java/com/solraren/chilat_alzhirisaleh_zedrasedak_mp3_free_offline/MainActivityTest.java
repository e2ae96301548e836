/*
 * Robolectric tests that reach the ringtone list the way a user does, through two taps on the
 * splash screen, and then check its rows, its playback and its playlist mode. Before each test,
 * every sound is given a length of 65000 ms, and each MediaPlayer is recorded in the order it is
 * created, so a test can check which one was released or is still running. The row helpers run the
 * main looper before each lookup, so that item changes the activity has posted are bound before a
 * view is inspected. The test assets supply three sounds, of which only the second, tone_low, has
 * an image.
 */
package com.solraren.chilat_alzhirisaleh_zedrasedak_mp3_free_offline;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solraren.chilat_alzhirisaleh_zedrasedak_mp3_free_offline.util.Setting_preference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * 65000 ms is 1 min 5 s, which the row shows as "01:05".
     */
    private static final int DURATION = 65000;
    /**
     * Index 0 is the first player created in a test, index 1 the second, and so on.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private MainActivity main;
    private RecyclerView list;

    @Before
    public void knowEverySound() {
        // The host's part: Robolectric's player needs each sound's length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        // Every player the activity creates lands in this list, whichever row starts it.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @After
    public void leavePlaylistMode() {
        // The flag is static and would otherwise leak into the next test run in the same process.
        MainActivity.playlistActif = false;
    }

    /** Opens the main screen the way the app does: two taps on the splash screen's start button. */
    private void open() throws Exception {
        SplashActivity splash = SplashActivityTest.launch().get();
        splash.findViewById(R.id.ibStart).performClick();
        // The first tap only shows the interstitial; the second starts MainActivity.
        splash.findViewById(R.id.ibStart).performClick();
        // Builds the activity from the exact intent the splash started; setup() takes it through
        // creation to resumed.
        main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        list = (RecyclerView) main.findViewById(R.id.rvRingtones);
    }

    private View row(int p) {
        // Pending layout and rebinding must run first, or the holder may be missing or still show
        // the old state.
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(p).itemView;
    }

    private void tap(int p, int button) {
        row(p).findViewById(button).performClick();
        // Lets the notifyItemChanged() rebinding land before the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    private int playerIcon(int p) {
        // Compares the drawable by the resource id it was created from, since drawable objects
        // cannot be compared directly.
        return shadowOf(((ImageButton) row(p).findViewById(R.id.ibPlayer)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsEverySoundWithItsImage() throws Exception {
        open();
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("tone_high", ((TextView) row(0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("tone_low", ((TextView) row(1).findViewById(R.id.tvTitle)).getText().toString());
        // tone_high has no PNG, so its picture is hidden.
        assertEquals(View.INVISIBLE, row(0).findViewById(R.id.ivRingtone).getVisibility());
        ImageView image = (ImageView) row(1).findViewById(R.id.ivRingtone);
        // Waits up to 100 rounds of 10 ms, advancing the looper by 100 ms each round, until the
        // image arrives.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) { // Picasso decodes on its own threads
            Thread.sleep(10);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(image.getDrawable());
        // A sound that has never played still has duration 0, so no time is shown.
        assertEquals(View.GONE, row(1).findViewById(R.id.tvDuration).getVisibility());
        assertEquals(R.drawable.ic_play_arrow_72dp, playerIcon(1));
    }

    @Test
    public void opensAtTheLastRingtonePlayed() throws Exception {
        // Saves index 2 before opening, so onCreate() scrolls to it.
        new Setting_preference(RuntimeEnvironment.getApplication()).updateLastRingtone(2);
        open();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, ((LinearLayoutManager) list.getLayoutManager()).findLastCompletelyVisibleItemPosition());
    }

    @Test
    public void playThenStop() throws Exception {
        open();
        tap(1, R.id.ibPlayer);
        assertEquals(R.drawable.ic_stop_black_72dp, playerIcon(1));
        assertEquals(ContextCompat.getColor(main, R.color.title_ringtone_actif_background),
                ((ColorDrawable) row(1).findViewById(R.id.tvTitle).getBackground()).getColor());
        // 65000 ms gives 65 s, which is 1 min and 5 s, so "01:05".
        assertEquals("01:05", ((TextView) row(1).findViewById(R.id.tvDuration)).getText().toString());
        // play() saved the index of the row it started.
        assertEquals(1, new Setting_preference(main).getLastRingtone());

        tap(1, R.id.ibPlayer);
        assertEquals(R.drawable.ic_play_arrow_72dp, playerIcon(1));
        // release() leaves the player in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
    }

    @Test
    public void startingAnotherStopsTheFirst() throws Exception {
        open();
        tap(0, R.id.ibPlayer);
        // A second row started while the first plays makes play() stop the first.
        tap(1, R.id.ibPlayer);
        assertEquals(R.drawable.ic_play_arrow_72dp, playerIcon(0));
        assertEquals(R.drawable.ic_stop_black_72dp, playerIcon(1));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(1)).getState());
    }

    @Test
    public void repeatShowsItsIconAndLoops() throws Exception {
        open();
        assertEquals(View.GONE, row(0).findViewById(R.id.ivRepeat).getVisibility());
        tap(0, R.id.ibOption);
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.ivRepeat).getVisibility());
        // Repeat was switched on before the player existed, so play() sets looping when it builds
        // the player.
        tap(0, R.id.ibPlayer);
        assertTrue(players.get(0).isLooping());

        // Toggling repeat while the row plays changes the live player at once.
        tap(0, R.id.ibOption);
        assertEquals(View.GONE, row(0).findViewById(R.id.ivRepeat).getVisibility());
        assertFalse(players.get(0).isLooping());
    }

    @Test
    public void playlistModeShowsListRowsAndPlaysTheNextRingtone() throws Exception {
        open();
        tap(0, R.id.ibPlayer);
        // Runs the clock past the sound's end; outside playlist mode nothing follows, so both rows
        // show play again.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(DURATION + 1000));
        assertEquals(R.drawable.ic_play_arrow_72dp, playerIcon(0));
        assertEquals(R.drawable.ic_play_arrow_72dp, playerIcon(1));

        main.findViewById(R.id.btnPlaylist).performClick();
        // In playlist mode every row is bound again in the horizontal layout, with the option
        // button hidden.
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) row(0)).getOrientation());
        assertEquals(View.GONE, row(0).findViewById(R.id.ibOption).getVisibility());
        tap(0, R.id.ibPlayer);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(DURATION + 1000));
        assertEquals(R.drawable.ic_play_arrow_72dp, playerIcon(0));
        // The end of row 0 started row 1 through onCompletion().
        assertEquals(R.drawable.ic_stop_black_72dp, playerIcon(1));

        main.findViewById(R.id.btnPlaylist).performClick();
        // Switching the mode back rebinds the rows in their vertical layout.
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) row(0)).getOrientation());
    }
}
