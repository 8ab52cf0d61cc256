package com.cyrara.audiovideoplayer.Activity.VideoPlayer;

/**
 * Runs player stop(), then the owner activity's preparePlayback, then player play(), in that order.
 */
public final class DelayedPrepareTask implements Runnable {
    public final PlayerCallbackHolderQ owner;

    public DelayedPrepareTask(PlayerCallbackHolderQ owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        VideoPlayerActivity.player.stop();
        owner.activity.preparePlayback();
        VideoPlayerActivity.player.play();
    }
}
