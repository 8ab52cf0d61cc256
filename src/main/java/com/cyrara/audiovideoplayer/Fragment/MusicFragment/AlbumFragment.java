/*
 * Shows the unique-album list from MusicListHelper in a three-column grid, with a no-data label
 * while that list is empty. The recycler, label and adapter are static, set in onViewCreated and
 * cleared in onDestroyView, so other code can reach the current views. setupAdapter and
 * refreshAdapter both need MusicActivity.instance and the recycler; when either is missing,
 * setupAdapter posts AlbumRefreshTask and refreshAdapter posts itself, each 500 ms later on the
 * main looper.
 */
package com.cyrara.audiovideoplayer.Fragment.MusicFragment;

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

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicActivity;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicListHelper;

import app.musicui.AlbumAdapter;

import java.util.ArrayList;

import tasks.AlbumRefreshTask;

public final class AlbumFragment extends Fragment {
    public static RecyclerView albumRecycler;
    public static TextView noDataText;
    public static AlbumAdapter albumAdapter;
    public GridLayoutManager layoutManager;

    /**
     * The activity argument is ignored, so both constructors create the same empty fragment.
     */
    public AlbumFragment(BaseActivity activity) {
    }

    public AlbumFragment() {
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        albumRecycler = (RecyclerView) view.findViewById(R.id.rvAlbum);
        noDataText = (TextView) view.findViewById(R.id.tvNoDataFound);
    }

    public final void updateEmptyView() {
        // Reads the album list afresh rather than the adapter's copy.
        if (MusicListHelper.getUniqueAlbumSongs().isEmpty()) {
            noDataText.setVisibility(View.VISIBLE);
        } else {
            noDataText.setVisibility(View.GONE);
        }
    }

    public final void setupAdapter() {
        MusicActivity musicActivity = MusicActivity.instance;
        if (musicActivity != null && albumRecycler != null) {
            ArrayList albumList = MusicListHelper.getUniqueAlbumSongs();
            albumAdapter = new AlbumAdapter(musicActivity, albumList);
            layoutManager = new GridLayoutManager(albumRecycler.getContext(), 3);
            albumRecycler.setLayoutManager(layoutManager);
            albumRecycler.setAdapter(albumAdapter);
            updateEmptyView();
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new AlbumRefreshTask(this), 500);
        }
    }

    public final void refreshAdapter() {
        if (MusicActivity.instance != null && albumRecycler != null) {
            if (albumAdapter != null) {
                // An existing adapter is reused: only its songs list is swapped and a full rebind
                // requested, so the layout manager set up earlier stays in place.
                albumAdapter.songs = MusicListHelper.getUniqueAlbumSongs();
                albumAdapter.notifyDataSetChanged();
            } else {
                setupAdapter();
            }
            updateEmptyView();
        } else {
            // With no limit on attempts, this repeats every 500 ms until both the activity
            // instance and the recycler exist.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                refreshAdapter();
            }, 500);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_album, group, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the statics stops them pointing at a destroyed view; the refresh methods then
        // see a null recycler and fall back to retrying.
        albumRecycler = null;
        noDataText = null;
        albumAdapter = null;
    }
}
