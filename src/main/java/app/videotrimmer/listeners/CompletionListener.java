/*
 * When playback completes, seeks the trimmer's video back to its start position and shows the play
 * button in place of the pause button, so the next play begins at the trim start.
 */
package app.videotrimmer.listeners;

import android.media.MediaPlayer;
import android.view.View;

import com.cyrara.audiovideoplayer.videocutter.MusicPlayerVideoTrimmer;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final MusicPlayerVideoTrimmer trimmer;

    public CompletionListener(MusicPlayerVideoTrimmer musicPlayerVideoTrimmer) {
        this.trimmer = musicPlayerVideoTrimmer;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.trimmer.videoView.seekTo(this.trimmer.startPosition);
        this.trimmer.playButton.setVisibility(View.VISIBLE);
        this.trimmer.pauseButton.setVisibility(View.GONE);
    }
}
