/*
 * Runnable that calls setupRecycler on the fragment given at construction each time it runs, so
 * that setup can be posted to run later.
 */
package app.video.ui;

import com.cyrara.audiovideoplayer.Fragment.VideoFragment.VideoFolderFragment;

public final class VideoFolderRefresher implements Runnable {
    public final VideoFolderFragment fragment;

    public VideoFolderRefresher(VideoFolderFragment videoFolderFragment) {
        this.fragment = videoFolderFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.fragment.setupRecycler();
    }
}
