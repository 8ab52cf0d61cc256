package v4;

import android.app.Activity;
import android.content.Intent;

import app.musicui.SongAdapter;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicPlayerActivity;

import callbacks.ActionCallback;

/**
 * After the interstitial step, opens the full player on the song list the tapped row put in the queue.
 */
public final class FolderRefreshCallback implements ActionCallback {
    public final SongAdapter adapter;

    public FolderRefreshCallback(SongAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAction() {
        Activity activity = this.adapter.context;
        activity.startActivity(new Intent(activity, MusicPlayerActivity.class));
    }
}
