/*
 * Restarts playback: stops the shared player, has the owner's activity prepare playback again,
 * then starts playing, in that order.
 */
package com.cyrara.audiovideoplayer.Activity.VideoPlayer;

public final class DelayedPlayTask implements Runnable {
    public final PlayerCallbackHolderS owner;

    public DelayedPlayTask(PlayerCallbackHolderS owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        VideoPlayerActivity.player.stop();
        owner.activity.preparePlayback();
        VideoPlayerActivity.player.play();
    }
}
