/*
 * Copies the bass slider's progress into the shared bass strength and applies it to the bass-boost
 * effect when one exists, so the value survives a controller rebuild. Touch start and stop need no
 * handling.
 */
package com.cyrara.audiovideoplayer.Utils.MusicPlayer;

import android.media.audiofx.BassBoost;
import android.widget.SeekBar;

public final class BassSeekListener implements SeekBar.OnSeekBarChangeListener {

   @Override
   public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

      EqualizerController.bassStrength = (short) seekBar.getProgress();
      // The effect may be null if no controller has created it yet, in which case only the stored
      // strength changes.
      if (EqualizerController.bassBoost != null) {
         BassBoost bassBoost = EqualizerController.bassBoost;
         bassBoost.setStrength((short) EqualizerController.bassStrength);
      }
   }

   @Override
   public final void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override
   public final void onStopTrackingTouch(SeekBar seekBar) {
   }
}
