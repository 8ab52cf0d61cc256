package app.dormetix;

import android.view.View;

import com.cyrara.audiovideoplayer.Activity.DormeTixActivity;
import com.cyrara.audiovideoplayer.dormeTix.MarkerView;
import com.cyrara.audiovideoplayer.dormeTix.WaveformView;

import runtime.Checks;

/**
 * Applies a zoom after the fact. It focuses the start marker, sets zoomLevel and the activity's
 * zoomCenter, then redraws the markers.
 */
public final class ZoomRunnable implements Runnable {
    public final DormeTixActivity activity;
    public final int zoomLevel;

    public ZoomRunnable(DormeTixActivity activity, int zoomLevel) {
        this.activity = activity;
        this.zoomLevel = zoomLevel;
    }

    @Override
    public final void run() {
        DormeTixActivity instance = DormeTixActivity.instance;
        Checks.checkNotNullParameter("this$0", activity);
        View markerView = activity.startMarker;
        Checks.checkNotNull(markerView);
        markerView.requestFocus();
        MarkerView markerView1 = activity.startMarker;
        Checks.checkNotNull(markerView1);
        activity.focusMarker(markerView1);
        WaveformView waveformView = activity.waveformView;
        Checks.checkNotNull(waveformView);
        // The level is set before the center, and refreshMarkers runs last so markers are placed
        // at the new zoom.
        waveformView.setZoomLevel(zoomLevel);
        WaveformView waveformView1 = activity.waveformView;
        Checks.checkNotNull(waveformView1);
        waveformView1.setZoomCenter(activity.zoomCenter);
        activity.refreshMarkers();
    }
}
