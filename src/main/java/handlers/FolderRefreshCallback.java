package handlers;

import android.app.Activity;
import android.content.Intent;

import app.musicui.FolderAdapter;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.SubMusicListActivity;

import callbacks.ActionCallback;

/**
 * After the interstitial step, opens the song list of the folder the user picked (handed over by SongListLauncher).
 */
public final class FolderRefreshCallback implements ActionCallback {
    public final FolderAdapter adapter;

    public FolderRefreshCallback(FolderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAction() {
        Activity activity = this.adapter.activity;
        activity.startActivity(new Intent(activity, SubMusicListActivity.class));
    }
}
