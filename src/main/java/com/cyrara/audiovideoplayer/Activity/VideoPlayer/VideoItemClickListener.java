/*
 * On a tap, reads the entry at the captured index from the adapter's list, then starts the player
 * from the adapter's context with four extras: the entry's name and path, that index, and the
 * whole list.
 */
package com.cyrara.audiovideoplayer.Activity.VideoPlayer;

import android.content.Intent;
import android.view.View;

import com.cyrara.audiovideoplayer.Model.VideoModel;

import java.util.ArrayList;

/**
 * A search row of VideoListActivity: plays the tapped video in VideoPlayerActivity, with the
 * listed videos as its playlist (the extras PlayVideoCallback passes).
 */
public final class VideoItemClickListener implements View.OnClickListener {
    public final VideoListActivity.VideoListAdapter adapter;
    /**
     * The index into adapter.videos from bind time. The adapter's notifies rebind rows, which
     * renews these listeners after the list changes.
     */
    public final int position;

    public VideoItemClickListener(VideoListActivity.VideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        VideoModel videoModel = this.adapter.videos.get(this.position);
        Intent intent = new Intent(this.adapter.context, VideoPlayerActivity.class);
        intent.putExtra("inside_video_name", videoModel.getVideoName());
        intent.putExtra("inside_video_path", videoModel.getVideoPath());
        intent.putExtra("inside_video_position", this.position);
        // A new ArrayList is built from the list this adapter shows, which is the filtered list
        // while searching, so inside_video_position indexes that same list.
        intent.putExtra("videoList", new ArrayList<>(this.adapter.videos));
        this.adapter.context.startActivity(intent);
    }
}
