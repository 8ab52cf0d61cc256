/*
 * Shows the unique-folder list from MusicListHelper in a three-column grid, with a no-data label
 * while that list is empty. It inflates the artist layout, so it looks up the recycler by the
 * rvArtist id and rewrites the label text for folders. The recycler, label and adapter are static,
 * set in onViewCreated and cleared in onDestroyView. When MusicActivity.instance or the recycler
 * is missing, setupAdapter posts FolderSetupTask and refreshAdapter posts itself, each 500 ms
 * later on the main looper.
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

import app.musicui.FolderAdapter;

import java.util.ArrayList;

import tasks.FolderSetupTask;

public final class FolderFragment extends Fragment {
    public static RecyclerView folderRecycler;
    public static TextView noDataText;
    public static FolderAdapter folderAdapter;
    public GridLayoutManager layoutManager;

    /**
     * The activity argument is ignored, so both constructors create the same empty fragment.
     */
    public FolderFragment(BaseActivity activity) {
    }

    public FolderFragment() {
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        folderRecycler = (RecyclerView) view.findViewById(R.id.rvArtist);
        noDataText = (TextView) view.findViewById(R.id.tvNoDataFound);
        // The label comes from the shared artist layout, so its text is replaced for this tab each
        // time the view is created.
        noDataText.setText("Folder not found.");
    }

    public final void updateEmptyView() {
        // Reads the folder list afresh rather than the adapter's copy.
        if (MusicListHelper.getUniqueFolderSongs().isEmpty()) {
            noDataText.setVisibility(View.VISIBLE);
        } else {
            noDataText.setVisibility(View.GONE);
        }
    }

    public final void setupAdapter() {
        MusicActivity musicActivity = MusicActivity.instance;
        if (musicActivity != null && folderRecycler != null) {
            ArrayList folderList = MusicListHelper.getUniqueFolderSongs();
            folderAdapter = new FolderAdapter(musicActivity, folderList);
            layoutManager = new GridLayoutManager(folderRecycler.getContext(), 3);
            folderRecycler.setLayoutManager(layoutManager);
            folderRecycler.setAdapter(folderAdapter);
            updateEmptyView();
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new FolderSetupTask(this), 500);
        }
    }

    public final void refreshAdapter() {
        if (MusicActivity.instance != null && folderRecycler != null) {
            if (folderAdapter != null) {
                // An existing adapter is reused: only its folders list is swapped and a full
                // rebind requested.
                folderAdapter.folders = MusicListHelper.getUniqueFolderSongs();
                folderAdapter.notifyDataSetChanged();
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
        return inflater.inflate(R.layout.fragment_artist, group, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the statics stops them pointing at a destroyed view; the refresh methods then
        // see a null recycler and fall back to retrying.
        folderRecycler = null;
        noDataText = null;
        folderAdapter = null;
    }
}
