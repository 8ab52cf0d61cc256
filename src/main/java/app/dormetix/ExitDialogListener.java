/*
 * Exit button of the splash screen's no-internet dialog: finishes the activity and its whole task
 * affinity, then dismisses the dialog.
 */
package app.dormetix;

import android.app.Dialog;
import android.view.View;

import com.cyrara.audiovideoplayer.Activity.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ExitDialogListener implements View.OnClickListener {
    public final SplashActivity activity;

    public ExitDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SplashActivity instance = SplashActivity.instance;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
        activity.finishAffinity();
        // noInternetDialog must be non-null, otherwise checkNotNull throws after the activity has
        // already been told to finish.
        Dialog dialog = activity.noInternetDialog;
        Intrinsics.checkNotNull(dialog);
        dialog.dismiss();
    }
}
