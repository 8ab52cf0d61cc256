/*
 * Draws a vertical level bar as a translucent track over the whole view, with a white fill rising
 * from the bottom to progress/maxprogress of its height. setProgress stores the value, reports it
 * to the listener when one is set, and redraws; setMaxprogress only redraws.
 */
package com.cyrara.audiovideoplayer.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.cyrara.audiovideoplayer.model.SoundProgressChangeListner;

/**
 * The player's vertical level bar (volume or brightness): a track filled from the bottom to
 * progress / max. Every new progress is reported to the listener.
 */
public class SoundView extends View {
    public int maxprogress = 15;
    public int progress = 0;
    public SoundProgressChangeListner listener;
    public final Paint trackPaint = new Paint();
    public final Paint levelPaint = new Paint();

    public SoundView(Context context) {
        this(context, null);
    }

    public SoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#55FFFFFF"));
        levelPaint.setColor(Color.WHITE);
    }

    public int getMaxprogess() {
        return maxprogress;
    }

    public void setMaxprogress(int max) {
        this.maxprogress = max;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // The listener is optional and hears every set value, including a repeat of the current
        // one.
        if (listener != null) {
            listener.onchange(progress);
        }
        invalidate();
    }

    public void setOnsoundProgressChangeListner(SoundProgressChangeListner listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, w, h, trackPaint);
        // A max of zero or less would divide by zero, so only the track is drawn.
        if (maxprogress > 0) {
            // The float cast avoids integer division: with max 15, progress 5 and height 300, the
            // fill starts at 300 - 100 = 200, filling the bottom third.
            canvas.drawRect(0, h - (float) h * progress / maxprogress, w, h, levelPaint);
        }
    }
}
