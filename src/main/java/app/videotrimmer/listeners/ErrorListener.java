/*
 * If a trimListener is set, reports a media player error to it as a text message that includes the
 * "what" code.
 */
package app.videotrimmer.listeners;

import android.media.MediaPlayer;

import com.cyrara.audiovideoplayer.videocutter.MusicPlayerVideoTrimmer;

public final class ErrorListener implements MediaPlayer.OnErrorListener {
    public final MusicPlayerVideoTrimmer trimmer;

    public ErrorListener(MusicPlayerVideoTrimmer musicPlayerVideoTrimmer) {
        this.trimmer = musicPlayerVideoTrimmer;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        if (this.trimmer.trimListener != null) {
            this.trimmer.trimListener.onMessage("Something went wrong reason : " + what);
        }
        // Returning false tells MediaPlayer the error was not handled, so its completion listener
        // is called next.
        return false;
    }
}
