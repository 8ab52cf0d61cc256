/*
 * Runs after ConvertClickListener's ad step and opens SelectConvertingListActivity for a result
 * through EightDActivity's ActivityLauncher.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;

import com.cyrara.audiovideoplayer.Activity.EightDMusic.EightDActivity;
import com.cyrara.audiovideoplayer.Activity.EightDMusic.SelectConvertingListActivity;
import callbacks.ActionCallback;
import kotlin.jvm.internal.Intrinsics;
import handlers.ConvertResultCallback;
import app.evnenix.ActivityLauncher;

public final class OpenConvertingListListener implements ActionCallback {
    public final EightDActivity activity;

    public OpenConvertingListListener(EightDActivity eightDActivity) {
        this.activity = eightDActivity;
    }

    @Override
    public final void onAction() {
        EightDActivity eightDActivity = EightDActivity.instance;
        EightDActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Context context = this$0.baseActivity;
        Intent intent = new Intent(context, SelectConvertingListActivity.class);
        ConvertResultCallback resultCallback = new ConvertResultCallback(this$0);
        ActivityLauncher activityLauncher = this$0.activityLauncher;
        // The callback is stored on the shared launcher before launch, so the
        // ConvertResultCallback bound to this activity receives the picked list. Assigning a
        // different callback before the picker returns would replace it.
        activityLauncher.callback = resultCallback;
        activityLauncher.launcher.launch(intent);
    }
}
