package com.cyrara.audiovideoplayer.Activity.VideoPlayer;

import android.view.View;

/**
 * Runs on the UI thread once LoadVideosTask has read the device's videos: builds the search list,
 * hides the loader and puts the two tabs (all videos, folders) in the pager, which builds their
 * lists.
 */
public final class VideoListLoadedRunnable implements Runnable {
    public final VideoListActivity activity;

    public VideoListLoadedRunnable(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        VideoListActivity activity = this.activity;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.setupVideoList();
        activity.dataLoaded = true;
        activity.llLoader.getValue().setVisibility(View.GONE);
        if (activity.viewPager.getAdapter() == null) {
            activity.viewPager.setAdapter(activity.new TabPagerAdapter(activity.getSupportFragmentManager()));
        } else {
            VideoListActivity.refreshFragments(0);
        }
    }
}
