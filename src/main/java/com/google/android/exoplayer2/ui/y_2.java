package com.google.android.exoplayer2.ui;

import android.content.Intent;
import android.view.View;

import com.cyrara.audiovideoplayer.Activity.VideoPlayer.SearchVideoActivity;
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.SubVideoListActivity;
import com.cyrara.audiovideoplayer.Model.VideoModel;

import java.util.ArrayList;

import app.video.popup.VideoUtilsKt;

/**
 * The app's own click step (merged by the shrinker into a numbered lambda class and parked under
 * this library package): case 2 is SubVideoListActivity's search icon, which opens
 * SearchVideoActivity over this folder's videos.
 */
public final class y_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public y_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 2: {
                SubVideoListActivity activity = (SubVideoListActivity) this.target;
                // The search screen reads its static list, so it is set before startActivity: the
                // folder's list, then only the entries whose files still exist.
                ArrayList<VideoModel> videos = SubVideoListActivity.videoList;
                SearchVideoActivity.videoList = videos;
                SearchVideoActivity.videoList = VideoUtilsKt.filterExisting(videos);
                activity.startActivity(new Intent(activity, SearchVideoActivity.class));
                return;
            }
        }
    }
}
