package com.cyrara.audiovideoplayer.dormeTix;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.cyrara.audiovideoplayer.dormeTix.soundfile.SoundFile;

/**
 * The audio cutter's waveform: a vertical line per pixel from the song's frame gains, the part
 * between the markers in another colour, and a line where playback is. The zoom level sets the
 * pixels per frame (ZOOM_FACTORS); seconds become frames through scaleNumerator (the sample rate)
 * over scaleDenominator (samples per frame). Drags and pinches go to the listener, the cutter
 * screen.
 */
public class WaveformView extends View {

    public interface WaveformListener {
        void waveformTouchStart(float x);

        void waveformTouchMove(float x);

        void waveformZoomIn();

        void waveformZoomOut();

        void waveformDraw();
    }

    /** Pixels per frame at each zoom level. */
    private static final double[] ZOOM_FACTORS = {0.25, 0.5, 1, 2, 4};

    public int scaleNumerator = 1;
    public int scaleDenominator = 1;

    /** Frame gains, 0 to 1. */
    private double[] heights;
    private int zoomLevel;
    private int offset;
    private int selectionStart;
    private int selectionEnd;
    private int playback = -1;
    private WaveformListener listener;
    private final Paint selectedPaint = new Paint();
    private final Paint unselectedPaint = new Paint();
    private final Paint playbackPaint = new Paint();
    private final ScaleGestureDetector scaleDetector;
    private float scaleSpan;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedPaint.setColor(Color.parseColor("#3F2B96"));
        unselectedPaint.setColor(Color.parseColor("#B0BEC5"));
        playbackPaint.setColor(Color.parseColor("#E53935"));
        playbackPaint.setStrokeWidth(2);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                scaleSpan = detector.getCurrentSpan();
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // a zoom step for each 40 pixels the fingers move apart or together
                float span = detector.getCurrentSpan();
                if (listener != null && span - scaleSpan > 40) {
                    listener.waveformZoomIn();
                    scaleSpan = span;
                } else if (listener != null && span - scaleSpan < -40) {
                    listener.waveformZoomOut();
                    scaleSpan = span;
                }
                return true;
            }
        });
    }

    public void setListener(WaveformListener listener) {
        this.listener = listener;
    }

    public boolean hasSoundFile() {
        return heights != null;
    }

    /** Takes the song's gains and starts at the closest zoom that shows the whole song. */
    public void setSoundFile(SoundFile soundFile) {
        scaleNumerator = soundFile.getSampleRate();
        scaleDenominator = soundFile.getSamplesPerFrame();
        int[] gains = soundFile.getFrameGains();
        int max = 1;
        for (int gain : gains) {
            max = Math.max(max, gain);
        }
        heights = new double[gains.length];
        for (int i = 0; i < gains.length; i++) {
            heights[i] = (double) gains[i] / max;
        }
        zoomLevel = 0;
        while (zoomLevel + 1 < ZOOM_FACTORS.length && heights.length * ZOOM_FACTORS[zoomLevel + 1] <= getWidth()) {
            zoomLevel++;
        }
        offset = 0;
        invalidate();
    }

    /** The width of the whole song in pixels. */
    public int maxPos() {
        return heights == null ? 0 : (int) (heights.length * ZOOM_FACTORS[zoomLevel]);
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public boolean canZoomIn() {
        return zoomLevel < ZOOM_FACTORS.length - 1;
    }

    public boolean canZoomOut() {
        return zoomLevel > 0;
    }

    public void setZoomLevel(int zoomLevel) {
        this.zoomLevel = Math.max(0, Math.min(ZOOM_FACTORS.length - 1, zoomLevel));
        invalidate();
    }

    /** Scrolls so that the pixel center is in the middle of the view. */
    public void setZoomCenter(int center) {
        setOffset(center - getWidth() / 2);
    }

    public int getOffset() {
        return offset;
    }

    /** The first pixel shown; the song's end never scrolls past the middle of the view. */
    public void setOffset(int offset) {
        this.offset = Math.max(0, Math.min(offset, maxPos() - getWidth() / 2));
        invalidate();
    }

    /** The selection, in pixels. */
    public void setParameters(int start, int end) {
        selectionStart = start;
        selectionEnd = end;
        invalidate();
    }

    /** The playback position in pixels, -1 for none. */
    public void setPlayback(int position) {
        playback = position;
        invalidate();
    }

    private double pixelsPerSecond() {
        return ZOOM_FACTORS[zoomLevel] * scaleNumerator / scaleDenominator;
    }

    public int secondsToPixels(double seconds) {
        return (int) Math.floor(seconds * pixelsPerSecond() + 0.5);
    }

    public double pixelsToSeconds(int pixels) {
        return pixels / pixelsPerSecond();
    }

    public int millisToPixels(int millis) {
        return (int) Math.floor(millis * pixelsPerSecond() / 1000 + 0.5);
    }

    public int pixelsToMillis(int pixels) {
        return (int) Math.floor(pixels * 1000 / pixelsPerSecond() + 0.5);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (listener == null || scaleDetector.isInProgress()) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            listener.waveformTouchStart(event.getX());
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
            listener.waveformTouchMove(event.getX());
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (heights == null) {
            return;
        }
        float middle = getHeight() / 2f;
        for (int x = 0; x < getWidth() && x + offset < maxPos(); x++) {
            int pixel = x + offset;
            float height = (float) (heights[(int) (pixel / ZOOM_FACTORS[zoomLevel])] * (middle - 1));
            Paint paint = pixel >= selectionStart && pixel < selectionEnd ? selectedPaint : unselectedPaint;
            canvas.drawLine(x, middle - height, x, middle + 1 + height, paint);
        }
        if (playback >= 0) {
            canvas.drawLine(playback - offset, 0, playback - offset, getHeight(), playbackPaint);
        }
        if (listener != null) {
            listener.waveformDraw();
        }
    }
}
