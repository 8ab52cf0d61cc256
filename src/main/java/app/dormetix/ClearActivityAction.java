package app.dormetix;

import android.app.Activity;

import com.cyrara.audiovideoplayer.Activity.MyApplication;

import actions.ActionCallback;

/**
 * ActionCallback that only reads MyApplication.currentActivity when executed.
 */
public final class ClearActivityAction implements ActionCallback {
    @Override
    public final void execute() {
        Activity activity = MyApplication.currentActivity;
    }
}
