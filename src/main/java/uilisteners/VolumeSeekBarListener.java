package uilisteners;

import android.content.Context;
import android.media.AudioManager;
import android.widget.SeekBar;

import com.cyrara.audiovideoplayer.View.BottomSheetBehaviourView;

/**
 * The expanded sheet's volume bar, as app.listeners2.VolumeSeekBarListener is the full player's:
 * a drag sets the music-stream volume without the system panel, and volume broadcasts are ignored
 * meanwhile.
 */
public final class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final BottomSheetBehaviourView sheetView;

    public VolumeSeekBarListener(BottomSheetBehaviourView sheetView) {
        this.sheetView = sheetView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            AudioManager audioManager = (AudioManager) sheetView.getContext().getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, seekBar.getProgress(), 0);
        }
        sheetView.setFromUserVolume(fromUser);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        sheetView.setFromUserVolume(false);
    }
}
