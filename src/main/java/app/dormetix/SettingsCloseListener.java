/*
 * Close button of the settings screen that only finishes the activity held in the field.
 */
package app.dormetix;

import android.app.Activity;
import android.view.View;

import com.cyrara.audiovideoplayer.Activity.SettingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsCloseListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SettingsCloseListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingActivity instance = SettingActivity.instance;
        // The local shadows the field with the same object typed as plain Activity, since only
        // finish() is needed.
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
