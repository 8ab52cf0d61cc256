package tasks;

import com.cyrara.audiovideoplayer.Fragment.MusicFragment.FolderFragment;

/**
 * Tries the folder grid's setup again once its views and MusicActivity are there.
 */
public final class FolderSetupTask implements Runnable {
    public final FolderFragment fragment;

    public FolderSetupTask(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.setupAdapter();
    }
}
