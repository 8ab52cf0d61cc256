package tasks;

import com.cyrara.audiovideoplayer.Fragment.MusicFragment.ArtistFragment;

/**
 * Tries the artist grid's setup again once its views and MusicActivity are there.
 */
public final class ArtistSetupTask implements Runnable {
    public final ArtistFragment fragment;

    public ArtistSetupTask(ArtistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.setupAdapter();
    }
}
