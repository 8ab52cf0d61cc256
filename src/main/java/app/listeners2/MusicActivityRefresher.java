/*
 * Runnable that refreshes the music screen: it shows the song list only when
 * MusicListHelper.allSongs has entries and decides whether the player bar appears. When there is a
 * recently played track but no MediaPlayer yet, it rebuilds the playlist from all songs, starting
 * at that track. It reads shared static state in MusicListHelper, MusicPlayerManager and
 * ConstantRecentPlayed, and ends by hiding the bar and calling onPlayerBarHidden when the playlist
 * is empty.
 */
package app.listeners2;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicActivity;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicPlayerActivity;
import com.cyrara.audiovideoplayer.Enum.SortList;
import com.cyrara.audiovideoplayer.Model.MusicModel;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.ConstantRecentPlayed;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicListHelper;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Syncs the visibility of the song list and the player bar, and restores the most recently
 * played track into the playlist when no media player exists yet.
 */
public final class MusicActivityRefresher implements Runnable {

    public final MusicActivity activity;

    public MusicActivityRefresher(MusicActivity musicActivity) {
        this.activity = musicActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        final MusicActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        if (MusicListHelper.allSongs.isEmpty()) {
            // 8 is View.GONE and 0 is View.VISIBLE, so an empty library removes the list from the
            // layout.
            activity.getSongListLayout().setVisibility(8);
        } else {
            activity.getSongListLayout().setVisibility(0);
        }
        MusicActivity musicActivity = MusicActivity.instance;
        ArrayList<MusicModel> loadRecentPlayed = ConstantRecentPlayed.loadRecentPlayed(activity.baseActivity);
        // The bar is visible unless both the playlist and the recent list are empty; this first
        // value only gates the restore step below, because visibility is set again at the end.
        activity.getPlayerBar().setVisibility(((MusicPlayerManager.playlist.size() == 0) && loadRecentPlayed.size() == 0) ^ true ? 0 : 8);

        if ((activity.getPlayerBar().getVisibility() == 0) && loadRecentPlayed.size() != 0 && MusicPlayerManager.mediaPlayer == null) {
            String audioPath = loadRecentPlayed.get(0).getAudioPath();
            ArrayList<MusicModel> allSongs = MusicListHelper.allSongs;
            int i = 0;
            int startIndex = 0;
            // Index of the first song matching the last played track, or 0 if none matches
            for (int size = allSongs.size(); i < size; i++) {
                if (Intrinsics.areEqual(allSongs.get(i).getAudioPath(), audioPath)) {
                    startIndex = i;
                    break;
                }
            }
            // Restores from the whole library at the found index in ATOZ order, with false as the
            // last flag; this only runs while mediaPlayer is null, so it never replaces an active
            // player.
            BaseActivity baseActivity = activity.baseActivity;
            Intrinsics.checkNotNullExpressionValue(baseActivity, "context");
            MusicPlayerManager.setPlaylist(baseActivity, MusicListHelper.allSongs, startIndex, SortList.ATOZ, false);
            activity.getPlayerBar().refresh();
            MusicPlayerActivity musicPlayerActivity = MusicPlayerActivity.instance;
            if (musicPlayerActivity != null) {
                // Refreshes the open player screen's list, if there is one, so it shows the
                // rebuilt playlist.
                musicPlayerActivity.setupSongList();
            }
        }
        // The final visibility depends only on the playlist size. Example: with an empty playlist
        // and an empty recent list, the bar is gone both times, the restore is skipped and
        // onPlayerBarHidden runs.
        activity.getPlayerBar().setVisibility(MusicPlayerManager.playlist.size() != 0 ? 0 : 8);
        if (activity.getPlayerBar().getVisibility() != 0) {
            activity.onPlayerBarHidden();
        }
    }
}
