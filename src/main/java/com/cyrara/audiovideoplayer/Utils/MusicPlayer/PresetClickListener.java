/*
 * Handles a tap on one preset label. It records the label's index in the shared presetIndex, so a
 * rebuilt panel reopens on it, and then asks the controller to apply that preset.
 */
package com.cyrara.audiovideoplayer.Utils.MusicPlayer;

import android.view.View;

public final class PresetClickListener implements View.OnClickListener {
   public final int presetIndex;
   public final EqualizerController controller;

   public PresetClickListener(int presetIndex, EqualizerController controller) {
      this.presetIndex = presetIndex;
      this.controller = controller;
   }

   @Override
   public final void onClick(View v) {
      EqualizerController.presetIndex = presetIndex;
      controller.selectPreset(presetIndex);
   }
}
