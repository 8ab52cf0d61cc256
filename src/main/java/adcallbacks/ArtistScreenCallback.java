package adcallbacks;

import android.app.Activity;
import android.content.Intent;

import app.musicui.ArtistAdapter;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.SubMusicListActivity;

import callbacks.ActionCallback;

/**
 * After the interstitial step, opens the song list of the artist the user picked (handed over by SongListLauncher).
 */
public final class ArtistScreenCallback implements ActionCallback {
    public final ArtistAdapter adapter;

    public ArtistScreenCallback(ArtistAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAction() {
        Activity activity = this.adapter.activity;
        activity.startActivity(new Intent(activity, SubMusicListActivity.class));
    }
}
