package tasks;

import com.cyrara.audiovideoplayer.Fragment.MusicFragment.FavoriteFragment;

/**
 * Tries the favourites list's refresh again once its views are there.
 */
public final class FavoriteRefreshTask implements Runnable {
    public final FavoriteFragment fragment;

    public FavoriteRefreshTask(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.refreshAdapter();
    }
}
