/*
 * Robolectric tests of the splash screen, which the manifest's launcher intent opens. The first
 * tap on start shows the interstitial ad and the second opens MainActivity. The vote button opens
 * the about link when some app can view it, and the privacy button shows an error toast when none
 * can. Analytics events are checked through the log lines they leave. The helpers launch() and
 * logged() are also used by MainActivityTest.
 */
package com.solraren.chilat_alzhirisaleh_zedrasedak_mp3_free_offline;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Button;
import android.widget.ImageButton;

import com.solraren.chilat_alzhirisaleh_zedrasedak_mp3_free_offline.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Starts the activity that the manifest's launcher intent names, as Android would. */
    @SuppressWarnings("unchecked")
    static ActivityController<SplashActivity> launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Resolves the launcher entry from the manifest, so the test follows whatever class the
        // manifest names.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The cast below is unchecked, so if the launcher named another class, the error would
        // appear only where the result is used as a SplashActivity.
        Class<?> activity = Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through creation to resumed and visible.
        return Robolectric.buildActivity((Class<SplashActivity>) activity, intent).setup();
    }

    /**
     * True when any message logged under the tag during this test begins with the given text.
     */
    static boolean logged(String tag, String start) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.startsWith(start));
    }

    @Test
    public void launcherOpensSplash() throws Exception {
        SplashActivity splash = launch().get();
        assertEquals(R.drawable.click_start,
                shadowOf(((ImageButton) splash.findViewById(R.id.ibStart)).getDrawable()).getCreatedFromResId());
        assertEquals("Vote", ((Button) splash.findViewById(R.id.btnVote)).getText().toString());
        // Analytics events are logged under this tag with the event name first.
        assertTrue(logged("FirebaseAnalytics", "splash_activity"));
    }

    @Test
    public void firstStartTapShowsInterstitialLaterTapsOpenMain() throws Exception {
        SplashActivity splash = launch().get();
        splash.findViewById(R.id.ibStart).performClick();
        // Runs the posted ad-loaded callback; "shown" appears in the log once the ad is shown.
        shadowOf(getMainLooper()).idle();
        assertTrue(logged("InterstitialAd", "shown"));
        // The first tap starts no activity.
        assertNull(shadowOf(splash).getNextStartedActivity());

        splash.findViewById(R.id.ibStart).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void voteOpensAboutLinkWhenAViewerExists() throws Exception {
        SplashActivity splash = launch().get();
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "viewer";
        // Registers a resolver for viewing LINK_ABOUT, so the vote button finds an app to open it.
        shadowOf(splash.getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.LINK_ABOUT)), viewer);

        splash.findViewById(R.id.btnVote).performClick();
        assertEquals(AppConfig.LINK_ABOUT, shadowOf(splash).getNextStartedActivity().getDataString());
        assertTrue(logged("FirebaseAnalytics", "vote_button"));
    }

    @Test
    public void privacyWithoutViewerShowsError() throws Exception {
        SplashActivity splash = launch().get();
        // No viewer is registered here, so the privacy link cannot be opened.
        splash.findViewById(R.id.btnPolicy).performClick();
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The error toast is expected instead of a started activity.
        assertEquals(splash.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertTrue(logged("FirebaseAnalytics", "privacy_button"));
    }

    @Test
    public void plusOneButtonIsInitialisedOnResume() throws Exception {
        // Pausing and resuming runs onResume() again after the first launch.
        ActivityController<SplashActivity> controller = launch().pause().resume();
        controller.get().findViewById(R.id.plus_one_button).performClick();
        ShadowActivity.IntentForResult started = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(AppConfig.LINK_ABOUT, started.intent.getDataString());
        // The +1 button opens its link for a result with request code 0.
        assertEquals(0, started.requestCode);
    }
}
