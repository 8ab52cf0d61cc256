/*
 * Starts trimming one video, or refuses when the clip is too short. A duration above 1000 routes a
 * new TrimVideoDialog through the application's dialogManager.requestShowAd. A shorter clip shows
 * a toast that replaces any toast held in the shared ToastHolder. The popup is dismissed in both
 * cases.
 */
package app.video.popup;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.cyrara.audiovideoplayer.Activity.MyApplication;
import com.cyrara.audiovideoplayer.Model.VideoModel;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;

import kotlin.jvm.internal.Intrinsics;
import trim.TrimVideoDialog;
import common.ToastHolder;

public final class TrimClickListener implements View.OnClickListener {
    public final BaseActivity $activity;
    public final PopupWindow $popup;
    public final VideoModel $videoModel;

    public TrimClickListener(PopupWindow popupWindow, VideoModel videoModel, BaseActivity baseActivity) {
        this.$videoModel = videoModel;
        this.$activity = baseActivity;
        this.$popup = popupWindow;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Toast toast;
        VideoModel videoModel = this.$videoModel;
        Intrinsics.checkNotNullParameter(videoModel, "$videoModel");
        BaseActivity baseActivity = this.$activity;
        Intrinsics.checkNotNullParameter(baseActivity, "$activity");
        PopupWindow popupWindow = this.$popup;
        Intrinsics.checkNotNullParameter(popupWindow, "$popup");
        // The comparison is strict: a duration of exactly 1000 shows the toast, while 1001 opens
        // the trim dialog.
        if (videoModel.getVideoDuration() > 1000) {
            MyApplication.instance.dialogManager.requestShowAd(baseActivity, new TrimVideoDialog(baseActivity, videoModel));
        } else {
            // Any earlier toast is cancelled first so messages do not queue up. Exceptions thrown
            // by cancel are swallowed.
            Toast toast2 = ToastHolder.toast;
            if (toast2 != null) {
                try {
                    toast2.cancel();
                } catch (Exception unused) {
                }
            }
            toast = Toast.makeText(baseActivity, "Duration is too short for trim.", Toast.LENGTH_SHORT);
            Intrinsics.checkNotNullExpressionValue(toast, "makeText(context, text, duration)");
            // The new toast is saved so the next message can cancel it.
            ToastHolder.toast = toast;
            toast.show();
        }
        // This runs on both branches, so the menu always closes after a tap.
        popupWindow.dismiss();
    }
}
