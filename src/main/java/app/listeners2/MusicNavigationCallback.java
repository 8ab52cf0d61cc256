/*
 * When fired, launches MusicActivity from the held StartActivity with an explicit Intent.
 */
package app.listeners2;

import android.content.Context;
import android.content.Intent;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicActivity;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.StartActivity;

import callbacks.ActionCallback;

public final class MusicNavigationCallback implements ActionCallback {
    public final StartActivity activity;

    public MusicNavigationCallback(StartActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onAction() {
        Context context = this.activity;
        // The StartActivity serves as the Context, and no task flags are added, so MusicActivity
        // opens in the same task.
        context.startActivity(new Intent(context, MusicActivity.class));
    }
}
