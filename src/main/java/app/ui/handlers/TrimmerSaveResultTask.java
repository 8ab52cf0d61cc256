/*
 * Records a saved trim result. It builds a VideoModel for the file at videoUriString, appends it
 * to the shared VideoUtilsKt.videos list, closes both progress dialogs and shows a new after-save
 * dialog. That dialog replaces activity.loadingDialog, and its views are stored on the activity so
 * the two installed listeners act on it.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyrara.audiovideoplayer.Activity.VideoPlayer.VideoTrimmerActivity;
import com.cyrara.audiovideoplayer.Model.VideoModel;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;
import com.cyrara.audiovideoplayer.videocutter.MusicPlayerVideoTrimmer;
import app.video.popup.VideoUtilsKt;

import java.io.File;

public final class TrimmerSaveResultTask implements Runnable {

    public final VideoTrimmerActivity activity;

    public TrimmerSaveResultTask(VideoTrimmerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // videoUriString is treated as a plain file path; the duration, id and resolution are each
        // looked up from its absolute path.
        File file = new File(this.activity.videoUriString);
        VideoModel videoModel = new VideoModel();
        videoModel.setVideoName(file.getName());
        videoModel.setVideoPath(file.getAbsolutePath());
        videoModel.setVideoDuration(this.activity.getVideoDuration(file.getAbsolutePath()));
        Number videoId = this.activity.getVideoId(file.getAbsolutePath());
        videoModel.setId(videoId.longValue());
        videoModel.setResolution(this.activity.getVideoResolution(file.getAbsolutePath()));
        // Appended to the shared list that SearchOpenClickListener also reads, so a later search
        // can include the new file.
        VideoUtilsKt.videos.add(videoModel);
        BaseActivity.hideProgressDialog();
        MusicPlayerVideoTrimmer.progressDialog.dismiss();
        VideoTrimmerActivity videoTrimmerActivity = this.activity;
        // A new Dialog replaces loadingDialog; both listeners installed below read this field when
        // clicked, so they dismiss this dialog.
        videoTrimmerActivity.loadingDialog = new Dialog(videoTrimmerActivity);
        Dialog dialog = this.activity.loadingDialog;
        dialog.setContentView(R.layout.dialog_after_save);
        Dialog dialog2 = this.activity.loadingDialog;
        this.activity.infoText = (TextView) dialog2.findViewById(R.id.tvTitle);
        Dialog dialog3 = this.activity.loadingDialog;
        this.activity.subtitleText = (TextView) dialog3.findViewById(R.id.tv_okay);
        Dialog dialog4 = this.activity.loadingDialog;
        this.activity.statusText = (TextView) dialog4.findViewById(R.id.tv_open_with);
        TextView textView = this.activity.infoText;
        // Example: a file at /storage/Movies/clip.mp4 gives the text "Path: /storage/Movies".
        StringBuilder sb2 = new StringBuilder("Path: ");
        sb2.append(file.getParent());
        textView.setText(sb2.toString());
        Dialog dialog5 = this.activity.loadingDialog;
        Window window = dialog5.getWindow();
        // Color 0 is fully transparent, so only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        Dialog dialog6 = this.activity.loadingDialog;
        Window window2 = dialog6.getWindow();
        WindowManager.LayoutParams attributes = window2.getAttributes();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the dialog spans the full width and its
        // height fits the content.
        attributes.width = -1;
        attributes.height = -2;
        Dialog dialog7 = this.activity.loadingDialog;
        dialog7.show();
        View view = this.activity.statusText;
        view.setOnClickListener(new TrimmerOpenClickListener(this.activity));
        View view2 = this.activity.subtitleText;
        view2.setOnClickListener(new TrimmerCloseClickListener(this.activity));
    }
}
