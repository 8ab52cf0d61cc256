/*
 * Shares a single video from a popup menu item. The video's path is wrapped in a one-element list
 * and handed to MusicListHelper.shareMedia with the activity and a true flag. The popup is
 * dismissed afterwards.
 */
package app.video.popup;

import android.view.View;
import android.widget.PopupWindow;

import com.cyrara.audiovideoplayer.Model.VideoModel;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicListHelper;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ShareClickListener implements View.OnClickListener {
    public final BaseActivity $activity;
    public final PopupWindow $popup;
    public final VideoModel $videoModel;

    public ShareClickListener(PopupWindow popupWindow, VideoModel videoModel, BaseActivity baseActivity) {
        this.$videoModel = videoModel;
        this.$activity = baseActivity;
        this.$popup = popupWindow;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VideoModel videoModel = this.$videoModel;
        Intrinsics.checkNotNullParameter(videoModel, "$videoModel");
        BaseActivity baseActivity = this.$activity;
        Intrinsics.checkNotNullParameter(baseActivity, "$activity");
        PopupWindow popupWindow = this.$popup;
        Intrinsics.checkNotNullParameter(popupWindow, "$popup");
        // shareMedia takes a list of paths, so even one video has to be wrapped. This raw list
        // only ever holds the single path string.
        ArrayList arrayList = new ArrayList();
        arrayList.add(videoModel.getVideoPath());
        MusicListHelper.shareMedia(baseActivity, arrayList, true);
        popupWindow.dismiss();
    }
}
