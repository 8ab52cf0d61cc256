/*
 * Volume seek bar listener that writes the slider value to the music stream only for user-driven
 * changes and keeps the activity's isVolumeTouched flag in step with the drag.
 */
package app.listeners2;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicPlayerActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * While the user scrubs the volume slider, mirrors the new value to {@link AudioManager} and
 * tracks whether the user is actively dragging.
 */
public final class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final MusicPlayerActivity activity;

    public VolumeSeekBarListener(MusicPlayerActivity musicPlayerActivity) {
        this.activity = musicPlayerActivity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        MusicPlayerActivity musicPlayerActivity = this.activity;
        if (fromUser) {
            AudioManager audioManager = musicPlayerActivity.audioManager;
            Intrinsics.checkNotNull(audioManager);
            // Stream 3 is AudioManager.STREAM_MUSIC, and flag 0 shows no system volume UI. The
            // value comes from the activity's volume seek bar rather than the progress argument,
            // and a null audioManager throws above.
            audioManager.setStreamVolume(3, musicPlayerActivity.getVolumeSeekBar().getProgress(), 0);
        }
        // Programmatic updates set the flag to false too.
        musicPlayerActivity.isVolumeTouched = fromUser;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Releasing the slider always clears the flag.
        this.activity.isVolumeTouched = false;
    }
}
