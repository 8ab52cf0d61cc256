package com.cyrara.audiovideoplayer.music;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicActivity;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.StartActivity;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicListHelper;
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
 * The music library as a user reaches it: songs made with ffmpeg on the device's storage, the app
 * started from its launcher to the home screen, and what the lists show.
 */
final class MusicHome {
    /** Songs (file, title, album, artist, seconds): alpha/Bravo/Charlie in Music, Delta in Other. */
    static final String[][] SONGS = {
            {"Music/Bravo.mp3", "Bravo", "Xray", "Papa", "3"},
            {"Music/alpha.mp3", "alpha", "Yankee", "Quebec", "2"},
            {"Music/Charlie.mp3", "Charlie", "Xray", "Romeo", "1"},
            {"Other/Delta.mp3", "Delta", "Zulu", "Quebec", "2"},
    };
    static File made;

    private MusicHome() {
    }

    /** The songs, plus a 50 ms clip, made once per run. */
    static synchronized File made() throws Exception {
        if (made == null) {
            File dir = Files.createTempDirectory("songs").toFile();
            for (String[] s : SONGS) {
                File out = new File(dir, s[0]);
                out.getParentFile().mkdirs();
                ffmpeg("sine=frequency=440:duration=" + s[4], out, "-metadata", "title=" + s[1],
                        "-metadata", "album=" + s[2], "-metadata", "artist=" + s[3]);
            }
            ffmpeg("sine=frequency=880:duration=0.05", new File(dir, "Music/tick.wav"));
            made = dir;
        }
        return made;
    }

    static void ffmpeg(String source, File out, String... metadata) throws Exception {
        List<String> cmd = new ArrayList<>(List.of("ffmpeg", "-v", "quiet", "-y", "-f", "lavfi", "-i", source));
        cmd.addAll(List.of(metadata));
        cmd.add(out.getAbsolutePath());
        if (new ProcessBuilder(cmd).inheritIO().start().waitFor() != 0) {
            throw new IOException("ffmpeg failed for " + out);
        }
    }

    /** Puts the songs on the device (newest: Charlie, then Delta, alpha, Bravo) and starts the app. */
    static MusicActivity start() throws Exception {
        File root = new File(Environment.getExternalStorageDirectory(), "Songs");
        long time = 1_600_000_000_000L;
        for (String name : new String[]{"Music/Bravo.mp3", "Music/alpha.mp3", "Other/Delta.mp3", "Music/Charlie.mp3", "Music/tick.wav"}) {
            File to = new File(root, name);
            to.getParentFile().mkdirs();
            Files.copy(new File(made(), name).toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            to.setLastModified(time += 60_000);
        }
        AppHost.useMedia(root);
        AppHost.allowPermissions();
        AppHost.launch();
        until(() -> AppHost.top() instanceof StartActivity);
        tapThroughAd(AppHost.top().findViewById(R.id.llStart));
        until(() -> AppHost.top() instanceof MusicActivity && !MusicListHelper.allSongs.isEmpty()
                && AppHost.top().findViewById(R.id.llLoader).getVisibility() == View.GONE);
        AppHost.run(Duration.ofMillis(600));
        return (MusicActivity) AppHost.top();
    }

    static File song(String name) {
        return new File(Environment.getExternalStorageDirectory(), "Songs/" + name);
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

    /** Shows a tab of the home screen by tapping its name in the tab strip. */
    static void tab(MusicActivity home, String name) {
        RecyclerView strip = home.findViewById(R.id.rvTabHeader);
        tap(row(strip, R.id.tvTabName, name));
        AppHost.run(Duration.ofMillis(100));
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
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    /** The song popup of a row: its menu button, then the popup that opens. */
    static View popup(View row) {
        tap(row.findViewById(R.id.ivMenu));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView();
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

    static TextView text(ViewGroup root, int id) {
        return root.findViewById(id);
    }
}
