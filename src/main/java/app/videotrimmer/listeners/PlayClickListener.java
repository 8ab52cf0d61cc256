/*
 * On a click when the video is not playing, requests audio focus and starts playback. It then sets
 * the seek bar's range to the video duration and schedules progressRunnable one second later.
 */
package app.videotrimmer.listeners;

import android.media.AudioManager;
import android.view.View;

import com.cyrara.audiovideoplayer.videocutter.MusicPlayerVideoTrimmer;

public final class PlayClickListener implements View.OnClickListener {
    public final MusicPlayerVideoTrimmer trimmer;

    public PlayClickListener(MusicPlayerVideoTrimmer musicPlayerVideoTrimmer) {
        this.trimmer = musicPlayerVideoTrimmer;
    }

    @Override
    public final void onClick(View v) {
        if (!this.trimmer.videoView.isPlaying()) {
            // 3 and 1 are AudioManager.STREAM_MUSIC and AUDIOFOCUS_GAIN, and a result of 1 is
            // AUDIOFOCUS_REQUEST_GRANTED. If focus is refused the video stays stopped, but the
            // seek bar setup and the button hiding below still run.
            if (((AudioManager) this.trimmer.getContext().getSystemService("audio")).requestAudioFocus(this.trimmer.audioFocusListener, 3, 1) == 1) {
                this.trimmer.videoView.start();
            }
            this.trimmer.seekBar.setMax(this.trimmer.videoView.getDuration());
            this.trimmer.seekBar.postDelayed(this.trimmer.progressRunnable, 1000);
            this.trimmer.pauseButton.setVisibility(View.GONE);
            this.trimmer.playButton.setVisibility(View.GONE);
        }
    }
}
