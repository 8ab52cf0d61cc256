package com.cyrara.audiovideoplayer.music;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.cyrara.audiovideoplayer.Service.NotificationService;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager;
import com.cyrara.audiovideoplayer.host.AppHost;

import java.time.Duration;

/** The music player as the tests look at it: what plays, what a screen shows, a user's drag. */
final class PlayerHelp {
    private PlayerHelp() {
    }

    static boolean playing() {
        return MusicPlayerManager.mediaPlayer != null && MusicPlayerManager.mediaPlayer.isPlaying();
    }

    /** The name of the song the player is on. */
    static String current() {
        return MusicPlayerManager.playlist.get(MusicPlayerManager.currentIndex).getAudioName();
    }

    /** Taps, then lets the player's 10 ms view updates run. */
    static void press(View view) {
        AppHost.tap(view);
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
