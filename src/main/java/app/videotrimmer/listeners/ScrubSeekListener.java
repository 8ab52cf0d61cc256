/*
 * Seeks the trimmer's video to the seek bar's progress, in milliseconds, whenever the user moves
 * the bar. Progress changes made by code, and the touch start and stop events, are ignored.
 */
package app.videotrimmer.listeners;

import android.widget.SeekBar;

import com.cyrara.audiovideoplayer.videocutter.MusicPlayerVideoTrimmer;

public final class ScrubSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MusicPlayerVideoTrimmer trimmer;

    public ScrubSeekListener(MusicPlayerVideoTrimmer musicPlayerVideoTrimmer) {
        this.trimmer = musicPlayerVideoTrimmer;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            this.trimmer.videoView.seekTo(progress);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
