/*
 * Posted after a gesture ends, it hides its listener's volume and brightness level views and shows
 * the activity's shared centerControls view.
 */
package com.cyrara.audiovideoplayer.Activity.VideoPlayer;

import android.view.View;

public final class HideViewsTask implements Runnable {
    public final GestureTouchListener listener;

    public HideViewsTask(GestureTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.volumeView.setVisibility(View.GONE);
        listener.brightnessView.setVisibility(View.GONE);
        VideoPlayerActivity.centerControls.setVisibility(View.VISIBLE);
    }
}
