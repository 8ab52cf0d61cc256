/*
 * Click handler for a whole row of RecentPlayedAdapter. It hands the adapter's recent list and the
 * row's position to MusicPlayerManager.setPlaylist, always with SortList.ATOZ and true.
 */
package app.musicui;

import android.view.View;

import com.cyrara.audiovideoplayer.Enum.SortList;
import com.cyrara.audiovideoplayer.Model.MusicModel;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class RecentItemClickListener implements View.OnClickListener {
    public final RecentPlayedAdapter adapter;
    public final int position;

    public RecentItemClickListener(RecentPlayedAdapter recentPlayedAdapter, int i) {
        this.adapter = recentPlayedAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RecentPlayedAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // The list is read from the adapter at click time, while the position was fixed when the
        // listener was built.
        ArrayList<MusicModel> arrayList = adapter.recentList;
        MusicPlayerManager.setPlaylist(adapter.activity, arrayList, this.position, SortList.ATOZ, true);
    }
}
