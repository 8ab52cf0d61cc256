/*
 * Starts casting the tapped queue entry. It stores the row's position as CastDialog.CAST_POS, then
 * asks the activity held by the adapter's CastAdapterCallback host to cast with retries.
 */
package com.cyrara.audiovideoplayer.casting.adapter;

import android.view.View;

import com.cyrara.audiovideoplayer.Activity.VideoPlayer.CastingActivity;
import com.cyrara.audiovideoplayer.casting.utils.CastDialog;

import app.ui.handlers.CastAdapterCallback;

public final class PositionClickListener implements View.OnClickListener {
    final VideoQueueAdapter adapter;
    final int position;

    public PositionClickListener(final VideoQueueAdapter adapter, final int position) {
        this.adapter = adapter;
        // The position is the one captured when the row was bound.
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        VideoQueueAdapter.ClickHost cast = this.adapter.onItemClickListenerS;
        int clickedPosition = this.position;
        CastAdapterCallback callback = (CastAdapterCallback) cast;
        callback.getClass();
        CastDialog.CAST_POS = clickedPosition;
        CastingActivity castingActivity = CastingActivity.instance;
        // CAST_POS is set first because castWithRetry is called with no arguments.
        callback.activity.castWithRetry();
    }
}
