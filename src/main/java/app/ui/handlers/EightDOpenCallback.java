/*
 * ActionCallback that starts EightDActivity and builds the intent with the list screen's
 * baseActivity as its context. GatedClickListener passes it to dialogManager.requestShowAd instead
 * of starting the screen itself.
 */
package app.ui.handlers;

import android.content.Intent;

import com.cyrara.audiovideoplayer.Activity.EightDMusic.EightDActivity;
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.VideoListActivity;

import callbacks.ActionCallback;

public final class EightDOpenCallback implements ActionCallback {

    public final VideoListActivity activity;

    public EightDOpenCallback(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override // callbacks.ActionCallback
    public final void onAction() {
        this.activity.startActivity(new Intent(this.activity.baseActivity, EightDActivity.class));
    }
}
