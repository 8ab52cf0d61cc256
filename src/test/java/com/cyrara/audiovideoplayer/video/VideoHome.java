package com.cyrara.audiovideoplayer.video;

import android.app.Activity;
import android.view.View;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrara.audiovideoplayer.Activity.VideoPlayer.VideoListActivity;
import com.cyrara.audiovideoplayer.host.AppHost;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.List;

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

    /** The videos (no sound track), made once per run. */
    static synchronized File made() throws Exception {
        if (made == null) {
            File dir = Files.createTempDirectory("videos").toFile();
            for (String[] v : VIDEOS) {
                AppHost.video(new File(dir, v[0]), Integer.parseInt(v[1]));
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
        return AppHost.videoList();
    }

    /** A tap on a player button: its listener drops a second tap within a second. */
    static Activity press(View view) {
        AppHost.run(Duration.ofMillis(1100));
        return AppHost.tap(view);
    }

    /** What a filtered list shows once its filter (which runs on its own thread) has published. */
    static List<String> filtered(RecyclerView list, int textId, List<String> expected) {
        for (int i = 0; i < 100 && !AppHost.shown(list, textId).equals(expected); i++) {
            AppHost.sleep(20);
            AppHost.settle();
        }
        return AppHost.shown(list, textId);
    }
}
