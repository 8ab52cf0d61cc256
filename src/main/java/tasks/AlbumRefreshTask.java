package tasks;

import com.cyrara.audiovideoplayer.Fragment.MusicFragment.AlbumFragment;

/**
 * Tries the album grid's setup again once its views and MusicActivity are there.
 */
public final class AlbumRefreshTask implements Runnable {
    public final AlbumFragment fragment;

    public AlbumRefreshTask(AlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.setupAdapter();
    }
}
