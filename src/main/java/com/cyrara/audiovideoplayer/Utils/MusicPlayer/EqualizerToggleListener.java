/*
 * Flips the controller's on/off image and stores the new state in the shared enabled flag, so the
 * next controller starts the same way. The state is then applied to both the equalizer and the
 * bass boost. Each effect is updated in its own try, so a failure with one does not stop the
 * other.
 */
package com.cyrara.audiovideoplayer.Utils.MusicPlayer;

import android.media.audiofx.AudioEffect;
import android.view.View;
import android.widget.ImageView;

public final class EqualizerToggleListener implements View.OnClickListener {
   public final EqualizerController controller;

   public EqualizerToggleListener(EqualizerController controller) {
      this.controller = controller;
   }

   @Override
   public final void onClick(View v) {
      EqualizerController controller = this.controller;
      ImageView ivEnableToggle = controller.enableToggle;
      ivEnableToggle.setSelected(!ivEnableToggle.isSelected());

      EqualizerController.enabled = ivEnableToggle.isSelected();
      try {
         AudioEffect equalizer = EqualizerController.equalizer;
         equalizer.setEnabled(ivEnableToggle.isSelected());
      } catch (Exception ignored) {
      }

      try {
         AudioEffect bassBoost = EqualizerController.bassBoost;
         bassBoost.setEnabled(ivEnableToggle.isSelected());
      } catch (Exception ignored) {
      }
   }
}
