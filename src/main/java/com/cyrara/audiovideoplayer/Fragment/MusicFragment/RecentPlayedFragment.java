/*
 * Lists recently played tracks from ConstantRecentPlayed.loadRecentPlayed in a three-column grid.
 * A no-data label and a clear-history text swap visibility together. onViewCreated binds the views
 * into static fields and wires the clear-history click, setupRecycler creates the adapter, and
 * refreshData afterwards only swaps the adapter's recentList and redraws. The static view and
 * adapter fields are shared by all instances and reset to null in onDestroyView. If the activity
 * or recycler is missing when setupRecycler or refreshData runs, a runnable wrapping this fragment
 * is posted to the main thread 500 ms later.
 */
package com.cyrara.audiovideoplayer.Fragment.MusicFragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.g_2;
import com.google.android.exoplayer2.ui.h_2;
import com.cyrara.audiovideoplayer.Model.MusicModel;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.ConstantRecentPlayed;

import app.listeners2.SearchClearClickListener;

import app.musicui.RecentPlayedAdapter;

import java.util.ArrayList;

public final class RecentPlayedFragment extends Fragment {

    /**
     * Set from the constructor, or from the host activity on attach when the system recreates the
     * fragment. If it is null, setupRecycler and refreshData treat the screen as not ready.
     */
    public   BaseActivity activity;
    /**
     * Static like the other view fields below, so onDestroyView clears it to drop the destroyed
     * view.
     */
    public static RecyclerView recentRecycler;
    public static TextView noDataText;
    public static TextView clearHistoryText;
    public GridLayoutManager layoutManager;
    public static RecentPlayedAdapter adapter;

    /**
     * Leaves activity null; onAttach supplies it when the host is a BaseActivity.
     */
    public RecentPlayedFragment() {
    }

    public RecentPlayedFragment(BaseActivity musicActivity) {
        this.activity = musicActivity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (this.activity == null && context instanceof BaseActivity) {
            this.activity = (BaseActivity) context;
        }
    }

    @Override
    public final void onViewCreated(  View view, Bundle savedInstanceState) {
        recentRecycler = view.findViewById( R.id.rvRecentPlayed);
        noDataText = view.findViewById(R.id.tvNoDataFound);
        clearHistoryText = view.findViewById(R.id.tvClearHistory);
        clearHistoryText.setOnClickListener( new SearchClearClickListener( 1, this));
    }

    /**
     * Loads the recent list again rather than asking the adapter; an empty list shows the no-data
     * label and hides clear-history, and any other list does the reverse.
     */
    public final void updateEmptyState() {
        if (ConstantRecentPlayed.loadRecentPlayed(this.activity).isEmpty()) {
            noDataText.setVisibility(View.VISIBLE);
            clearHistoryText.setVisibility(View.GONE);
        } else {
            noDataText.setVisibility(View.GONE);
            clearHistoryText.setVisibility(View.VISIBLE);
        }
    }

    public final void setupRecycler() {
        if (this.activity != null && recentRecycler != null) {
            ArrayList<MusicModel> recentList = ConstantRecentPlayed.loadRecentPlayed(this.activity);
            adapter = new RecentPlayedAdapter(activity, recentList);
            // A span count of 3 puts three tracks on each row.
            this.layoutManager = new GridLayoutManager(recentRecycler.getContext(), 3);
            recentRecycler.setLayoutManager(this.layoutManager);
            recentRecycler.setAdapter(adapter);
            this.updateEmptyState();
        } else {
            // Views are not ready yet; try again shortly.
            (new Handler(Looper.getMainLooper())).postDelayed( new h_2( 1, this), 500L);
        }
    }

    public final void refreshData() {
        if (this.activity != null && recentRecycler != null) {
            // Reads the static adapter into a local that shadows the field of the same name.
            RecentPlayedAdapter adapter = RecentPlayedFragment.adapter;
            if (adapter != null) {
                adapter.recentList = ConstantRecentPlayed.loadRecentPlayed(this.activity);
                adapter.notifyDataSetChanged();
            } else {
                // With no adapter yet, setupRecycler builds one and already calls
                // updateEmptyState, so the call below runs it a second time.
                this.setupRecycler();
            }

            this.updateEmptyState();
        } else {
            // Views are not ready yet; try again shortly.
            (new Handler(Looper.getMainLooper())).postDelayed( new g_2( 1, this), 500L);
        }
    }


    @Override
    public final View onCreateView(LayoutInflater inflater,    ViewGroup parent,   Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to its
        // container itself.
        View view =inflater.inflate(R.layout.fragment_recent_played, parent, false);
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        recentRecycler = null;
        noDataText = null;
        clearHistoryText = null;
        adapter = null;
    }
}
