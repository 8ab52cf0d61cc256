/*
 * Receives drag events for the trim range. Seek events go to handleThumbSeek, drag start and move
 * do nothing, and the end of a drag pauses the video.
 */
package app.videotrimmer.listeners;

import android.view.View;

import com.cyrara.audiovideoplayer.videocutter.MusicPlayerVideoTrimmer;

import tc.OnRangeDragListener;

public final class TrimmerDragListener implements OnRangeDragListener {
    public final MusicPlayerVideoTrimmer trimmer;

    public TrimmerDragListener(MusicPlayerVideoTrimmer musicPlayerVideoTrimmer) {
        this.trimmer = musicPlayerVideoTrimmer;
    }

    @Override
    public final void onDragSeek(int diffX, float diffY) {
        MusicPlayerVideoTrimmer.handleThumbSeek(this.trimmer, diffX, diffY);
    }

    @Override
    public final void onDragStart(int diffX, float diffY) {
    }

    @Override
    public final void onDragMove(int diffX, float diffY) {
    }

    @Override
    public final void onDragEnd(int diffX, float diffY) {
        // Clearing message 2 before pausing matches what ProgressSeekListener does when a drag
        // starts. Showing play and hiding pause leaves the controls in the paused state.
        this.trimmer.messageHandler.removeMessages(2);
        this.trimmer.videoView.pause();
        this.trimmer.playButton.setVisibility(View.VISIBLE);
        this.trimmer.pauseButton.setVisibility(View.GONE);
    }
}
