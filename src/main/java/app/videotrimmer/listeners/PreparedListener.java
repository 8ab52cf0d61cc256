/*
 * When the media is prepared, sets the trimmer's end position to the full duration, so the first
 * range covers the whole video. It then hands off to handlePrepared, which already sees that end
 * value.
 */
package app.videotrimmer.listeners;

import android.media.MediaPlayer;

import com.cyrara.audiovideoplayer.videocutter.MusicPlayerVideoTrimmer;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final MusicPlayerVideoTrimmer trimmer;

    public PreparedListener(MusicPlayerVideoTrimmer musicPlayerVideoTrimmer) {
        this.trimmer = musicPlayerVideoTrimmer;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        int duration = mediaPlayer.getDuration();
        this.trimmer.endPosition = duration;
        MusicPlayerVideoTrimmer.handlePrepared(this.trimmer, mediaPlayer);
    }
}
