package com.cyrara.audiovideoplayer.Activity.VideoPlayer;

import com.bumptech.glide.request.target.SimpleTarget;

/**
 * The next button's thumbnail load; once the frame is in, the next video is prepared
 * (DelayedPrepareTask).
 */
public abstract class PlayerCallbackHolderQ extends SimpleTarget {
    public final VideoPlayerActivity activity;

    public PlayerCallbackHolderQ(VideoPlayerActivity activity) {
        this.activity = activity;
    }
}
