/*
 * Requests media permissions from the start screen on click. It ignores clicks that come too
 * quickly, and picks the permissions by Android version. It hands the list, the llPermission view
 * and a ConsentCallback to a PermissionChecker, which it stores on the activity.
 */
package app.listeners2;

import android.os.Build;
import android.view.View;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.StartActivity;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.StartActivity.ConsentCallback;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;

import java.util.ArrayList;

import permissions.PermissionChecker;

public final class StartPermissionClickListener implements View.OnClickListener {
    public final StartActivity activity;

    public StartPermissionClickListener(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public final void onClick(View view) {
        StartActivity activity = this.activity;
        long currentTimeMillis = System.currentTimeMillis();
        // ignore repeated clicks within 500 ms
        if (currentTimeMillis - activity.createdTime >= 500L) {
            // createdTime is overwritten with this click's time, so the 500 ms window runs from
            // the last accepted click.
            activity.createdTime = currentTimeMillis;
            ArrayList<String> permissions = new ArrayList<>();
            String permission;
            // On API 33 and above the list is [READ_MEDIA_AUDIO]. Below API 33 it is
            // [WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE], in that order.
            if (Build.VERSION.SDK_INT > 32) {
                permission = "android.permission.READ_MEDIA_AUDIO";
            } else {
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
                permission = "android.permission.READ_EXTERNAL_STORAGE";
            }
            permissions.add(permission);
            BaseActivity context = activity.baseActivity;
            View permissionView = activity.findViewById(R.id.llPermission);
            ConsentCallback callback = new ConsentCallback(activity);
            // A new PermissionChecker is built on each accepted click and replaces any previous
            // one held in activity.dialog.
            activity.dialog = new PermissionChecker(context, permissions, true, permissionView, callback);
        }
    }
}
