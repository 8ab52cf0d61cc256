package tasks;

import com.cyrara.audiovideoplayer.Fragment.MusicFragment.ArtistFragment;

/**
 * Tries the artist grid's refresh again once its views and MusicActivity are there.
 */
public final class ArtistRefreshTask implements Runnable {
    public final ArtistFragment fragment;

    public ArtistRefreshTask(ArtistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.refreshAdapter();
    }
}
