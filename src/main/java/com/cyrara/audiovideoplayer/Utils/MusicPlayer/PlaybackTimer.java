/*
 * Counts down a given time in 10 ms steps and reports the remaining milliseconds to the manager's
 * progress listener on each tick. When the countdown ends, it signals the listener once more,
 * pauses playback through the manager's toggle if the player is playing, and clears the saved
 * position.
 */
package com.cyrara.audiovideoplayer.Utils.MusicPlayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.CountDownTimer;

public final class PlaybackTimer extends CountDownTimer {
    public final Context context;

    public PlaybackTimer(long millisInFuture, Context context) {
        super(millisInFuture, 10L);
        this.context = context;
    }

    @Override
    public final void onFinish() {
        Context ctx = this.context;
        MusicPlayerManager.ProgressListener progressListener = MusicPlayerManager.progressListener;
        if (progressListener != null) {
            progressListener.onTick();
        }

        MediaPlayer mediaPlayer = MusicPlayerManager.mediaPlayer;
        // The toggle is called only while the player is playing, so finishing never starts
        // playback that was already stopped.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            MusicPlayerManager.togglePlayPause(ctx);
        }

        MusicPlayerManager.savedPosition = 0L;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        MusicPlayerManager.ProgressListener progressListener = MusicPlayerManager.progressListener;
        if (progressListener != null) {
            progressListener.onProgress(millisUntilFinished);
        }

    }
}
