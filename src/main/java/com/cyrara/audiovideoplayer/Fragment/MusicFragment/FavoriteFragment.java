/*
 * Shows the saved favorite songs in a one-column grid with a no-data label while there are none.
 * Unlike the other music tabs it needs its own BaseActivity, taken from the constructor or,
 * failing that, from the context in onAttach, and it reads favorites through
 * ConstantFavorite.loadFavorites with that activity. The recycler, label and adapter are static,
 * set in onViewCreated and cleared in onDestroyView. When the activity or recycler is missing,
 * setupAdapter posts FavoriteSetupTask and refreshAdapter posts FavoriteRefreshTask, each 500 ms
 * later on the main looper.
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

import com.cyrara.audiovideoplayer.Enum.SortList;
import com.cyrara.audiovideoplayer.Model.MusicModel;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.ConstantFavorite;

import app.musicui.SongAdapter;

import java.util.ArrayList;

import tasks.FavoriteRefreshTask;
import tasks.FavoriteSetupTask;

public final class FavoriteFragment extends Fragment {
    public static RecyclerView favoriteRecycler;
    public static TextView noDataText;
    public static SongAdapter favoriteAdapter;
    public GridLayoutManager layoutManager;
    /**
     * Needed by loadFavorites and by the adapter; null until one of the constructor or onAttach
     * sets it.
     */
    public BaseActivity activity;

    public FavoriteFragment() {
    }

    public FavoriteFragment(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // An activity given to the constructor is kept; onAttach fills the field from the context
        // only when none was given, as with the no-argument constructor.
        if (activity == null && context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        favoriteRecycler = (RecyclerView) view.findViewById(R.id.rvFavorite);
        noDataText = (TextView) view.findViewById(R.id.tvNoDataFound);
    }

    public final void updateEmptyView() {
        // Loads the favorites afresh on each call, separately from the list the adapter holds, so
        // setupAdapter loads them twice.
        if (ConstantFavorite.loadFavorites(activity).isEmpty()) {
            noDataText.setVisibility(View.VISIBLE);
        } else {
            noDataText.setVisibility(View.GONE);
        }
    }

    public final void setupAdapter() {
        if (activity != null && favoriteRecycler != null) {
            ArrayList<MusicModel> favouriteList = ConstantFavorite.loadFavorites(activity);
            favoriteAdapter = new SongAdapter(activity, favouriteList);
            // One column, so the grid lays songs out as a plain list.
            layoutManager = new GridLayoutManager(favoriteRecycler.getContext(), 1);
            favoriteRecycler.setLayoutManager(layoutManager);
            favoriteRecycler.setAdapter(favoriteAdapter);
            updateEmptyView();
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new FavoriteSetupTask(this), 500);
        }
    }

    public final void refreshAdapter() {
        if (activity != null && favoriteRecycler != null) {
            if (favoriteAdapter != null) {
                // The new list goes to musicList, and filteredMusicList gets its own copy so
                // changes to one container don't change the other; sortList is set back to ATOZ,
                // though nothing here reorders the list.
                ArrayList<MusicModel> list = ConstantFavorite.loadFavorites(activity);
                favoriteAdapter.musicList = list;
                favoriteAdapter.sortList = SortList.ATOZ;
                favoriteAdapter.filteredMusicList = new ArrayList<>(list);
                favoriteAdapter.notifyDataSetChanged();
            } else {
                setupAdapter();
            }
            updateEmptyView();
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new FavoriteRefreshTask(this), 500);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_favorite, group, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the statics stops them pointing at a destroyed view; the setup and refresh
        // methods then see a null recycler and fall back to their delayed retries.
        favoriteRecycler = null;
        noDataText = null;
        favoriteAdapter = null;
    }
}
