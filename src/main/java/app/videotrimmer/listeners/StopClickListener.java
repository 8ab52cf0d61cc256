/*
 * On a click, stops video playback and then, if a trimListener is set, reports the trim as
 * cancelled.
 */
package app.videotrimmer.listeners;

import android.view.View;

import com.cyrara.audiovideoplayer.videocutter.MusicPlayerVideoTrimmer;

public final class StopClickListener implements View.OnClickListener {
    public final MusicPlayerVideoTrimmer trimmer;

    public StopClickListener(MusicPlayerVideoTrimmer musicPlayerVideoTrimmer) {
        this.trimmer = musicPlayerVideoTrimmer;
    }

    @Override
    public final void onClick(View v) {
        this.trimmer.videoView.stopPlayback();
        if (this.trimmer.trimListener != null) {
            this.trimmer.trimListener.onTrimCancelled();
        }
    }
}
