/*
 * Shows the user's playlists in a single-column RecyclerView. It also shows a no-data label when
 * PlaylistManager returns none, and a layout whose click starts the add-to-playlist flow.
 * onViewCreated binds the views into static fields, setupRecycler builds the adapter from
 * PlaylistManager.getUniquePlaylists, and refreshData keeps that adapter and swaps its list.
 * Because the view and adapter fields are static, every instance shares them until onDestroyView
 * sets them back to null. When the activity or recycler is not yet available, both methods post a
 * runnable to the main thread after 500 ms instead of touching views.
 */
package com.cyrara.audiovideoplayer.Fragment.MusicFragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.c_2;
import com.cyrara.audiovideoplayer.Model.PlayListModel;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.PlaylistManager;

import app.listeners2.ActivityOrPlaylistRunnable;

import app.musicui.PlaylistAdapter2;

import java.util.ArrayList;

import playlistui.AddToPlaylistClickListener;

public final class PlaylistFragment extends Fragment {

    /**
     * Set from the constructor, or from the host activity on attach. If it is null, setupRecycler
     * and refreshData treat the screen as not ready.
     */
    public BaseActivity activity;
    /**
     * Static, so it outlives this instance's view until onDestroyView resets it to null; the same
     * holds for the other static view and adapter fields below.
     */
    public static LinearLayout addToPlaylistLayout;
    public static RecyclerView playlistRecycler;
    public static TextView noDataText;
    public GridLayoutManager layoutManager;
    public static PlaylistAdapter2 adapter;

    /**
     * The no-argument form leaves activity null so that onAttach can fill it from the host.
     */
    public PlaylistFragment() {
        this(null);
    }

    public PlaylistFragment(BaseActivity musicActivity) {
        this.activity = musicActivity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fills activity only when the constructor did not, and only when the host extends
        // BaseActivity; any other host leaves it null.
        if (this.activity == null && context instanceof BaseActivity) {
            this.activity = (BaseActivity) context;
        }
    }


    @Override
    public final void onViewCreated( View view, Bundle savedInstanceState) {
        addToPlaylistLayout = view.findViewById( R.id.llAddToPlaylist);
        playlistRecycler = view.findViewById( R.id.rvAddToPlaylist);
        noDataText = view.findViewById(R.id.tvNoDataFound);
        // The listener is handed this fragment rather than the activity.
        addToPlaylistLayout.setOnClickListener(new AddToPlaylistClickListener(  this));
    }
    /**
     * Queries PlaylistManager again instead of reading the adapter's list; noDataText must already
     * be bound, so this belongs after onViewCreated.
     */
    public final void updateEmptyState() {
        if (PlaylistManager.getUniquePlaylists(this.activity).isEmpty()) {
            noDataText.setVisibility(View.VISIBLE);
        } else {
            noDataText.setVisibility(View.GONE);
        }
    }

    public final void setupRecycler() {
        if (this.activity != null && playlistRecycler != null) {
            ArrayList<PlayListModel> playlists = PlaylistManager.getUniquePlaylists(this.activity);
            adapter = new PlaylistAdapter2(this.activity, playlists);
            // A span count of 1 lays the playlists out as a single column.
            this.layoutManager = new GridLayoutManager(playlistRecycler.getContext(), 1);
            playlistRecycler.setLayoutManager(this.layoutManager);
            playlistRecycler.setAdapter(adapter);
            this.updateEmptyState();
        } else {
            // Views are not ready yet; try again shortly.
            (new Handler(Looper.getMainLooper())).postDelayed(new c_2( 2, this), 500L);
        }
    }

    public final void refreshData() {
        if (this.activity != null && playlistRecycler != null) {
            PlaylistAdapter2 adapter = PlaylistFragment.adapter;
            if (adapter != null) {
                // Replaces the adapter's list and redraws every row with notifyDataSetChanged
                // rather than building a new adapter.
                adapter.playlists = PlaylistManager.getUniquePlaylists(this.activity);
                adapter.notifyDataSetChanged();
            } else {
                this.setupRecycler();
            }

            this.updateEmptyState();
        } else {
            // Views are not ready yet; try again shortly.
            (new Handler(Looper.getMainLooper())).postDelayed(new ActivityOrPlaylistRunnable( 1, this), 500L);
        }
    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public final View onCreateView(LayoutInflater inflater,    ViewGroup parent,   Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_playlist, parent, false);
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        addToPlaylistLayout = null;
        playlistRecycler = null;
        noDataText = null;
        adapter = null;
    }
}
