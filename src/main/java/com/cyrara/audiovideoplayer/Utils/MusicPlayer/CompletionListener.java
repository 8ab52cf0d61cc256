/*
 * Decides what happens when the player finishes a track. With auto-play on and a positive
 * duration, repeat mode restarts the same track and any other mode advances to the next one.
 * Otherwise, playback restarts using the flag stored in this listener.
 */
package com.cyrara.audiovideoplayer.Utils.MusicPlayer;

import android.content.Context;
import android.media.MediaPlayer;

import com.cyrara.audiovideoplayer.Enum.MusicRepeatMode;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
   public final Context context;
   public final boolean autoAdvance;

   public CompletionListener(Context context, boolean autoAdvance) {
      this.context = context;
      this.autoAdvance = autoAdvance;
   }

   @Override
   public final void onCompletion(MediaPlayer mediaPlayer) {
      Context context = this.context;

      // A duration of zero or less skips the auto-play branch even when auto-play is on.
      if (MusicPlayerManager.isAutoPlay && mediaPlayer.getDuration() > 0) {
         if (MusicPlayerManager.repeatMode == MusicRepeatMode.Repeat) {
            MusicPlayerManager.startPlayback(context, true);
         } else {
            MusicPlayerManager.playNext(context);
         }
      } else {
         MusicPlayerManager.startPlayback(context, autoAdvance);
      }
   }
}
