/*
 * Click handler on the video list that sends the 8D screen through the application-wide
 * dialogManager instead of starting it directly; each click builds a new EightDOpenCallback for
 * the same activity.
 */
package app.ui.handlers;

import android.view.View;

import com.cyrara.audiovideoplayer.Activity.MyApplication;
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.VideoListActivity;

/**
 * The 8D screen opens only after dialogManager.requestShowAd calls back through EightDOpenCallback.
 */
public final class GatedClickListener implements View.OnClickListener {

    public final VideoListActivity activity;

    public GatedClickListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MyApplication.instance.dialogManager.requestShowAd(this.activity, new EightDOpenCallback(this.activity));
    }
}
