/*
 * Runnable that restores the DormeTixActivity view after a zoom change: it focuses the start
 * marker, applies the stored zoom level and the activity's zoomCenter to the waveform, then
 * redraws the markers.
 */
package app.dormetix;

import android.view.View;

import com.cyrara.audiovideoplayer.Activity.DormeTixActivity;
import com.cyrara.audiovideoplayer.dormeTix.MarkerView;
import com.cyrara.audiovideoplayer.dormeTix.WaveformView;

import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(activity, "this$0");
        View markerView = activity.startMarker;
        Intrinsics.checkNotNull(markerView);
        markerView.requestFocus();
        MarkerView markerView1 = activity.startMarker;
        Intrinsics.checkNotNull(markerView1);
        activity.focusMarker(markerView1);
        WaveformView waveformView = activity.waveformView;
        Intrinsics.checkNotNull(waveformView);
        // The level is fixed in the constructor, while the centre is read from the activity when
        // the runnable runs, so a later change to zoomCenter is picked up.
        waveformView.setZoomLevel(zoomLevel);
        WaveformView waveformView1 = activity.waveformView;
        Intrinsics.checkNotNull(waveformView1);
        waveformView1.setZoomCenter(activity.zoomCenter);
        activity.refreshMarkers();
    }
}
