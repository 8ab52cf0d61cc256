/*
 * Action callback whose onAction only reads MyApplication.currentActivity into a local and does no
 * other work.
 */
package app.dormetix;

import android.app.Activity;

import com.cyrara.audiovideoplayer.Activity.MyApplication;

import callbacks.ActionCallback;

public final class ClearActivityAction implements ActionCallback {
    @Override
    public final void onAction() {
        Activity activity = MyApplication.currentActivity;
    }
}
