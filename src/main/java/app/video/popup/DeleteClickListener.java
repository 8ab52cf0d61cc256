/*
 * Opens a delete-confirmation dialog for one video when a popup menu item is tapped. On click it
 * stores the video's file on the activity as pendingVideoFile. It then fills a dialog with the
 * file name, formatted size and a Glide thumbnail. It gives the dialog's delete icon a
 * VideoDeleteListener built from the same activity, video and dialog. The popup is dismissed only
 * after the dialog is shown.
 */
package app.video.popup;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.cyrara.audiovideoplayer.Model.MusicModel;
import com.cyrara.audiovideoplayer.Model.VideoModel;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicListHelper;

import java.io.File;
import java.util.ArrayList;

import app.evnenix.VideoDeleteListener;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteClickListener implements View.OnClickListener {
    /**
     * The fields are set once in the constructor. onClick null-checks each one before use, so a
     * null argument fails on the click, not when the listener is built.
     */
    public final BaseActivity $activity;
    public final PopupWindow $popup;
    public final VideoModel $videoModel;

    public DeleteClickListener(PopupWindow popupWindow, VideoModel videoModel, BaseActivity baseActivity) {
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
        // This is written to the shared activity field before the dialog exists, so later code
        // reading pendingVideoFile sees this video's file. Tapping another video's delete item
        // replaces it.
        baseActivity.pendingVideoFile = new File(videoModel.getVideoPath());
        Dialog dialog = new Dialog(baseActivity.baseActivity);
        dialog.setContentView(R.layout.dialog_delete);
        // A transparent window background lets the layout's own shape show. The layout call sets
        // full width (-1, MATCH_PARENT) and content height (-2, WRAP_CONTENT).
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setLayout(-1, -2);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.ivDelete);
        ImageView imageView2 = (ImageView) dialog.findViewById(R.id.ivPlaylistThumb);
        TextView textView = (TextView) dialog.findViewById(R.id.tvName);
        TextView textView2 = (TextView) dialog.findViewById(R.id.tvArtist);
        TextView textView3 = (TextView) dialog.findViewById(R.id.tvSubText);
        TextView textView4 = (TextView) dialog.findViewById(R.id.tvHeader);
        textView3.setText("Are you sure for delete this Video?");
        textView4.setText("Delete Video");
        // This is the file name taken from the path, with its extension, rather than the model's
        // video name.
        textView.setText(baseActivity.pendingVideoFile.getName());
        ArrayList<MusicModel> arrayList = MusicListHelper.allSongs;
        // The artist text view is reused here to show the formatted file size.
        textView2.setText(MusicListHelper.formatFileSize(videoModel.getVideoPath()));
        BaseActivity baseActivity2 = baseActivity.baseActivity;
        Glide.with(baseActivity2).load(videoModel.getVideoPath()).centerCrop().placeholder(R.drawable.music_grid_plc_img).into(imageView2);
        // Nothing is deleted until the delete icon is tapped.
        imageView.setOnClickListener(new VideoDeleteListener(baseActivity, videoModel, dialog));
        dialog.show();
        popupWindow.dismiss();
    }
}
