/*
 * Drives drag-to-reorder for the cast queue: rows move vertically and cannot be swiped away. When
 * a drag starts, onSelectedChanged calls e to grey the row. Each onMove calls d, which shifts the
 * item in the adapter's list, publishes that list to CastDialog and moves CAST_POS to the entry of
 * the playing video. When the drag ends, clearView calls a to restore the row's look and post a
 * refresh on the host's RecyclerView. The adapter must be a VideoQueueAdapter whose click host is
 * a CastAdapterCallback.
 */
package com.cyrara.audiovideoplayer.casting.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrara.audiovideoplayer.Activity.VideoPlayer.CastingActivity;
import com.cyrara.audiovideoplayer.Model.VideoModel;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.casting.PathHolder;
import com.cyrara.audiovideoplayer.casting.utils.CastDialog;

import java.util.ArrayList;
import java.util.Collections;

import app.ui.handlers.CastAdapterCallback;
import app.ui.handlers.CastAdapterRefresher;

public final class ItemTouchCallback extends ItemTouchHelper.Callback {

    public interface DraggableAdapter {
    }

    /**
     * Declared as the interface but downcast to VideoQueueAdapter wherever it is used.
     */
    private final DraggableAdapter mAdapter;

    public ItemTouchCallback(final VideoQueueAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    public final void a(RecyclerView.ViewHolder viewHolder) {
        View itemView = viewHolder.itemView;
        // Restore the elevation that was saved while the item was dragged
        Object previousElevation = itemView.getTag(R.id.item_touch_helper_previous_elevation);
        if (previousElevation instanceof Float) {
            float elevation = (Float) previousElevation;
            ViewCompat.setElevation(itemView, elevation);
        }

        // Clearing the tag lets the next drag save a fresh elevation, and resetting the
        // translation puts the row back in its slot.
        itemView.setTag(R.id.item_touch_helper_previous_elevation, null);
        itemView.setTranslationX(0.0F);
        itemView.setTranslationY(0.0F);
        if (viewHolder instanceof VideoQueueAdapter.VideoViewHolder) {
            VideoQueueAdapter listener = (VideoQueueAdapter) this.mAdapter;
            VideoQueueAdapter.VideoViewHolder viewHolder1 = (VideoQueueAdapter.VideoViewHolder) viewHolder;
            listener.getClass();
            // Color 0 is transparent, which undoes the grey set in e.
            viewHolder1.itemView.setBackgroundColor(0);
            CastAdapterCallback target = (CastAdapterCallback) listener.onItemClickListenerS;
            target.getClass();
            CastAdapterRefresher imp = new CastAdapterRefresher(target);
            // The refresh is posted to run after clearView returns, not inside the helper's
            // callback.
            target.recyclerView.post(imp);
        }

    }

    public final void d(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        DraggableAdapter adapter = mAdapter;
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        VideoQueueAdapter queueAdapter = (VideoQueueAdapter) adapter;
        queueAdapter.getClass();
        // Adjacent swaps shift the item one slot at a time; moving index 1 to 3 in [A,B,C,D] swaps
        // (1,2) then (2,3), giving [A,C,D,B].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; ++i) {
                Collections.swap(queueAdapter.aVideoCurrentList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; --i) {
                Collections.swap(queueAdapter.aVideoCurrentList, i, i - 1);
            }
        }
        queueAdapter.notifyItemMoved(fromPosition, toPosition);
        VideoQueueAdapter.ClickHost clickHost = queueAdapter.onItemClickListenerS;
        ArrayList<VideoModel> arrayList = queueAdapter.aVideoCurrentList;
        CastAdapterCallback cast = (CastAdapterCallback) clickHost;
        cast.getClass();
        // CastDialog now shares the same list object as the adapter, so later reorders reach it
        // without another assignment.
        CastDialog.CURENNT_Video_LIST_CAST = arrayList;

        String currentUrl = PathHolder.CURRENT_Path;
        CastingActivity castingActivity = CastingActivity.instance;
        cast.activity.getClass();
        // Keep the cast position on the video that is currently playing
        for (int i = 0; i < CastDialog.CURENNT_Video_LIST_CAST.size(); i++) {
            if (CastDialog.CURENNT_Video_LIST_CAST.get(i).getVideoPath().equals(currentUrl)) {
                CastDialog.CAST_POS = i;
                break;
            }
        }

    }

    public final void e(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Action state 0 is the idle state and may come with a null holder; the instanceof test
        // also rejects null.
        if (actionState != 0 && viewHolder instanceof VideoQueueAdapter.VideoViewHolder) {
            VideoQueueAdapter listener = (VideoQueueAdapter) this.mAdapter;
            VideoQueueAdapter.VideoViewHolder viewHolder1 = (VideoQueueAdapter.VideoViewHolder) viewHolder;
            listener.getClass();
            viewHolder1.itemView.setBackgroundColor(Color.GRAY);
        }
    }

    /** Rows move up and down by dragging; nothing is swiped away. */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        d(viewHolder, target);
        // Returning true tells the helper the move has already been applied to the data.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        a(viewHolder);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        e(viewHolder, actionState);
    }

}
