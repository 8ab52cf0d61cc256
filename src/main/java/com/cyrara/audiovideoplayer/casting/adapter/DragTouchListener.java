package com.cyrara.audiovideoplayer.casting.adapter;

import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

import app.ui.handlers.CastAdapterCallback;
import s0.i0_2;
import s0.l1_2;

/**
 * Listener on the drag handle. Pressing the handle starts a drag at once, without waiting for a
 * long press.
 */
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
            ItemTouchHelper helper = ((CastAdapterCallback) queueAdapter.onItemClickListenerS).itemTouchHelper;
            ItemTouchHelper.Callback callback = helper.k;
            RecyclerView recyclerView = helper.o_2;
            callback.getClass();
            WeakHashMap<View, l1_2> animatorMap = i0_2.a;
            i0_2.e_2.d(recyclerView);
            VideoQueueAdapter.VideoViewHolder holder = this.holder;
            // A drag starts only if the holder's view is a direct child of the helper's
            // RecyclerView. Otherwise it is only logged.
            if (holder.itemView.getParent() != helper.o_2) {
                Log.e("ItemTouchHelper", "Start drag has been called with a view holder which is not a child of the RecyclerView which is controlled by this ItemTouchHelper.");
            } else {
                // Any previous tracker is recycled before a new one is obtained, so at most one is
                // held.
                VelocityTracker velocityTracker = helper.q;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                }

                helper.q = VelocityTracker.obtain();
                helper.g = 0.0F;
                helper.f = 0.0F;
                helper.o(holder, 2);
            }
        }

        // Returns false so the event is not consumed and still reaches the view's own handling.
        return false;
    }
}
