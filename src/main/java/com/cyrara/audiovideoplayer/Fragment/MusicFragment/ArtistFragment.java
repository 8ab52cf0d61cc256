/*
 * Shows the unique-artist list from MusicListHelper in a three-column grid, swapping between the
 * grid and a no-data label depending on whether that list is empty. The recycler, label and
 * adapter are static, set in onViewCreated and cleared in onDestroyView, so other code can reach
 * them through the class. setupAdapter and refreshAdapter both need MusicActivity.instance and the
 * recycler; when either is missing, setupAdapter posts ArtistSetupTask on the main looper 500 ms
 * later instead of building anything. Once set up, refreshing reuses the adapter and only replaces
 * its data.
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

import app.musicui.ArtistAdapter;

import java.util.ArrayList;

import tasks.ArtistRefreshTask;
import tasks.ArtistSetupTask;

public final class ArtistFragment extends Fragment {
    public static RecyclerView artistRecycler;
    public static TextView noDataText;
    public static ArtistAdapter artistAdapter;
    public GridLayoutManager layoutManager;

    /**
     * The activity argument is ignored, so both constructors create the same empty fragment.
     */
    public ArtistFragment(BaseActivity activity) {
    }

    public ArtistFragment() {
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        artistRecycler = (RecyclerView) view.findViewById(R.id.rvArtist);
        noDataText = (TextView) view.findViewById(R.id.tvNoDataFound);
    }

    public final void updateEmptyView() {
        // Reads the artist list afresh; an empty list hides the grid entirely and shows only the
        // label, and any other list does the reverse.
        if (MusicListHelper.getUniqueArtistSongs().isEmpty()) {
            noDataText.setVisibility(View.VISIBLE);
            artistRecycler.setVisibility(View.GONE);
        } else {
            noDataText.setVisibility(View.GONE);
            artistRecycler.setVisibility(View.VISIBLE);
        }
    }

    public final void setupAdapter() {
        MusicActivity musicActivity = MusicActivity.instance;
        // Both the activity and the recycler must exist, since the adapter takes the activity and
        // the layout manager takes the recycler's context.
        if (musicActivity != null && artistRecycler != null) {
            ArrayList artistList = MusicListHelper.getUniqueArtistSongs();
            artistAdapter = new ArtistAdapter(musicActivity, artistList);
            // Three columns, so artists are laid out as a grid of tiles.
            layoutManager = new GridLayoutManager(artistRecycler.getContext(), 3);
            artistRecycler.setLayoutManager(layoutManager);
            artistRecycler.setAdapter(artistAdapter);
            updateEmptyView();
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new ArtistSetupTask(this), 500);
        }
    }

    /**
     * With an adapter present, its artists list is replaced and the adapter notified; without one, a full setup
     * runs. When not ready, ArtistRefreshTask is posted after 500 ms.
     */
    public final void refreshAdapter() {
        if (MusicActivity.instance != null && artistRecycler != null) {
            if (artistAdapter != null) {
                artistAdapter.artists = MusicListHelper.getUniqueArtistSongs();
                artistAdapter.notifyDataSetChanged();
            } else {
                setupAdapter();
            }
            updateEmptyView();
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new ArtistRefreshTask(this), 500);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_artist, group, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the statics stops them pointing at a destroyed view; the refresh and setup
        // methods then see a null recycler and fall back to their delayed retries.
        artistRecycler = null;
        noDataText = null;
        artistAdapter = null;
    }
}
