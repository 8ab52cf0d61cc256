/*
 * Callback that opens VideoListActivity from the music screen, using the music activity's
 * baseActivity as the Intent context.
 */
package app.listeners2;

import android.content.Intent;

import callbacks.ActionCallback;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicActivity;
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.VideoListActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Navigates to the video list when triggered.
 */
public final class OpenVideoListListener implements ActionCallback {

    public final MusicActivity activity;

    public OpenVideoListListener(MusicActivity musicActivity) {
        this.activity = musicActivity;
    }

    @Override // app.callbacks.ActionCallback
    public final void onAction() {
        MusicActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The explicit Intent names VideoListActivity directly, and startActivity is called on the
        // captured MusicActivity itself.
        activity.startActivity(new Intent(activity.baseActivity, VideoListActivity.class));
    }
}
