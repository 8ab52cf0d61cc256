package callbacks;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.cyrara.audiovideoplayer.Utils.BaseActivity;

import java.io.File;

import app.evnenix.MediaScanner;

/**
 * Result of the write request a video rename asks for from Android 11 on: once granted, the file
 * is renamed as on older releases, both paths are scanned and the open lists updated.
 */
public final class PermissionResultCallback implements ActivityResultCallback<ActivityResult> {
    public final BaseActivity activity;

    public PermissionResultCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        BaseActivity activity = this.activity;
        // -1 is Activity.RESULT_OK
        if (result.getResultCode() == -1 && activity.selectedVideo != null && activity.renamedFile != null) {
            File oldFile = new File(activity.selectedVideo.getVideoPath());
            if (!oldFile.renameTo(activity.renamedFile)) {
                return;
            }
            new MediaScanner(activity.baseActivity, oldFile);
            new MediaScanner(activity.baseActivity, activity.renamedFile);
            activity.updateRenamedVideo();
        }
    }
}
