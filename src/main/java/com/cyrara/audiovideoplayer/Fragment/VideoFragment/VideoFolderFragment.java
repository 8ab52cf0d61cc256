/*
 * Displays video folders from VideoUtilsKt.distinctFolderVideos in a three-column grid. It reuses
 * the fragment_artist layout and its rvArtist list, with the no-data text changed to a folder
 * message. onViewCreated binds static view fields, setupRecycler makes the FolderAdapter,
 * refreshData swaps the adapter's folderList and redraws, and updateList just delegates to
 * refreshData. Whenever the activity or recycler is not ready, a runnable holding this fragment is
 * posted on the main thread 500 ms later. onDestroyView nulls the static fields, so later calls
 * see the recycler as missing.
 */
package com.cyrara.audiovideoplayer.Fragment.VideoFragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.a1_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;

import java.util.ArrayList;

import app.video.ui.VideoFolderRefresher;

import app.video.popup.VideoUtilsKt;

import app.ui.video.FolderAdapter;

public final class VideoFolderFragment extends Fragment {

    /**
     * Filled by the one-argument constructor or by onAttach; setupRecycler and refreshData wait
     * while it is null.
     */
    public BaseActivity activity;
    public static RecyclerView folderRecycler;
    public static TextView noDataText;
    public GridLayoutManager layoutManager;
    public static FolderAdapter adapter;

    public VideoFolderFragment() {
    }

    public VideoFolderFragment(BaseActivity musicActivity) {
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
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        folderRecycler = view.findViewById( R.id.rvArtist);
        noDataText = view.findViewById(R.id.tvNoDataFound);

        // The shared layout's label is overwritten so that the empty state reads as a folder
        // message.
        noDataText.setText("Folder not found.");
    }


    public final void updateEmptyState() {
        // Calls distinctFolderVideos again instead of reading the adapter, so the label reflects a
        // fresh result rather than the adapter's list.
        if (VideoUtilsKt.distinctFolderVideos().isEmpty()) {
            noDataText.setVisibility(View.VISIBLE);
        } else {
            noDataText.setVisibility(View.GONE);
        }
    }

    public final void setupRecycler() {
        if (this.activity != null && folderRecycler != null) {
            ArrayList folderList = VideoUtilsKt.distinctFolderVideos();
            adapter = new FolderAdapter(this.activity, folderList);
            // The span context comes from requireContext(), which throws IllegalStateException if
            // the fragment is not attached.
            this.layoutManager = new GridLayoutManager(requireContext(), 3);
            folderRecycler.setLayoutManager(this.layoutManager);
            folderRecycler.setAdapter(adapter);
            this.updateEmptyState();
        } else {
            // Views are not ready yet; try again shortly.
            (new Handler(Looper.getMainLooper())).postDelayed(new VideoFolderRefresher( this), 500L);
        }
    }

    public final void refreshData() {
        if (this.activity != null && folderRecycler != null) {
            FolderAdapter adapter = VideoFolderFragment.adapter;
            if (adapter != null) {
                FolderAdapter adapter2 = adapter;
                ArrayList folderList = VideoUtilsKt.distinctFolderVideos();
                adapter2.folderList = folderList;
                adapter2.notifyDataSetChanged();
            } else {
                this.setupRecycler();
            }

            this.updateEmptyState();
        } else {
            // Views are not ready yet; try again shortly.
            (new Handler(Looper.getMainLooper())).postDelayed(new a1_2( 3, this), 500L);
        }
    }


    /**
     * The folder tab's reload after a rename or delete (VideoListActivity.folderAdapter).
     */
    public final void updateList() {
        this.refreshData();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,    ViewGroup parent,   Bundle savedInstanceState) {

        // Inflated without attaching; the fragment manager adds the view to its container.
        View view= inflater.inflate(R.layout.fragment_artist, parent, false);
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        folderRecycler = null;
        noDataText = null;
        adapter = null;
    }
}
