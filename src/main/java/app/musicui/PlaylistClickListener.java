/*
 * Row click handler that rebuilds one playlist's songs and opens the sub-list screen with them. It
 * first reloads PlaylistManager's shared entries from the activity. It then keeps each entry whose
 * name matches this playlist, has a song attached and whose audio file still exists. The collected
 * songs go to SongListLauncher.start with the label "Playlist" and the playlist name. Last, it
 * asks the app's dialog manager to show an ad, passing a PlaylistRefreshCallback over the adapter.
 */
package app.musicui;

import android.app.Activity;
import android.view.View;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.SubMusicListActivity;
import com.cyrara.audiovideoplayer.Activity.MyApplication;
import com.cyrara.audiovideoplayer.Model.MusicModel;
import com.cyrara.audiovideoplayer.Model.PlayListModel;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.PlaylistManager;
import r4.PlaylistRefreshCallback;

import java.io.File;
import java.util.ArrayList;

public final class PlaylistClickListener implements View.OnClickListener {
    private final PlaylistAdapter2 adapter;
    private final PlayListModel playlist;

    public PlaylistClickListener(PlaylistAdapter2 adapter, PlayListModel playlist) {
        this.adapter = adapter;
        this.playlist = playlist;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<MusicModel> songs = SubMusicListActivity.songs;
        String playlistName = this.playlist.getPlaylistName();
        Activity activity = this.adapter.activity;
        // Reloading first makes the scan below read the current stored entries rather than
        // whatever the shared list held before.
        PlaylistManager.loadPlaylists(activity);
        ArrayList<MusicModel> playlistSongs = new ArrayList<>();
        for (int i = 0; i < PlaylistManager.playlists.size(); i++) {
            // Entries are matched by name only. If a playlist has 5 entries and one file has been
            // deleted from disk, 4 songs are passed on.
            if (PlaylistManager.playlists.get(i).getPlaylistName().equals(playlistName) && PlaylistManager.playlists.get(i).getMusicModel() != null && new File(PlaylistManager.playlists.get(i).getMusicModel().getAudioPath()).exists()) {
                playlistSongs.add(PlaylistManager.playlists.get(i).getMusicModel());
            }
        }
        String playlistName1 = this.playlist.getPlaylistName();
        // An empty list is still passed on if nothing matched or every file is gone.
        SubMusicListActivity.SongListLauncher.start(playlistSongs, "Playlist", playlistName1);
        MyApplication.instance.dialogManager.requestShowAd(activity, new PlaylistRefreshCallback(this.adapter));
    }
}
