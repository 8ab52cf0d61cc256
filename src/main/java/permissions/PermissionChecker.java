package permissions;

import android.content.pm.PackageManager;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.cyrara.audiovideoplayer.Utils.BaseActivity;

import java.util.ArrayList;
import java.util.Map;

/**
 * Checks the media permissions a screen needs and asks for them. While they are missing the
 * screen's permission panel shows, and a tap on it asks again; every check or answer is passed
 * on to the callback (granted or not). requestNow asks at once instead of only checking.
 */
public final class PermissionChecker {
    public final BaseActivity activity;
    public final ArrayList<String> permissions;
    public final View permissionView;
    public final PermissionCallback callback;
    public ActivityResultLauncher<String[]> launcher;

    public PermissionChecker(BaseActivity activity, ArrayList<String> permissions, boolean requestNow, View permissionView, PermissionCallback callback) {
        this.activity = activity;
        this.permissions = permissions;
        this.permissionView = permissionView;
        this.callback = callback;
        if (permissionView != null) {
            permissionView.setOnClickListener(view -> requestPermission());
        }
        if (requestNow) {
            requestPermission();
        } else {
            checkPermission();
        }
    }

    public final boolean isGranted() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public final void checkPermission() {
        boolean granted = isGranted();
        if (permissionView != null) {
            permissionView.setVisibility(granted ? View.GONE : View.VISIBLE);
        }
        callback.onPermissionResult(granted);
    }

    /**
     * Asks through the activity's result registry; permissions already held answer at once.
     */
    public final void requestPermission() {
        if (launcher == null) {
            launcher = activity.getActivityResultRegistry().register("permissions.PermissionChecker",
                    new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);
        }
        launcher.launch(permissions.toArray(new String[0]));
    }

    private void onResult(Map<String, Boolean> result) {
        launcher.unregister();
        launcher = null;
        checkPermission();
    }

    public interface PermissionCallback {
        void onPermissionResult(boolean granted);
    }
}
