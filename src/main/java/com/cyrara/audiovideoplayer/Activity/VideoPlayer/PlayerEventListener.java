package com.cyrara.audiovideoplayer.Activity.VideoPlayer;

import com.google.android.exoplayer2.Player;

/**
 * The player's event listener (play state, end of a video, errors); the callbacks are written
 * where VideoPlayerActivity adds it.
 */
public abstract class PlayerEventListener implements Player.Listener {
    public final VideoPlayerActivity activity;

    public PlayerEventListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }
}
