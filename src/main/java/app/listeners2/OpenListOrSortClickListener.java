/*
 * Handles clicks chosen by kind. Kind 0 hands the songs of SubMusicListActivity to
 * SearchMusicActivity and opens it. Any other kind toggles the video sort order. Both branches
 * work through static fields, which every instance of those screens shares.
 */
package app.listeners2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.SearchMusicActivity;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.SubMusicListActivity;
import com.cyrara.audiovideoplayer.Enum.SortList;
import com.cyrara.audiovideoplayer.Fragment.VideoFragment.AllVideoFragment;
import com.cyrara.audiovideoplayer.Model.MusicModel;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicListHelper;

import java.util.ArrayList;

public final class OpenListOrSortClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public OpenListOrSortClickListener(int arg1, Object arg2) {
        this.kind = arg1;
        this.target = arg2;
    }

    @Override
    public final void onClick(View view) {
        int v = this.kind;
        Object obj = this.target;
        switch(v) {
            case 0: {
                Context context = (SubMusicListActivity) obj;
                ArrayList<MusicModel> songs = SubMusicListActivity.songs;
                SearchMusicActivity.songResults = songs;
                // The filtered list replaces the plain copy, so the search screen sees only what
                // filterExistingSongs keeps.
                SearchMusicActivity.songResults = MusicListHelper.filterExistingSongs(songs);
                context.startActivity(new Intent(context, SearchMusicActivity.class));
                return;
            }
        }
        AllVideoFragment fragment = (AllVideoFragment) obj;
        SortList sortType = AllVideoFragment.sortList;
        SortList atoz = SortList.ATOZ;
        // ATOZ becomes ZTOA, and any other order becomes ATOZ. For example, DATE goes to ATOZ and
        // ZTOA goes back to ATOZ. The fragment is then refreshed to show the new order.
        AllVideoFragment.sortList = sortType == atoz ? SortList.ZTOA : atoz;
        fragment.refreshList();
    }
}
