package com.cyrara.audiovideoplayer.Service;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager;

/**
 * Registered by NotificationService for Bluetooth state and connection broadcasts. Only a device
 * disconnecting acts: playing music is paused, as EarPhoneReceiver does on a headset unplug.
 */
public final class BluetoothRecevier extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(intent.getAction())) {
            try {
                // togglePlayPause would start a new player when there is none, so it is only
                // called while music plays.
                if (MusicPlayerManager.mediaPlayer != null && MusicPlayerManager.mediaPlayer.isPlaying()) {
                    MusicPlayerManager.togglePlayPause(context);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
