/*
 * Handles taps on the playPauseIcon view of a recent-played row, either starting a new playlist
 * from the recent list or controlling the track that is already current.
 */
package app.musicui;

import android.app.Activity;
import android.view.View;

import com.cyrara.audiovideoplayer.Enum.SortList;
import com.cyrara.audiovideoplayer.Model.MusicModel;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class RecentThumbClickListener implements View.OnClickListener {
    public final RecentPlayedAdapter adapter;
    public final MusicModel musicModel;
    public final int position;

    public RecentThumbClickListener(MusicModel musicModel, RecentPlayedAdapter recentPlayedAdapter, int i) {
        this.musicModel = musicModel;
        this.adapter = recentPlayedAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MusicModel musicModel = this.musicModel;
        Intrinsics.checkNotNullParameter(musicModel, "$musicModel");
        RecentPlayedAdapter recentPlayedAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(recentPlayedAdapter, "this$0");
        // Takes this branch when nothing is queued or the current track's path differs from this
        // row's path. For example, tapping row 2 while row 0's track is current calls setPlaylist
        // with position 2. The short-circuit keeps get from running on an empty playlist.
        if (MusicPlayerManager.playlist.isEmpty() || !Intrinsics.areEqual(MusicPlayerManager.playlist.get(MusicPlayerManager.currentIndex).getAudioPath(), musicModel.getAudioPath())) {
            int i = this.position;
            Activity activity = recentPlayedAdapter.activity;
            ArrayList<MusicModel> arrayList = recentPlayedAdapter.recentList;
            MusicPlayerManager.setPlaylist(activity, arrayList, i, SortList.ATOZ, true);
        } else if (view.isSelected()) {
            MusicPlayerManager.togglePlayPause(recentPlayedAdapter.activity);
        } else {
            MusicPlayerManager.play(recentPlayedAdapter.activity);
        }
    }
}
