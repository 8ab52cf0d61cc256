package r4;

import android.content.Intent;

import com.cyrara.audiovideoplayer.Activity.VideoPlayer.SubVideoListActivity;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;

import app.ui.video.FolderAdapter;
import callbacks.ActionCallback;

/**
 * Runs once the interstitial step after a video-folder tap is over: opens SubVideoListActivity,
 * whose header and list FolderClickListener has already set.
 */
public final class FolderSelectionCallback implements ActionCallback {
    public final FolderAdapter adapter;

    public FolderSelectionCallback(FolderAdapter folderAdapter) {
        this.adapter = folderAdapter;
    }

    @Override
    public final void onAction() {
        BaseActivity activity = this.adapter.activity;
        activity.startActivity(new Intent(activity, SubVideoListActivity.class));
    }
}
