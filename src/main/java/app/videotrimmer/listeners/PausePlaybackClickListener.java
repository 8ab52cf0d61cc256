/*
 * On a click while the trimmer's video is playing, pauses it and swaps the pause button for the
 * play button. A click while the video is paused does nothing.
 */
package app.videotrimmer.listeners;

import android.view.View;

import com.cyrara.audiovideoplayer.videocutter.MusicPlayerVideoTrimmer;

public final class PausePlaybackClickListener implements View.OnClickListener {
    public final MusicPlayerVideoTrimmer trimmer;

    public PausePlaybackClickListener(MusicPlayerVideoTrimmer musicPlayerVideoTrimmer) {
        this.trimmer = musicPlayerVideoTrimmer;
    }

    @Override
    public final void onClick(View v) {
        if (this.trimmer.videoView.isPlaying()) {
            this.trimmer.videoView.pause();
            this.trimmer.pauseButton.setVisibility(View.GONE);
            this.trimmer.playButton.setVisibility(View.VISIBLE);
        }
    }
}
