/*
 * Starts playback once the trimmed video is prepared. The player is set to loop, the seek bar's
 * max and the end-time label take the video's duration, and the activity's seekUpdater is posted
 * to its handler with no delay.
 */
package app.ui.handlers;

import android.media.MediaPlayer;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyrara.audiovideoplayer.Activity.VideoPlayer.TrimmedVideoViewActivity;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public final TrimmedVideoViewActivity activity;

    public VideoPreparedListener(TrimmedVideoViewActivity activity) {
        this.activity = activity;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mp) {
        mp.setLooping(true);
        this.activity.getVideoView().start();
        Object videoSeekbar = this.activity.videoSeekbarLazy.getValue();
        ((SeekBar) videoSeekbar).setMax(this.activity.getVideoView().getDuration());
        Object timeEnd = this.activity.timeEndLazy.getValue();
        ((TextView) timeEnd).setText(TrimmedVideoViewActivity.formatTime(this.activity.getVideoView().getDuration()));
        // Posted last, after the bar's max and the end label are already set from the duration.
        this.activity.handler.postDelayed(this.activity.seekUpdater, 0L);
    }
}
