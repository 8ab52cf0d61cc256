/*
 * Robolectric tests drive the app's launch chain through AppHost, which launches the app, runs the
 * main looper for a set time and reports the activity on top of its stack. Assertions then check
 * which screen is shown and which intents were started. Before launching, some tests grant
 * permissions, switch the network off or inject remote config values, so each screen reads that
 * state when it opens. The TaskShadow replaces Activity.finishAffinity so that closing the app
 * empties AppHost's stack the way a device task would.
 */
package com.cyrara.audiovideoplayer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicActivity;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.StartActivity;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.host.AppHost;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;

import appcore.CoreApp;
import jb.ConfigSnapshot;
import remoteconfig.RemoteConfigComponent;

/**
 * The start chain: splash (network check, remote config, hand-off), the start screen with its
 * permission step and links, the exit screen, and the settings screen reached from home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartChainTest.TaskShadow.class)
public class StartChainTest {

    /** As on a device, finishAffinity also finishes the activities below in the task. */
    @Implements(Activity.class)
    public static class TaskShadow extends ShadowActivity {
        /**
         * Walks the stack from index 0 (the bottom, as the home test's assertion shows) and
         * finishes each activity up to and including this shadow's own activity.
         */
        @Implementation
        @Override
        protected void finishAffinity() {
            // Iterating a copy keeps the loop valid if finishing an activity changes
            // AppHost.stack.
            for (ActivityController<? extends Activity> c : new ArrayList<>(AppHost.stack)) {
                c.get().finish();
                // Stopping here leaves the activities above this one in the stack untouched.
                if (c.get() == realActivity) {
                    break;
                }
            }
        }
    }

    /**
     * Each test gets its own temporary directory, deleted afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // Points the app's media at an empty per-test folder, so no test sees files left by
        // another.
        AppHost.useMedia(tmp.newFolder("media"));
    }

    /**
     * A tap after the user has looked at the screen a moment: the app ignores taps that come too
     * soon (after the screen opened, or after the last tap), timed by the wall clock.
     */
    static void tap(View view) throws InterruptedException {
        // A real sleep is needed because advancing Robolectric's looper clock does not move the
        // wall clock that the tap guard reads.
        Thread.sleep(1100);
        view.performClick();
    }

    static StartActivity toStart() {
        AppHost.launch();
        // One simulated second lets the splash finish its checks and hand off. The assertion
        // message names the actual top activity when it is not the start screen.
        Activity top = AppHost.run(Duration.ofSeconds(1));
        assertTrue(String.valueOf(top), top instanceof StartActivity);
        return (StartActivity) top;
    }

    @Test
    public void launcherGoesFromSplashThroughStartToHome() throws Exception {
        // Granting permissions before launch lets a tap on Start go straight home without a
        // permission request.
        AppHost.allowPermissions();
        StartActivity start = toStart();
        // the remote config's values (here its defaults) are stored for the ad layer and the links
        assertTrue(AppHost.app().getSharedPreferences("ADPref", 0).getString("AdsDetails", "").contains("\"counter\":\"\""));
        tap(start.findViewById(R.id.llStart));
        // waitFor polls until home is on top, since the move happens after the click returns.
        assertTrue(AppHost.waitFor(() -> AppHost.top() instanceof MusicActivity));
        // the start screen stays below home
        assertTrue(AppHost.stack.get(0).get() instanceof StartActivity);
    }

    @Test
    public void startScreenOpensPrivacyRateAndShare() throws Exception {
        // values remote config activated on an earlier run
        RemoteConfigComponent rc = (RemoteConfigComponent) CoreApp.getInstance().components.get(RemoteConfigComponent.class);
        // A snapshot in activateCache makes the component act as if "privacy" had been activated
        // earlier, so the start screen's link takes this URL.
        rc.getDefault().activateCache.snapshot = new ConfigSnapshot(new JSONObject().put("privacy", "https://example.org/privacy"), new Date());
        StartActivity start = toStart();

        tap(start.findViewById(R.id.llPrivacy));
        // getNextStartedActivity removes intents in the order they were started, so reading right
        // after each tap pairs each intent with its link.
        Intent privacy = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://example.org/privacy", privacy.getDataString());

        tap(start.findViewById(R.id.llRateUs));
        Intent rate = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.cyrara.audiovideoplayer", rate.getDataString());

        tap(start.findViewById(R.id.llShareApp));
        Intent chooser = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share wraps its intent in a chooser, and the real send intent travels in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.cyrara.audiovideoplayer"));
    }

    @Test
    public void withoutNetworkTheSplashAsksAndRetryStartsOver() throws Exception {
        // Going offline before launch makes the splash show its no-internet dialog instead of
        // handing off.
        AppHost.network(false);
        AppHost.launch();
        // Even after eight simulated seconds the splash is still on top, so it does not move on
        // while offline.
        Activity splash = AppHost.run(Duration.ofSeconds(8));
        assertTrue(splash instanceof SplashActivity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // still offline: the dialog stays and asks to check the connection
        tap(dialog.findViewById(R.id.btn_retry));
        assertEquals("Check your connection and try again!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // Back online, the retry dismisses the dialog and restarts the chain, which then reaches
        // the start screen.
        AppHost.network(true);
        tap(dialog.findViewById(R.id.btn_retry));
        assertFalse(dialog.isShowing());
        assertTrue(AppHost.run(Duration.ofSeconds(1)) instanceof StartActivity);
    }

    @Test
    public void quitOnTheNoInternetDialogClosesTheApp() {
        AppHost.network(false);
        AppHost.launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_quite).performClick();
        // A null from settle means no activity is left in the stack, so quitting closed every
        // screen.
        assertNull(AppHost.settle());
    }

    @Test
    public void deniedPermissionStaysOnStartUntilAllowed() throws Exception {
        // Permissions are not granted here, so tapping Start raises a request for
        // READ_MEDIA_AUDIO.
        StartActivity start = toStart();
        View panel = start.findViewById(R.id.llPermission);
        tap(start.findViewById(R.id.llStart));
        ShadowActivity.PermissionsRequest asked = shadowOf(start).getLastRequestedPermission();
        assertEquals("android.permission.READ_MEDIA_AUDIO", asked.requestedPermissions[0]);
        // The test answers the recorded request itself, using the same request code, as if the
        // user had denied it.
        start.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(AppHost.settle() instanceof StartActivity);
        // After a denial the start screen stays on top with its permission panel visible.
        assertEquals(View.VISIBLE, panel.getVisibility());

        // a tap on the panel asks again; allowed, the app goes on home
        AppHost.allowPermissions();
        panel.performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.top() instanceof MusicActivity));
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void backOnStartAsksToExitNoReturnsYesCloses() {
        toStart();
        // Back on the start screen opens ExitActivity instead of closing the app.
        Activity exit = AppHost.back();
        assertTrue(exit instanceof ExitActivity);
        exit.findViewById(R.id.llNo).performClick();
        // No finishes the exit screen and leaves the start screen on top.
        assertTrue(AppHost.settle() instanceof StartActivity);

        exit = AppHost.back();
        assertTrue(exit instanceof ExitActivity);
        exit.findViewById(R.id.llYes).performClick();
        // Yes closes every screen, leaving the stack empty.
        assertNull(AppHost.settle());
    }

    @Test
    public void homeSettingsShareRateAndPrivacyThenBack() throws Exception {
        AppHost.allowPermissions();
        RemoteConfigComponent rc = (RemoteConfigComponent) CoreApp.getInstance().components.get(RemoteConfigComponent.class);
        // Injected before home opens, so the settings screen's privacy link uses this URL.
        rc.getDefault().activateCache.snapshot = new ConfigSnapshot(new JSONObject().put("privacy", "https://example.org/privacy"), new Date());
        // AppHost.home() brings the app up to the home screen, whose settings card opens
        // SettingActivity.
        AppHost.home().findViewById(R.id.cvSetting).performClick();
        Activity setting = AppHost.settle();
        assertTrue(setting instanceof SettingActivity);

        tap(setting.findViewById(R.id.cl_share));
        Intent chooser = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        setting.findViewById(R.id.cl_rate_us).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.cyrara.audiovideoplayer",
                shadowOf(AppHost.app()).getNextStartedActivity().getDataString());
        tap(setting.findViewById(R.id.cl_pp));
        assertEquals("https://example.org/privacy", shadowOf(AppHost.app()).getNextStartedActivity().getDataString());

        // The back arrow finishes settings and returns to the home screen beneath it.
        setting.findViewById(R.id.iv_back).performClick();
        assertTrue(AppHost.settle() instanceof MusicActivity);
    }
}
