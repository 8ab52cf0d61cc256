/*
 * On a click, shows the trimmer's pause button if the video is playing, then hides the button
 * again three seconds later.
 */
package app.videotrimmer.listeners;

import android.os.Handler;
import android.view.View;

import com.cyrara.audiovideoplayer.videocutter.MusicPlayerVideoTrimmer;

public final class ControlsClickListener implements View.OnClickListener {
    public final MusicPlayerVideoTrimmer trimmer;

    public ControlsClickListener(MusicPlayerVideoTrimmer musicPlayerVideoTrimmer) {
        this.trimmer = musicPlayerVideoTrimmer;
    }

    @Override
    public final void onClick(View v) {
        if (this.trimmer.videoView.isPlaying()) {
            this.trimmer.pauseButton.setVisibility(View.VISIBLE);
        }
        // The hide is posted on every click, even when nothing was shown. Each click posts its own
        // delayed hide on the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                ControlsClickListener.this.trimmer.pauseButton.setVisibility(View.GONE);
            }
        }, 3000);
    }
}
