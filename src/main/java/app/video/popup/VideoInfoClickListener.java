/*
 * Shows the details dialog for one video from a popup menu item. The dialog is built by
 * VideoUtilsKt.showVideoInfo, and the popup is dismissed afterwards.
 */
package app.video.popup;

import android.view.View;
import android.widget.PopupWindow;

import com.cyrara.audiovideoplayer.Model.VideoModel;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VideoInfoClickListener implements View.OnClickListener {
    public final BaseActivity $activity;
    public final PopupWindow $popup;
    public final VideoModel $videoModel;

    public VideoInfoClickListener(PopupWindow popupWindow, VideoModel videoModel, BaseActivity baseActivity) {
        this.$activity = baseActivity;
        this.$videoModel = videoModel;
        this.$popup = popupWindow;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseActivity baseActivity = this.$activity;
        Intrinsics.checkNotNullParameter(baseActivity, "$activity");
        VideoModel videoModel = this.$videoModel;
        Intrinsics.checkNotNullParameter(videoModel, "$videoModel");
        PopupWindow popupWindow = this.$popup;
        Intrinsics.checkNotNullParameter(popupWindow, "$popup");
        // The activity itself is the dialog context here, whereas the delete and rename listeners
        // build their dialogs on the activity's baseActivity field.
        VideoUtilsKt.showVideoInfo(baseActivity, videoModel);
        popupWindow.dismiss();
    }
}
