package tasks;

import com.cyrara.audiovideoplayer.Fragment.MusicFragment.AllMusicFragment;

/**
 * Tries the song list's refresh again once its views and activity are there.
 */
public final class RefreshListRetryTask implements Runnable {
    public final AllMusicFragment fragment;

    public RefreshListRetryTask(AllMusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.refreshList();
    }
}
