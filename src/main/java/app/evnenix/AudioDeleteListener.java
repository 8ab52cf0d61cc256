/*
 * Deletes one audio item when its dialog button is clicked. On Android 11 and later it builds the
 * item's MediaStore audio URI from the model's id and launches the system delete-consent request
 * through activity.audioDeleteLauncher, so the outcome arrives there rather than here. Earlier
 * versions delete activity.pendingAudioFile directly, which must be set before the click, then
 * rescan it and refresh the activity's audio lists.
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

import com.cyrara.audiovideoplayer.Model.MusicModel;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;

import java.util.ArrayList;

public final class AudioDeleteListener implements View.OnClickListener {

    public final BaseActivity activity;
    public final MusicModel model;
    public final Dialog dialog;

    public AudioDeleteListener(BaseActivity activity, MusicModel model, Dialog dialog) {
        this.activity = activity;
        this.model = model;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ArrayList<Uri> fileToDelete = new ArrayList<>();
        fileToDelete.add(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Long.valueOf(model.getId())));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PendingIntent pi =
                    MediaStore.createDeleteRequest(activity.baseActivity.getContentResolver(), fileToDelete);
            activity.audioDeleteLauncher.launch(new IntentSenderRequest.Builder(pi.getIntentSender()).build());
        } else {

            // A failed delete shows no message, and the dialog is still closed below.
            if (activity.pendingAudioFile.delete()) {
                new MediaScanner(activity.baseActivity,activity.pendingAudioFile);

                // Lists are refreshed only once the file is confirmed gone from disk; the rescan
                // started above runs asynchronously and is not awaited.
                if (!activity.pendingAudioFile.exists()) {
                    activity.refreshAudioLists();
                }
                Toast.makeText(activity.baseActivity,"Audio Deleted!",Toast.LENGTH_SHORT).show();
            }
        }
        dialog.dismiss();
    }
}
