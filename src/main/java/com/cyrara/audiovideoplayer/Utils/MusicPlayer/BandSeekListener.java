/*
 * Handles drags on one equalizer band slider. Each progress change is applied to the shared
 * equalizer at once, and touching a slider switches the preset row to the custom entry. Releasing
 * the slider copies every slider's progress into the stored band levels that the custom preset
 * later replays.
 */
package com.cyrara.audiovideoplayer.Utils.MusicPlayer;

import android.media.audiofx.Equalizer;
import android.widget.SeekBar;

public final class BandSeekListener implements SeekBar.OnSeekBarChangeListener {
   public final int bandIndex;
   public final EqualizerController controller;

   public BandSeekListener(int bandIndex, EqualizerController controller) {
      this.bandIndex = bandIndex;
      this.controller = controller;
   }

   @Override
   public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      Equalizer equalizer = EqualizerController.equalizer;
      // Slider progress is stored as an offset from the lowest band level, so adding minBandLevel
      // gives the level the equalizer expects; for example, a minimum of -1500 and progress 1800
      // gives 300.
      equalizer.setBandLevel((short) bandIndex, (short) (progress + EqualizerController.minBandLevel));
   }

   @Override
   public final void onStartTrackingTouch(SeekBar seekBar) {
      // Touching a band switches to the custom preset
      if (!controller.presetViews.get(0).isSelected()) {
         int size = controller.presetViews.size();

         for (int i = 0; i < size; ++i) {
            controller.presetViews.get(i).setSelected(i == 0);
         }
      }


      // Recording preset 0 makes the next controller replay bandLevels instead of a built-in
      // preset.
      EqualizerController.presetIndex = 0;
   }

   @Override
   public final void onStopTrackingTouch(SeekBar seekBar) {
      int size = controller.bandSeekBars.size();

      for (int i = 0; i < size; ++i) {
         // The call to set needs bandLevels to already hold an entry for each slider; the
         // controller fills that list when it is first constructed.
         EqualizerController.bandLevels.set(i, bandIndex == i ? seekBar.getProgress() : controller.bandSeekBars.get(i).getProgress());
      }
   }
}
