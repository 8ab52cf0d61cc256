package app.dormetix;

import android.view.View;

import com.cyrara.audiovideoplayer.Activity.DormeTixActivity;

import runtime.Checks;

/**
 * Reveals the end marker by recording endMarkerFadedIn and making the marker fully opaque.
 */
public final class FadeInRunnable implements Runnable {
    public final DormeTixActivity activity;

    public FadeInRunnable(DormeTixActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DormeTixActivity instance = DormeTixActivity.instance;
        Checks.checkNotNullParameter("this$0", activity);
        activity.endMarkerFadedIn = true;
        View view = activity.endMarker;
        // endMarker must exist by the time this runs.
        Checks.checkNotNull(view);
        view.setAlpha(1.0f);
    }
}
