/*
 * Runs after the ad step of a song tap and opens MusicPlayerActivity from the activity that owns
 * the SongAdapter, once MusicItemClickListener has already set the playlist.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;

import com.cyrara.audiovideoplayer.Activity.EightDMusic.EightDActivity.SongAdapter;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicPlayerActivity;
import callbacks.ActionCallback;
import kotlin.jvm.internal.Intrinsics;

public final class OpenPlayerListener implements ActionCallback {
    public final SongAdapter adapter;

    public OpenPlayerListener(SongAdapter songAdapter) {
        this.adapter = songAdapter;
    }

    @Override
    public final void onAction() {
        SongAdapter this$0 = this.adapter;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Activity activity = this$0.activity;
        activity.startActivity(new Intent(activity, MusicPlayerActivity.class));
    }
}
