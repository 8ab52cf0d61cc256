package actions;

import android.content.Intent;

import com.cyrara.audiovideoplayer.Activity.VideoPlayer.TrimmedVideoViewActivity;
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.VideoTrimmerActivity;

import callbacks.ActionCallback;

/**
 * Open of the after-save dialog, once the interstitial step is over: shows the saved cut in the
 * trimmed-video viewer.
 */
public final class OpenVideoCallback implements ActionCallback {
    public final VideoTrimmerActivity activity;

    public OpenVideoCallback(VideoTrimmerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        Intent intent = new Intent(this.activity, TrimmedVideoViewActivity.class);
        intent.putExtra(TrimmedVideoViewActivity.EXTRA_VIDEO_PATH, this.activity.videoUriString);
        this.activity.startActivity(intent);
    }
}
