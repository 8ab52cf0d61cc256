package tasks;

import com.cyrara.audiovideoplayer.Fragment.MusicFragment.AllMusicFragment;

/**
 * Tries the song list's setup again once its views and activity are there.
 */
public final class SetupAdapterRetryTask implements Runnable {
    public final AllMusicFragment fragment;

    public SetupAdapterRetryTask(AllMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.setupAdapter();
    }
}
