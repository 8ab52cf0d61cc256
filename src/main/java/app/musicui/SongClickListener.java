/*
 * Row click handler that passes the adapter's song list, the position captured at bind time and
 * its sort order to MusicPlayerManager.setPlaylist, with a trailing false. It then asks the app's
 * dialog manager to show an ad, passing a FolderRefreshCallback over the adapter.
 */
package app.musicui;

import android.app.Activity;
import android.view.View;

import com.cyrara.audiovideoplayer.Activity.MyApplication;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager;
import v4.FolderRefreshCallback;

public final class SongClickListener implements View.OnClickListener {
    private final SongAdapter adapter;
    private final int position;

    public SongClickListener(SongAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.adapter.context;
        MusicPlayerManager.setPlaylist(activity, this.adapter.musicList, this.position, this.adapter.sortList, false);
        MyApplication.instance.dialogManager.requestShowAd(activity, new FolderRefreshCallback(this.adapter));
    }
}
