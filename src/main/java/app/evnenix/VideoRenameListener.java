/*
 * Renames a video to the name typed in the dialog. The typed text is reduced to a base name, the
 * target path is built beside the current file and stored on the activity, and the name is
 * rejected if it is blank or if the path matches a video already in VideoUtilsKt.videos. On
 * Android 11 and later only a MediaStore write-consent request is launched. Earlier versions
 * rename on disk, rescan both paths and ask the activity to update its entry.
 */
package app.evnenix;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentUris;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.IntentSenderRequest;

import app.video.popup.VideoUtilsKt;
import com.cyrara.audiovideoplayer.Model.VideoModel;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class VideoRenameListener implements View.OnClickListener {

    public final BaseActivity activity;
    public final VideoModel model;
    public final EditText nameField;
    public final Dialog dialog;

    public VideoRenameListener(BaseActivity activity, VideoModel model, EditText nameField, Dialog dialog) {
        this.activity   = activity;
        this.model      = model;
        this.nameField  = nameField;
        this.dialog     = dialog;
    }

    @Override
    public void onClick(View v) {
        ArrayList<VideoModel> videos = VideoUtilsKt.videos;
        VideoModel videoModel = model;
        String extension = VideoUtilsKt.getFileExtension(videoModel.getVideoPath());
        // Every occurrence of the extension is removed here and one copy is appended when the
        // target is built, so typing the name with or without the extension gives the same file.
        // If the extension were ".mp4", both "clip" and "clip.mp4" become clip.mp4, while "a.mp4b"
        // becomes ab.mp4.
        String renameName = nameField.getText().toString().replace(extension, "");
        // selectedVideo and renamedFile are written before any check, so they change even when the
        // name is then rejected.
        activity.selectedVideo = videoModel;
        File rename = new File(new File(videoModel.getVideoPath()).getParent() + File.separator + renameName + extension);
        activity.renamedFile = rename;
        // Whitespace-only names fail the trimmed test and get a field error instead.
        if (!renameName.isEmpty() && !renameName.trim().equals("")) {
            File selectedFile = activity.renamedFile;
            String videoPath = selectedFile.getAbsolutePath();
            boolean isFileNameExist = false;
            // Compares absolute paths as exact strings against the in-memory list. Keeping the
            // current name matches the video's own entry if that entry is listed.
            Iterator<VideoModel> iterator = VideoUtilsKt.videos.iterator();
            while (iterator.hasNext()) {
                if (Objects.equals(iterator.next().getVideoPath(), videoPath)) {
                    isFileNameExist = true;
                    break;
                }
            }

            // The dialog stays open here so the user can choose another name.
            if (isFileNameExist) {
                Toast.makeText(activity.baseActivity, "File Name Already Exists!", Toast.LENGTH_SHORT).show();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    ArrayList<Uri> file_to_delete = new ArrayList<Uri>();

                    Uri uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoModel.getId());
                    if (uri != null) {
                        file_to_delete.add(uri);
                    }
                    if (file_to_delete.size() > 0) {
                        // No rename happens in this branch; the write-consent result goes to
                        // activity.permissionLauncher.
                        PendingIntent pi = MediaStore.createWriteRequest(activity.baseActivity.getContentResolver(),
                                file_to_delete);
                        IntentSender sender = pi.getIntentSender();
                        if (sender != null) {
                            activity.permissionLauncher.launch(
                                    new IntentSenderRequest.Builder(sender).build()
                            );
                        }
                    }
                } else {
                    ArrayList<VideoModel> videos2 = VideoUtilsKt.videos;
                    VideoUtilsKt.getFileExtension(videoModel.getVideoPath());
                    // The old and new paths are both scanned so MediaStore drops the old entry and
                    // indexes the new one. A failed rename shows a message and leaves the dialog open.
                    if (!new File(videoModel.getVideoPath()).renameTo(activity.renamedFile)) {
                        Toast.makeText(activity.baseActivity, "Rename Failed!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    new MediaScanner(activity.baseActivity, new File(videoModel.getVideoPath()));
                    new MediaScanner(activity.baseActivity, activity.renamedFile);
                    // The scans are asynchronous, so this runs before MediaStore has indexed the
                    // new path.
                    activity.updateRenamedVideo();
                }

                // Reached on Android 11 and later once the consent step has run, and on earlier
                // versions only after a successful rename.
                dialog.dismiss();
            }
        } else {
            nameField.setError("Enter any Name!");
        }
    }
}
