package com.cyrara.audiovideoplayer.Activity.VideoPlayer;

import com.bumptech.glide.request.target.SimpleTarget;

/**
 * The next video's thumbnail load started when a video ends (from the player's event listener,
 * outer); once the frame is in, the next video is prepared (DelayedResumeTask).
 */
public abstract class PlayerCallbackHolder extends SimpleTarget {
    public final PlayerEventListener outer;

    public PlayerCallbackHolder(PlayerEventListener outer) {
        this.outer = outer;
    }
}
