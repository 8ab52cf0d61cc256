/*
 * Starts an ItemTouchHelper drag as soon as a queue row's handle is pressed, so the user does not
 * need the long press. The helper comes from the adapter's click host.
 */
package com.cyrara.audiovideoplayer.casting.adapter;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.handlers.CastAdapterCallback;

public final class DragTouchListener implements View.OnTouchListener {

    public final VideoQueueAdapter adapter;

    public final VideoQueueAdapter.VideoViewHolder holder;

    public DragTouchListener(final VideoQueueAdapter adapter, final VideoQueueAdapter.VideoViewHolder holder, final int position) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        VideoQueueAdapter queueAdapter = this.adapter;
        queueAdapter.getClass();
        // Start dragging the item as soon as the handle is pressed
        if (event.getAction() == 0) {
            // The click host must be a CastAdapterCallback that has already been set on the
            // adapter.
            ItemTouchHelper helper = ((CastAdapterCallback) queueAdapter.onItemClickListenerS).itemTouchHelper;
            helper.startDrag(this.holder);
        }

        // Returning false leaves the event unconsumed, so other handlers still receive it.
        return false;
    }
}
