/*
 * When a track is prepared, attaches a CompletionListener that carries this listener's context and
 * auto-advance flag. Completion handling is therefore set up again for each prepared track.
 */
package com.cyrara.audiovideoplayer.Utils.MusicPlayer;

import android.content.Context;
import android.media.MediaPlayer;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {

   public final Context context;
   public final boolean autoAdvance;

   public PreparedListener(Context context, boolean autoAdvance) {
      this.context = context;
      this.autoAdvance = autoAdvance;
   }

   @Override
   public final void onPrepared(MediaPlayer mediaPlayer) {
      Context context = this.context;
      // The listener is attached to the manager's static player, not to the player passed to this
      // callback.
      MediaPlayer mediaPlayer2 = MusicPlayerManager.mediaPlayer;
      mediaPlayer2.setOnCompletionListener(new CompletionListener(context, autoAdvance));
   }
}
