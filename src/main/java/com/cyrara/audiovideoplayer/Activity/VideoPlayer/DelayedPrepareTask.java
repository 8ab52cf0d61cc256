package com.cyrara.audiovideoplayer.Activity.VideoPlayer;

/**
 * Runs player v0(), then the owner activity's preparePlayback, then player U(), in that order.
 */
public final class DelayedPrepareTask implements Runnable {
    public final PlayerCallbackHolderQ owner;

    public DelayedPrepareTask(PlayerCallbackHolderQ owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        VideoPlayerActivity.player.v0();
        owner.activity.preparePlayback();
        VideoPlayerActivity.player.U();
    }
}
