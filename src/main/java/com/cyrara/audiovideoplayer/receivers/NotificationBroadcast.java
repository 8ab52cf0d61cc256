/*
 * Routes notification button broadcasts to the music service held statically by the player
 * activity, choosing previous, play/pause, next or close by comparing the intent's action string.
 * Each branch first checks a static reference for null, so a press while no service or player
 * exists does nothing.
 */
package com.cyrara.audiovideoplayer.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyrara.audiovideoplayer.activity.Music_Player_Open_Activity;
import com.cyrara.audiovideoplayer.services.Music2Service;

public class NotificationBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();


        if (intent.getAction().equals("com.example.janedoe.shuffler.utilities.previousClick")) {
            if (Music_Player_Open_Activity.musicService != null) {
                // Any exception from the service call is swallowed, so a failed skip leaves
                // playback as it was.
                try {
                    Music_Player_Open_Activity.musicService.playPreviousSong();
                } catch (Exception ex) {
                }
            }
        } else if (intent.getAction().equals("com.example.janedoe.shuffler.utilities.playPauseClick")) {

            // The play state is read from the service class's static player, while the command
            // goes through the activity's service reference.
            if (Music2Service.mediaPlayer != null) {
                try {
                    if (Music2Service.mediaPlayer.isPlaying()) {
                        // A playing track is paused; otherwise playback resumes through
                        // handlePlayAction with fixed arguments.
                        Music_Player_Open_Activity.musicService.pausePlayback();
                    } else {
                        Music_Player_Open_Activity.musicService.handlePlayAction(1, 0);
                    }
                } catch (Exception ex) {
                }
            }
        } else if (intent.getAction().equals("com.example.janedoe.shuffler.utilities.nextClick")) {

            if (Music_Player_Open_Activity.musicService != null) {
                try {
                    Music_Player_Open_Activity.musicService.playNextSong(11, true, 0);
                } catch (Exception ex) {
                }
            }
        } else if (intent.getAction().equals("com.example.janedoe.shuffler.utilities.closeClick")) {
            if (Music_Player_Open_Activity.musicService != null) {
                // Unlike the other branches, this call has no try, so its exceptions leave
                // onReceive.
                Music_Player_Open_Activity.musicService.stopAndRemoveNotification();
            }
        } else {
            // Noisy-audio broadcasts are checked but currently ignored
            "android.media.AUDIO_BECOMING_NOISY".equals(action);
        }
    }
}
