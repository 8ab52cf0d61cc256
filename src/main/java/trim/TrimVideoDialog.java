package trim;

import android.content.Intent;

import com.cyrara.audiovideoplayer.Activity.VideoPlayer.VideoTrimmerActivity;
import com.cyrara.audiovideoplayer.Model.VideoModel;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;

import callbacks.ActionCallback;

/**
 * Trim of the video popup, once the interstitial step is over: opens the trimmer on the video,
 * whose path VideoTrimmerActivity reads from the "VideoCutterPath" extra.
 */
public final class TrimVideoDialog implements ActionCallback {
    public final BaseActivity activity;
    public final VideoModel videoModel;

    public TrimVideoDialog(BaseActivity activity, VideoModel videoModel) {
        this.activity = activity;
        this.videoModel = videoModel;
    }

    @Override
    public final void onAction() {
        Intent intent = new Intent(this.activity, VideoTrimmerActivity.class);
        intent.putExtra("VideoCutterPath", this.videoModel.getVideoPath());
        this.activity.startActivity(intent);
    }
}
