/*
 * Pauses playback when a wired headset is unplugged. A HEADSET_PLUG broadcast with state 0 goes to
 * the open video player screen if its static instance is set, and otherwise to the music player.
 * Other states, and a missing extra (read as -1), are ignored. Exceptions are printed and
 * swallowed.
 */
package com.cyrara.audiovideoplayer.Service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyrara.audiovideoplayer.Activity.VideoPlayer.VideoPlayerActivity;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager;

import kotlin.jvm.internal.Intrinsics;

public final class EarPhoneReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        if (intent.getAction() != null && intent.getAction().equals("android.intent.action.HEADSET_PLUG")) {
            // Only state 0 acts, so a plug-in broadcast (non-zero state) never starts anything.
            int state = intent.getIntExtra("state", -1);
            if (state == 0) {  // Headphone disconnected
                try {
                    if (VideoPlayerActivity.instance == null) {
                        Intrinsics.checkNotNull(context);
                        // togglePlayPause flips the current state, so the isPlaying test keeps an
                        // unplug from resuming paused music.
                        if (MusicPlayerManager.mediaPlayer != null && MusicPlayerManager.mediaPlayer.isPlaying()) {
                            MusicPlayerManager.togglePlayPause(context);
                        }
                    } else {
                        VideoPlayerActivity.instance.onHeadsetUnplugged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
