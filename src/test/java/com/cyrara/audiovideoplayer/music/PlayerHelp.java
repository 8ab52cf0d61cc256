package com.cyrara.audiovideoplayer.music;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyrara.audiovideoplayer.Enum.MusicRepeatMode;
import com.cyrara.audiovideoplayer.Service.NotificationService;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.EqualizerController;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager;
import com.cyrara.audiovideoplayer.host.AppHost;

import java.time.Duration;

/** The music player as the tests look at it: what plays, what a screen shows, a user's drag. */
final class PlayerHelp {
    private PlayerHelp() {
    }

    /**
     * The player is a process-wide singleton and Robolectric keeps statics from test to test while
     * it gives each test a new main looper: start each test from a player that never played.
     */
    static void reset() {
        if (MusicPlayerManager.equalizerCallback != null) {
            MusicPlayerManager.equalizerCallback.cancel();
        }
        if (MusicPlayerManager.mediaPlayer != null) {
            MusicPlayerManager.mediaPlayer.release();
        }
        MusicPlayerManager.mediaPlayer = null;
        MusicPlayerManager.playlist = new java.util.ArrayList<>();
        MusicPlayerManager.currentIndex = 0;
        MusicPlayerManager.repeatMode = MusicRepeatMode.None;
        MusicPlayerManager.progressHandler = null;
        MusicPlayerManager.progressRunnable = null;
        MusicPlayerManager.playbackListener = null;
        MusicPlayerManager.progressListener = null;
        MusicPlayerManager.equalizerCallback = null;
        MusicPlayerManager.savedPosition = 0;
        MusicPlayerManager.isAutoPlay = false;
        MusicPlayerManager.INSTANCE.setNotificationService(null);
        EqualizerController.enabled = false;
        EqualizerController.presetIndex = 1;
        EqualizerController.bandLevels.clear();
        EqualizerController.bassStrength = 600;
        EqualizerController.equalizer = null;
        EqualizerController.bassBoost = null;
    }

    static boolean playing() {
        return MusicPlayerManager.mediaPlayer != null && MusicPlayerManager.mediaPlayer.isPlaying();
    }

    /** The name of the song the player is on. */
    static String current() {
        return MusicPlayerManager.playlist.get(MusicPlayerManager.currentIndex).getAudioName();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Taps, then lets the player's 10 ms view updates run. */
    static void press(View view) {
        MusicHome.tap(view);
        AppHost.run(Duration.ofMillis(100));
    }

    /**
     * Lets time pass frame by frame, drawing the screen each frame, as the device does while a
     * drawer slides (it moves only when drawn).
     */
    static void frames(Activity screen, int ms) {
        View root = screen.getWindow().getDecorView();
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888));
        for (int t = 0; t < ms; t += 16) {
            AppHost.run(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    /** The drawable resource an image shows. */
    static int image(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /** A user dragging the bar to progress and letting go. */
    static void drag(SeekBar bar, int progress) {
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onProgressChanged(bar, progress, true);
        listener.onStopTrackingTouch(bar);
    }

    static NotificationService service() {
        return (NotificationService) AppHost.services.get(NotificationService.class.getName()).get();
    }

    /** The now-playing notification the player service shows. */
    static Notification notification() {
        return shadowOf(service()).getLastForegroundNotification();
    }

    static String title(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }
}
