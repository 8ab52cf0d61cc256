package tasks;

import com.cyrara.audiovideoplayer.Fragment.MusicFragment.FavoriteFragment;

/**
 * Tries the favourites list's setup again once its views are there.
 */
public final class FavoriteSetupTask implements Runnable {
    public final FavoriteFragment fragment;

    public FavoriteSetupTask(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.setupAdapter();
    }
}
