/*
 * Forwards system volume changes to an optional listener. On VOLUME_CHANGED_ACTION it reads the
 * new stream volume, or -1 if the extra is absent, and passes it on.
 */
package com.cyrara.audiovideoplayer.Service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import listeners.VolumeListener;

import kotlin.jvm.internal.Intrinsics;

public final class VolumeReceiver extends BroadcastReceiver {
    /**
     * Assigned by the code that registers this receiver; while null, changes are dropped.
     */
    public VolumeListener volumeListener;

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        if (Intrinsics.areEqual(intent.getAction(), "android.media.VOLUME_CHANGED_ACTION")) {
            int intExtra = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", -1);
            intent.getIntExtra("android.media.EXTRA_PREV_VOLUME_STREAM_VALUE", -1);
            // Exceptions from the listener are swallowed so the callback never breaks broadcast
            // delivery.
            try {
                VolumeListener volumeListener2 = this.volumeListener;
                if (volumeListener2 != null) {
                    volumeListener2.onVolumeChanged(intExtra);
                }
            } catch (Exception unused) {
            }
        }
    }
}
