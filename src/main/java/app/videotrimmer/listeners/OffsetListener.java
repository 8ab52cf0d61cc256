/*
 * Forwards offset changes to MusicPlayerVideoTrimmer.handleOffsetChanged, passing only the integer
 * offset. The float position from the callback is dropped.
 */
package app.videotrimmer.listeners;

import com.cyrara.audiovideoplayer.videocutter.MusicPlayerVideoTrimmer;

import tc.OnOffsetChangedListener;

public final class OffsetListener implements OnOffsetChangedListener {
    public final MusicPlayerVideoTrimmer trimmer;

    public OffsetListener(MusicPlayerVideoTrimmer musicPlayerVideoTrimmer) {
        this.trimmer = musicPlayerVideoTrimmer;
    }

    @Override
    public final void onOffsetChanged(float currentX, int offsetX) {
        MusicPlayerVideoTrimmer.handleOffsetChanged(this.trimmer, offsetX);
    }
}
