package uilisteners;

import android.media.MediaPlayer;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicListHelper;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager;
import com.cyrara.audiovideoplayer.View.BottomSheetBehaviourView;

/**
 * The expanded sheet's track seek bar, as PlayerSeekBarListener is the full player's: while the
 * user drags, the start label previews the position (whole seconds) and playback updates leave the
 * bar alone; on release the player seeks there.
 */
public final class ExpandSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final BottomSheetBehaviourView sheetView;

    public ExpandSeekBarListener(BottomSheetBehaviourView sheetView) {
        this.sheetView = sheetView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        sheetView.setFromUser(fromUser);
        if (fromUser) {
            TextView timeStart = sheetView.findViewById(R.id.tvExpendTimeStart);
            timeStart.setText(MusicListHelper.formatDuration(seekBar.getProgress() / 1000));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        sheetView.setFromUser(false);
        MediaPlayer mediaPlayer = MusicPlayerManager.mediaPlayer;
        mediaPlayer.seekTo(seekBar.getProgress());
    }
}
