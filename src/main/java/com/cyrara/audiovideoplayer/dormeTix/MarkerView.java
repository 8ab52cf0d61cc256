package com.cyrara.audiovideoplayer.dormeTix;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A marker of the audio cutter (the start or the end of the part to cut). Drags and focus go to
 * the listener, the cutter screen, which moves the marker.
 */
public class MarkerView extends ImageView {

    public interface MarkerListener {
        void markerTouchStart(MarkerView marker, float x);

        void markerTouchMove(MarkerView marker, float x);

        void focusMarker(MarkerView marker);
    }

    private MarkerListener listener;

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
    }

    public void setListener(MarkerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        // raw x: the marker itself moves under the finger
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            requestFocus();
            listener.markerTouchStart(this, event.getRawX());
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            listener.markerTouchMove(this, event.getRawX());
        }
        return true;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus && listener != null) {
            listener.focusMarker(this);
        }
    }
}
