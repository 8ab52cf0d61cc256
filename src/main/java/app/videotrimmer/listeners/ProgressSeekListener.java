/*
 * Sends seek bar changes and the end of a drag to static handlers on MusicPlayerVideoTrimmer, and
 * pauses playback when a drag starts.
 */
package app.videotrimmer.listeners;

import android.view.View;
import android.widget.SeekBar;

import com.cyrara.audiovideoplayer.videocutter.MusicPlayerVideoTrimmer;

public final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MusicPlayerVideoTrimmer trimmer;

    public ProgressSeekListener(MusicPlayerVideoTrimmer musicPlayerVideoTrimmer) {
        this.trimmer = musicPlayerVideoTrimmer;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        MusicPlayerVideoTrimmer.handleProgressChanged(this.trimmer, progress, fromUser);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Message 2 is the one TapGestureListener sends to messageHandler when it starts playback.
        // Dropping pending copies before pausing keeps them from being handled during the drag.
        this.trimmer.messageHandler.removeMessages(2);
        this.trimmer.videoView.pause();
        this.trimmer.playButton.setVisibility(View.VISIBLE);
        this.trimmer.updateProgress(false);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        MusicPlayerVideoTrimmer.handleStopTrackingTouch(this.trimmer, seekBar);
    }
}
