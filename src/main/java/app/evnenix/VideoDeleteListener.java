/*
 * Deletes one video item when its dialog button is clicked. On Android 11 and later it builds the
 * item's MediaStore video URI and launches the system delete-consent request through
 * activity.videoDeleteLauncher, whose result is handled there. Earlier versions delete
 * activity.pendingVideoFile directly, which must be set beforehand, then rescan it and refresh the
 * video lists through a static BaseActivity method.
 */
package app.evnenix;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ContentUris;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.IntentSenderRequest;

import com.cyrara.audiovideoplayer.Model.VideoModel;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;

import java.util.ArrayList;

public final class VideoDeleteListener implements View.OnClickListener {

    public final BaseActivity activity;
    public final VideoModel model;
    public final Dialog dialog;

    public VideoDeleteListener(BaseActivity activity, VideoModel model, Dialog dialog) {
        this.activity = activity;
        this.model = model;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ArrayList<Uri> fileToDelete = new ArrayList<>();
        fileToDelete.add(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, model.getId()));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PendingIntent pi = MediaStore.createDeleteRequest(activity.baseActivity.getContentResolver(), fileToDelete);
            activity.videoDeleteLauncher.launch(new IntentSenderRequest.Builder(pi.getIntentSender()).build());
        } else {
            if (activity.pendingVideoFile.delete()) {
                new MediaScanner(activity.baseActivity,activity.pendingVideoFile);

                // Lists are refreshed only when the file is confirmed gone; the rescan started
                // above is asynchronous and is not awaited.
                if (!activity.pendingVideoFile.exists()) {
                    BaseActivity.refreshVideoLists();
                }
                Toast.makeText(activity.baseActivity,"Video Deleted!",Toast.LENGTH_SHORT).show();
            }
        }
        // Runs on every path, including a failed delete, which shows no message.
        dialog.dismiss();
    }
}
