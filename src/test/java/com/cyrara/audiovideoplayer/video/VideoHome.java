package com.cyrara.audiovideoplayer.video;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicActivity;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.StartActivity;
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.VideoListActivity;
import com.cyrara.audiovideoplayer.Fragment.VideoFragment.AllVideoFragment;
import com.cyrara.audiovideoplayer.Fragment.VideoFragment.VideoFolderFragment;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.host.AppHost;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The video library as a user reaches it: videos made with ffmpeg on the device's storage, the app
 * started from its launcher, and the home screen's video card.
 */
final class VideoHome {
    /**
     * Videos under Movies/ (path, seconds), oldest file first: Trip/Beach, Home/Cat, Trip/airport,
     * and a second folder named Trip (Old/Trip/Dog).
     */
    static final String[][] VIDEOS = {
            {"Trip/Beach.mp4", "40"},
            {"Home/Cat.mp4", "8"},
            {"Trip/airport.mp4", "6"},
            {"Old/Trip/Dog.mp4", "4"},
    };
    static File made;

    private VideoHome() {
    }

    /** The videos (160x120, 10 frames a second, no sound track), made once per run. */
    static synchronized File made() throws Exception {
        if (made == null) {
            File dir = Files.createTempDirectory("videos").toFile();
            for (String[] v : VIDEOS) {
                File out = new File(dir, v[0]);
                out.getParentFile().mkdirs();
                Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-y",
                        "-f", "lavfi", "-i", "testsrc=duration=" + v[1] + ":size=160x120:rate=10",
                        "-pix_fmt", "yuv420p",
                        out.getAbsolutePath()).inheritIO().start();
                if (ffmpeg.waitFor() != 0) {
                    throw new IOException("ffmpeg failed for " + out);
                }
            }
            made = dir;
        }
        return made;
    }

    static File video(String name) {
        return new File(Environment.getExternalStorageDirectory(), "Movies/" + name);
    }

    /** Puts the videos on the device, starts the app and opens the home screen's video card. */
    static VideoListActivity start() throws Exception {
        long time = 1_600_000_000_000L;
        for (String[] v : VIDEOS) {
            File to = video(v[0]);
            to.getParentFile().mkdirs();
            Files.copy(new File(made(), v[0]).toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            to.setLastModified(time += 60_000);
        }
        AppHost.useMedia(new File(Environment.getExternalStorageDirectory(), "Movies"));
        AppHost.useCodecs();
        AppHost.allowPermissions();
        AppHost.launch();
        until(() -> AppHost.top() instanceof StartActivity);
        tapThroughAd(AppHost.top().findViewById(R.id.llStart));
        until(() -> AppHost.top() instanceof MusicActivity
                && AppHost.top().findViewById(R.id.llLoader).getVisibility() == View.GONE);
        tapThroughAd(AppHost.top().findViewById(R.id.cvVideoPlayer));
        until(() -> AppHost.top() instanceof VideoListActivity && ((VideoListActivity) AppHost.top()).dataLoaded
                && AllVideoFragment.videoAdapter != null && VideoFolderFragment.adapter != null);
        AppHost.run(Duration.ofMillis(600));
        return (VideoListActivity) AppHost.top();
    }

    /** Lets main-looper time pass until the condition holds (background work included). */
    static void until(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            AppHost.run(Duration.ofMillis(100));
            sleep(10);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("not reached; screen:\n" + AppHost.screen());
        }
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static Activity tap(View view) {
        view.performClick();
        return AppHost.settle();
    }

    /** A tap whose action goes through the interstitial step, which takes one request per 700 ms. */
    static Activity tapThroughAd(View view) {
        sleep(750);
        return tap(view);
    }

    /** A tap on a player button: its listener drops a second tap within a second. */
    static Activity press(View view) {
        AppHost.run(Duration.ofMillis(1100));
        return tap(view);
    }

    /** The texts a list shows in its rows' views with this id, top to bottom. */
    static List<String> shown(RecyclerView list, int textId) {
        layout(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            out.add(text.getText().toString());
        }
        return out;
    }

    /** What a filtered list shows once its filter (which runs on its own thread) has published. */
    static List<String> filtered(RecyclerView list, int textId, List<String> expected) {
        for (int i = 0; i < 100 && !shown(list, textId).equals(expected); i++) {
            sleep(20);
            AppHost.settle();
        }
        return shown(list, textId);
    }

    static View row(RecyclerView list, int textId, String text) {
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(textId);
            if (view.getText().toString().equals(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + shown(list, textId));
    }

    static void layout(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The video popup of a row: its menu button, then the popup that opens. */
    static View popup(View row) {
        tap(row.findViewById(R.id.ivMenu));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Ends the activities the way the device ends the app, so the next test starts afresh. */
    static void finish() {
        for (int i = AppHost.stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = AppHost.stack.get(i);
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        AppHost.stack.clear();
    }
}
