/*
 * Re-posts the playback notification after a broadcast, but only while the shared
 * MusicPlayerManager player exists and is playing. It does this by sending the startNotification
 * action to NotificationService. Any exception from starting the service is printed and swallowed,
 * so a failed start leaves no notification and no crash.
 */
package com.cyrara.audiovideoplayer.Service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager;

import kotlin.jvm.internal.Intrinsics;

public final class AudioNotificationDismissedReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // The static player can be null between tracks, so isPlaying is only reached once a player
        // exists.
        if (MusicPlayerManager.mediaPlayer != null) {
            Intrinsics.checkNotNull(MusicPlayerManager.mediaPlayer);
            // Posts the notification again while music is still playing
            if (MusicPlayerManager.mediaPlayer.isPlaying()) {
                try {
                    Intent intent2 = new Intent(context, NotificationService.class);
                    intent2.setAction("startNotification");
                    context.startService(intent2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
