/*
 * Toggles playback on a confirmed single tap. A playing video is paused and message 2 is cleared
 * from messageHandler. A paused video first jumps back to startPosition if resetToStart is set,
 * then message 2 is sent and playback restarts.
 */
package app.videotrimmer.listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.cyrara.audiovideoplayer.videocutter.MusicPlayerVideoTrimmer;

public final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final MusicPlayerVideoTrimmer trimmer;

    public TapGestureListener(MusicPlayerVideoTrimmer musicPlayerVideoTrimmer) {
        this.trimmer = musicPlayerVideoTrimmer;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        if (this.trimmer.videoView.isPlaying()) {
            this.trimmer.playButton.setVisibility(View.VISIBLE);
            this.trimmer.messageHandler.removeMessages(2);
            this.trimmer.videoView.pause();
        } else {
            this.trimmer.playButton.setVisibility(View.GONE);
            // resetToStart is cleared here, so only the first resume after it is set jumps to the
            // trim start.
            if (this.trimmer.resetToStart) {
                this.trimmer.resetToStart = false;
                this.trimmer.videoView.seekTo(this.trimmer.startPosition);
            }
            this.trimmer.messageHandler.sendEmptyMessage(2);
            this.trimmer.videoView.start();
        }
        // Returning true marks the tap as consumed.
        return true;
    }
}
