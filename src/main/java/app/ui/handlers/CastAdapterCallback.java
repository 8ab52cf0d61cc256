package app.ui.handlers;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrara.audiovideoplayer.Activity.VideoPlayer.CastingActivity;
import com.cyrara.audiovideoplayer.casting.adapter.VideoQueueAdapter;

/**
 * Holds the activity, drag helper and list for the queue adapter. All three are fixed at
 * construction.
 */
public final class CastAdapterCallback implements VideoQueueAdapter.ClickHost {

    public final CastingActivity activity;
    public final ItemTouchHelper itemTouchHelper;
    public final RecyclerView recyclerView;

    public CastAdapterCallback(CastingActivity activity, ItemTouchHelper itemTouchHelper, RecyclerView recyclerView) {
        this.activity = activity;
        this.itemTouchHelper = itemTouchHelper;
        this.recyclerView = recyclerView;
    }
}
