/*
 * Seek bar listener for the playback position: while the user drags, it shows the dragged time in
 * the expanded start-time label and marks the activity as touched. On release it seeks
 * MusicPlayerManager.mediaPlayer to the bar's progress, which is in milliseconds because it goes
 * straight to MediaPlayer.seekTo.
 */
package app.listeners2;

import android.media.MediaPlayer;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicPlayerActivity;
import com.cyrara.audiovideoplayer.Model.MusicModel;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicListHelper;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Tracks the user's seek bar scrubbing and previews the timestamp, then commits the new
 * position on release.
 */
public final class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final MusicPlayerActivity activity;

    public PlayerSeekBarListener(MusicPlayerActivity musicPlayerActivity) {
        this.activity = musicPlayerActivity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        MusicPlayerActivity musicPlayerActivity = this.activity;
        // Every change sets the flag, so a programmatic progress update (fromUser false) clears it
        // as well.
        musicPlayerActivity.isSeekBarTouched = fromUser;
        if (fromUser) {
            Object value = musicPlayerActivity.getExpandTimeStartView();
            Intrinsics.checkNotNullExpressionValue(value, "<get-tvExpendTimeStart>(...)");
            ArrayList<MusicModel> allSongs = MusicListHelper.allSongs;
            // Progress is divided by 1000 with integer division before formatting, so 65400 ms
            // becomes 65 seconds.
            Intrinsics.checkNotNull(seekBar);
            ((TextView) value).setText(MusicListHelper.formatDuration(seekBar.getProgress() / 1000));
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Clears the touch flag before seeking.
        this.activity.isSeekBarTouched = false;
        MediaPlayer mediaPlayer = MusicPlayerManager.mediaPlayer;
        // Throws if no MediaPlayer exists yet, so releasing the bar before playback is set up
        // fails here.
        Intrinsics.checkNotNull(mediaPlayer);
        Intrinsics.checkNotNull(seekBar);
        mediaPlayer.seekTo(seekBar.getProgress());
    }
}
