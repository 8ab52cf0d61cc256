/*
 * Opens a rename dialog for one video from a popup menu item. The edit field is prefilled with the
 * video's name minus the extension taken from its path. Cancel is wired to a DismissListener, and
 * OK to a VideoRenameListener that receives the activity, the video, the edit field and the
 * dialog. The dialog is shown before the popup is dismissed.
 */
package app.video.popup;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrara.audiovideoplayer.Model.VideoModel;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;

import java.util.ArrayList;

import app.evnenix.DismissListener;
import app.evnenix.VideoRenameListener;
import kotlin.jvm.internal.Intrinsics;

public final class RenameClickListener implements View.OnClickListener {
    public final BaseActivity $activity;
    public final PopupWindow $popup;
    public final VideoModel $videoModel;

    public RenameClickListener(PopupWindow popupWindow, VideoModel videoModel, BaseActivity baseActivity) {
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
        Dialog dialog = new Dialog(baseActivity.baseActivity);
        dialog.setContentView(R.layout.dialog_rename_video);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The background is transparent, the width is full (-1) and the height wraps its content
        // (-2), as in the other video dialogs.
        dialog.getWindow().setLayout(-1, -2);
        EditText editText = (EditText) dialog.findViewById(R.id.video_edit_name_et);
        TextView textView = (TextView) dialog.findViewById(R.id.video_edit_cancel_img);
        TextView textView2 = (TextView) dialog.findViewById(R.id.video_edit_ok_img);
        ArrayList<VideoModel> arrayList = VideoUtilsKt.videos;
        // String.replace removes every occurrence of the extension, not only a trailing one. For
        // example, name "clip.mp4" with path ".../clip.mp4" prefills "clip", while "a.mp4.mp4"
        // would prefill "a".
        editText.setText(videoModel.getVideoName().replace(VideoUtilsKt.getFileExtension(videoModel.getVideoPath()), ""));
        textView.setOnClickListener(new DismissListener(dialog));
        // The listener gets the EditText itself rather than its current text, so whatever is typed
        // before OK is tapped is available to it.
        textView2.setOnClickListener(new VideoRenameListener(baseActivity, videoModel, editText, dialog));
        dialog.show();
        popupWindow.dismiss();
    }
}
