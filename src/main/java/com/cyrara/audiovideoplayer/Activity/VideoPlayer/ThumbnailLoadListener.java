package com.cyrara.audiovideoplayer.Activity.VideoPlayer;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * A search row's thumbnail load: neither outcome is handled here, so Glide shows the frame, or
 * nothing when the video has none.
 */
public final class ThumbnailLoadListener implements RequestListener<Drawable> {
    public final VideoListActivity.VideoListAdapter adapter;

    public ThumbnailLoadListener(VideoListActivity.VideoListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
