package com.cyrara.audiovideoplayer.music;

import static com.cyrara.audiovideoplayer.host.AppHost.row;
import static com.cyrara.audiovideoplayer.host.AppHost.tap;

import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicActivity;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.host.AppHost;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;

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
                AppHost.tone(new File(dir, s[0]), Double.parseDouble(s[4]), "-metadata", "title=" + s[1],
                        "-metadata", "album=" + s[2], "-metadata", "artist=" + s[3]);
            }
            AppHost.tone(new File(dir, "Music/tick.wav"), 0.05);
            made = dir;
        }
        return made;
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
        return AppHost.home();
    }

    static File song(String name) {
        return new File(Environment.getExternalStorageDirectory(), "Songs/" + name);
    }

    /** Shows a tab of the home screen by tapping its name in the tab strip. */
    static void tab(MusicActivity home, String name) {
        RecyclerView strip = home.findViewById(R.id.rvTabHeader);
        tap(row(strip, R.id.tvTabName, name));
        AppHost.run(Duration.ofMillis(100));
    }
}
