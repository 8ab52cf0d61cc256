/*
 * Calls the manager's playback listener, if one is set, and then reposts itself on the manager's
 * handler after 10 ms. This repeats until something removes the runnable from the handler's queue.
 */
package com.cyrara.audiovideoplayer.Utils.MusicPlayer;

import android.os.Handler;

public final class ProgressRunnable implements Runnable {

    @Override
    public final void run() {
        if (MusicPlayerManager.playbackListener != null) {
            MusicPlayerManager.PlaybackCompletionListener listener = MusicPlayerManager.playbackListener;
            listener.onPlaybackComplete();
        }

        // Reschedule itself every 10 ms
        Handler handler = MusicPlayerManager.progressHandler;
        Runnable runnable = MusicPlayerManager.progressRunnable;
        // Posts the manager's stored runnable rather than this instance, so that field and the
        // handler must be set before the first run.
        handler.postDelayed(runnable, 10L);
    }
}
