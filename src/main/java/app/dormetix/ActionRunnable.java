package app.dormetix;

import android.widget.LinearLayout;
import android.view.View;

import com.cyrara.audiovideoplayer.Activity.DormeTixActivity;
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.VideoListActivity;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;

import app.video.popup.VideoUtilsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runnable whose action depends on kind. 0 shows "Unable to find unique filename" on an
 * DormeTixActivity. Any other value may reveal the loader of a VideoListActivity. The activity
 * must match the kind, or the cast throws.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final BaseActivity activity;

    public ActionRunnable(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.activity = baseActivity;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        BaseActivity baseActivity = this.activity;
        switch(kind){
            case 0:
                DormeTixActivity dormeTixActivity = (DormeTixActivity) baseActivity;
                Intrinsics.checkNotNullParameter(dormeTixActivity, "this$0");
                Exception exception = new Exception();
                DormeTixActivity cutterInstance = DormeTixActivity.instance;
                dormeTixActivity.showErrorAlert(exception, "Unable to find unique filename");
                return;
            default:
                VideoListActivity videoListActivity = (VideoListActivity) baseActivity;
                int defaultFlag = VideoListActivity.LoadVideosTask.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(videoListActivity, "this$0");
                // Show the loader while data is not yet loaded or the video list is empty.
                if (!videoListActivity.dataLoaded || VideoUtilsKt.videos.size() == 0) {
                    Object value = videoListActivity.llLoader.getValue();
                    Intrinsics.checkNotNullExpressionValue(value, "<get-llLoader>(...)");
                    ((LinearLayout) value).setVisibility(View.VISIBLE);
                }
                return;
        }
    }
}
