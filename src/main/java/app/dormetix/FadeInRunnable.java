/*
 * Runnable that marks the DormeTixActivity end marker as faded in and sets its alpha to fully
 * opaque, mirroring the start-marker case in DeferredUiTask.
 */
package app.dormetix;

import android.view.View;

import com.cyrara.audiovideoplayer.Activity.DormeTixActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FadeInRunnable implements Runnable {
    public final DormeTixActivity activity;

    public FadeInRunnable(DormeTixActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DormeTixActivity instance = DormeTixActivity.instance;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.endMarkerFadedIn = true;
        // Throws if endMarker has not been created yet.
        View view = activity.endMarker;
        Intrinsics.checkNotNull(view);
        view.setAlpha(1.0f);
    }
}
