/*
 * Deferred task that, when run, passes the owning queue adapter's activity, song list and sort
 * order to MusicPlayerManager.setPlaylist so playback starts at the stored position.
 */
package app.musicui;

import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager;

public final class DelayedPlayRunnable implements Runnable {
    private final MusicQueueAdapter owner;
    private final int position;

    public DelayedPlayRunnable(MusicQueueAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void run() {
        MusicPlayerManager.setPlaylist(this.owner.activity, this.owner.musicList, this.position, this.owner.sortList);
    }
}
