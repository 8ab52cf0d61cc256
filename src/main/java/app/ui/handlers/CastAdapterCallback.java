package app.ui.handlers;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrara.audiovideoplayer.Activity.VideoPlayer.CastingActivity;
import com.cyrara.audiovideoplayer.casting.adapter.VideoQueueAdapter;

/**
 * Holds the activity, layout manager and list for the queue adapter. All three are fixed at
 * construction.
 */
public final class CastAdapterCallback implements VideoQueueAdapter.ClickHost {

    public final CastingActivity activity;
    public final androidx.recyclerview.widget.o linearLayoutManager;
    public final RecyclerView recyclerView;

    public CastAdapterCallback(CastingActivity activity, androidx.recyclerview.widget.o linearLayoutManager, RecyclerView recyclerView) {
        this.activity = activity;
        this.linearLayoutManager = linearLayoutManager;
        this.recyclerView = recyclerView;
    }
}
