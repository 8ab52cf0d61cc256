package r4;

import android.app.Activity;
import android.content.Intent;

import app.musicui.PlaylistAdapter2;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.SubMusicListActivity;

import callbacks.ActionCallback;

/**
 * After the interstitial step, opens the song list of the playlist the user picked (handed over by SongListLauncher).
 */
public final class PlaylistRefreshCallback implements ActionCallback {
    public final PlaylistAdapter2 adapter;

    public PlaylistRefreshCallback(PlaylistAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAction() {
        Activity activity = this.adapter.activity;
        activity.startActivity(new Intent(activity, SubMusicListActivity.class));
    }
}
