package adcallbacks;

import android.app.Activity;
import android.content.Intent;

import app.musicui.AlbumAdapter;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.SubMusicListActivity;

import callbacks.ActionCallback;

/**
 * After the interstitial step, opens the song list of the album the user picked (handed over by SongListLauncher).
 */
public final class AlbumScreenCallback implements ActionCallback {
    public final AlbumAdapter adapter;

    public AlbumScreenCallback(AlbumAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAction() {
        Activity activity = this.adapter.activity;
        activity.startActivity(new Intent(activity, SubMusicListActivity.class));
    }
}
