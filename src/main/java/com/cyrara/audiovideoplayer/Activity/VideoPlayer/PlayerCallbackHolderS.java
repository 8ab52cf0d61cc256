package com.cyrara.audiovideoplayer.Activity.VideoPlayer;

import com.bumptech.glide.request.target.SimpleTarget;

/**
 * The previous button's thumbnail load; once the frame is in, the previous video is prepared
 * (DelayedPlayTask).
 */
public abstract class PlayerCallbackHolderS extends SimpleTarget {
    public final VideoPlayerActivity activity;

    public PlayerCallbackHolderS(VideoPlayerActivity activity) {
        this.activity = activity;
    }
}
