package com.cyrara.audiovideoplayer.Activity.VideoPlayer;

/**
 * Calls preparePlayback on the owner's activity first, then player play().
 */
public final class DelayedResumeTask implements Runnable {
    public final PlayerCallbackHolder owner;

    public DelayedResumeTask(PlayerCallbackHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.outer.activity.preparePlayback();
        VideoPlayerActivity.player.play();
    }
}
