package com.cyrara.audiovideoplayer.videocutter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.cyrara.audiovideoplayer.R;

import java.io.File;
import java.lang.ref.WeakReference;

import app.task.VideoCutter;
import app.videotrimmer.listeners.CompletionListener;
import app.videotrimmer.listeners.ControlsClickListener;
import app.videotrimmer.listeners.ErrorListener;
import app.videotrimmer.listeners.OffsetListener;
import app.videotrimmer.listeners.PausePlaybackClickListener;
import app.videotrimmer.listeners.PlayClickListener;
import app.videotrimmer.listeners.PreparedListener;
import app.videotrimmer.listeners.ProgressSeekListener;
import app.videotrimmer.listeners.SaveDialogClickListener;
import app.videotrimmer.listeners.ScrubSeekListener;
import app.videotrimmer.listeners.StopClickListener;
import app.videotrimmer.listeners.TapGestureListener;
import app.videotrimmer.listeners.TrimmerDragListener;
import tc.OnOffsetChangedListener;
import tc.OnRangeDragListener;
import trimmer.K4LVideoListener;
import trimmer.TrimListener;

/**
 * The trimmer's timeline (@id/timeLine of activity_video_cutter): the video with its play and pause
 * buttons and a bar for the playback position, the size and times of the video, a bar for the
 * position inside the whole video, and under it the range bar whose two handles choose the part to
 * keep. Save asks for a name and cuts that part into the destination folder (app/task/VideoCutter);
 * Cancel stops the video and tells the listener. Positions are in milliseconds.
 */
public class MusicPlayerVideoTrimmer extends FrameLayout {
    /** Message that keeps the position in step with playback while the video plays. */
    public static final int SHOW_PROGRESS = 2;

    /** The "trimming" dialog shown while a cut runs; only one cut runs at a time. */
    public static Dialog progressDialog;

    public VideoView videoView;
    public View surfaceView;
    public ImageView playButton;
    public ImageView pauseButton;
    /** The playback position, 0 to the video's duration. */
    public SeekBar seekBar;
    /** The position inside the whole video, in thousandths, lined up with the range bar. */
    public SeekBar holderTopView;
    public RangeBar rangeBar;
    public View timeInfoContainer;
    public TextView sizeText;
    public TextView timeFrameText;
    public TextView timeText;

    /** The name dialog of a save, with its name field and export button. */
    public Dialog nameDialog;
    public EditText videoNameInput;
    public ImageView exportButton;

    public String videoPath;
    public String destinationPath;
    /** The longest part that may be chosen. */
    public int maxDuration;
    public int duration;
    /** The length of the chosen part. */
    public int trimDuration;
    public int startPosition;
    public int endPosition;
    /** Set when playback stopped at the end of the part, so the next tap plays it from its start. */
    public boolean resetToStart = true;

    public TrimListener trimListener;
    public K4LVideoListener videoListener;
    public final MessageHandler messageHandler = new MessageHandler(this);

    /** Losing the audio focus to another player pauses the video. */
    public final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // the AUDIOFOCUS_LOSS values are negative
            if (focusChange < 0 && videoView.isPlaying()) {
                messageHandler.removeMessages(SHOW_PROGRESS);
                videoView.pause();
                playButton.setVisibility(View.VISIBLE);
                pauseButton.setVisibility(View.GONE);
            }
        }
    };

    /** Posted by the play button: shows the position while playing and stops at the part's end. */
    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress(true);
            if (videoView.isPlaying()) {
                seekBar.postDelayed(this, 100);
            }
        }
    };

    public MusicPlayerVideoTrimmer(Context context) {
        super(context);
        init(context);
    }

    public MusicPlayerVideoTrimmer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MusicPlayerVideoTrimmer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_video_trimmer, this, true);
        surfaceView = findViewById(R.id.trimmer_surface);
        videoView = findViewById(R.id.trimmer_video_view);
        playButton = findViewById(R.id.trimmer_play);
        pauseButton = findViewById(R.id.trimmer_pause);
        seekBar = findViewById(R.id.trimmer_seekbar);
        holderTopView = findViewById(R.id.trimmer_position);
        rangeBar = findViewById(R.id.trimmer_range);
        timeInfoContainer = findViewById(R.id.trimmer_time_info);
        sizeText = findViewById(R.id.trimmer_size);
        timeFrameText = findViewById(R.id.trimmer_time_frame);
        timeText = findViewById(R.id.trimmer_time);
        setUpListeners();
    }

    private void setUpListeners() {
        // a tap on the video plays or pauses it; the video takes every touch
        final GestureDetector gestureDetector = new GestureDetector(getContext(), new TapGestureListener(this));
        videoView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });
        surfaceView.setOnClickListener(new ControlsClickListener(this));
        playButton.setOnClickListener(new PlayClickListener(this));
        pauseButton.setOnClickListener(new PausePlaybackClickListener(this));
        findViewById(R.id.trimmer_cancel).setOnClickListener(new StopClickListener(this));
        findViewById(R.id.trimmer_save).setOnClickListener(new SaveDialogClickListener(this));
        seekBar.setOnSeekBarChangeListener(new ScrubSeekListener(this));
        holderTopView.setOnSeekBarChangeListener(new ProgressSeekListener(this));
        rangeBar.setOnRangeDragListener(new TrimmerDragListener(this));
        rangeBar.setOnOffsetChangedListener(new OffsetListener(this));
        videoView.setOnPreparedListener(new PreparedListener(this));
        videoView.setOnCompletionListener(new CompletionListener(this));
        videoView.setOnErrorListener(new ErrorListener(this));
    }

    /** The longest part that may be chosen, in seconds. */
    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration * 1000;
    }

    public void setOnTrimVideoListener(TrimListener trimListener) {
        this.trimListener = trimListener;
    }

    public void setOnK4LVideoListener(K4LVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    /** The folder the cut is written to. */
    public void setDestinationPath(String destinationPath) {
        this.destinationPath = destinationPath;
    }

    public void setVideoURI(String videoPath) {
        this.videoPath = videoPath;
        sizeText.setText(Formatter.formatShortFileSize(getContext(), new File(videoPath).length()));
        videoView.setVideoPath(videoPath);
        videoView.requestFocus();
    }

    public void setVideoInformationVisibility(boolean visible) {
        timeInfoContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Stops what the trimmer has running: the position updates and the video. */
    public void cancelTrimming() {
        messageHandler.removeMessages(SHOW_PROGRESS);
        seekBar.removeCallbacks(progressRunnable);
        videoView.stopPlayback();
    }

    /**
     * Shows the playback position; with all, it also moves the position bar and the time, and
     * stops the video once it reaches the end of the chosen part.
     */
    public void updateProgress(boolean all) {
        if (duration == 0) {
            return;
        }
        int position = videoView.getCurrentPosition();
        if (all) {
            updateVideoProgress(position);
        }
        seekBar.setProgress(position);
    }

    private void updateVideoProgress(int time) {
        if (time >= endPosition) {
            messageHandler.removeMessages(SHOW_PROGRESS);
            videoView.pause();
            playButton.setVisibility(View.VISIBLE);
            pauseButton.setVisibility(View.GONE);
            resetToStart = true;
            return;
        }
        setProgressBarPosition(time);
        setTimeVideo(time);
    }

    /**
     * Without a destination set, cuts go to the top of the external storage.
     */
    public static String getDestinationPath(MusicPlayerVideoTrimmer trimmer) {
        if (trimmer.destinationPath == null) {
            trimmer.destinationPath = Environment.getExternalStorageDirectory().getPath() + File.separator;
        }
        return trimmer.destinationPath;
    }

    /** Insets the position bar by a handle's width, so its ends line up with the handles. */
    public static void handleOffsetChanged(MusicPlayerVideoTrimmer trimmer, int offset) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) trimmer.holderTopView.getLayoutParams();
        if (params.leftMargin != offset || params.rightMargin != offset) {
            params.setMargins(offset, params.topMargin, offset, params.bottomMargin);
            trimmer.holderTopView.setLayoutParams(params);
        }
    }

    /**
     * The video is ready: a video longer than the longest part gets that part chosen around its
     * middle, any other the whole video; the video stands at the part's start.
     */
    public static void handlePrepared(MusicPlayerVideoTrimmer trimmer, MediaPlayer mediaPlayer) {
        trimmer.duration = mediaPlayer.getDuration();
        trimmer.playButton.setVisibility(View.VISIBLE);
        trimmer.seekBar.setMax(trimmer.duration);
        trimmer.setSeekBarPosition();
        trimmer.setTimeFrames();
        trimmer.setTimeVideo(trimmer.startPosition);
        if (trimmer.videoListener != null) {
            trimmer.videoListener.onVideoReady();
        }
    }

    /** A drag of the position bar stays inside the chosen part. */
    public static void handleProgressChanged(MusicPlayerVideoTrimmer trimmer, int progress, boolean fromUser) {
        int position = (int) ((trimmer.duration * (long) progress) / 1000L);
        if (fromUser) {
            if (position < trimmer.startPosition) {
                trimmer.setProgressBarPosition(trimmer.startPosition);
                position = trimmer.startPosition;
            } else if (position > trimmer.endPosition) {
                trimmer.setProgressBarPosition(trimmer.endPosition);
                position = trimmer.endPosition;
            }
            trimmer.setTimeVideo(position);
        }
    }

    /** Letting go of the position bar pauses the video there. */
    public static void handleStopTrackingTouch(MusicPlayerVideoTrimmer trimmer, SeekBar seekBar) {
        trimmer.messageHandler.removeMessages(SHOW_PROGRESS);
        trimmer.videoView.pause();
        trimmer.playButton.setVisibility(View.VISIBLE);
        trimmer.pauseButton.setVisibility(View.GONE);
        int position = (int) ((trimmer.duration * (long) seekBar.getProgress()) / 1000L);
        trimmer.videoView.seekTo(position);
        trimmer.setTimeVideo(position);
        trimmer.updateProgress(false);
    }

    /** A handle moved to value percent of the video: 0 is the start handle, 1 the end handle. */
    public static void handleThumbSeek(MusicPlayerVideoTrimmer trimmer, int index, float value) {
        if (index == 0) {
            trimmer.startPosition = (int) ((trimmer.duration * value) / 100L);
            trimmer.videoView.seekTo(trimmer.startPosition);
        } else if (index == 1) {
            trimmer.endPosition = (int) ((trimmer.duration * value) / 100L);
        }
        trimmer.setProgressBarPosition(trimmer.startPosition);
        trimmer.setTimeFrames();
        trimmer.trimDuration = trimmer.endPosition - trimmer.startPosition;
    }

    private void setSeekBarPosition() {
        if (duration >= maxDuration) {
            startPosition = duration / 2 - maxDuration / 2;
            endPosition = duration / 2 + maxDuration / 2;
        } else {
            startPosition = 0;
            endPosition = duration;
        }
        rangeBar.setThumbValue(0, (startPosition * 100f) / duration);
        rangeBar.setThumbValue(1, (endPosition * 100f) / duration);
        // the part chosen now is the longest allowed
        rangeBar.setMaxRange(((endPosition - startPosition) * 100f) / duration);
        setProgressBarPosition(startPosition);
        videoView.seekTo(startPosition);
        trimDuration = endPosition - startPosition;
    }

    private void setProgressBarPosition(int position) {
        if (duration > 0) {
            holderTopView.setProgress((int) ((1000L * position) / duration));
        }
    }

    private void setTimeFrames() {
        String seconds = getContext().getString(R.string.trimmer_seconds);
        timeFrameText.setText(String.format("%s %s - %s %s", VideoCutter.formatTime(startPosition), seconds,
                VideoCutter.formatTime(endPosition), seconds));
    }

    private void setTimeVideo(int position) {
        String seconds = getContext().getString(R.string.trimmer_seconds);
        timeText.setText(String.format("%s %s", VideoCutter.formatTime(position), seconds));
    }

    /**
     * While message SHOW_PROGRESS is handled, it shows the position and asks again 10 ms later as
     * long as the video plays.
     */
    public static final class MessageHandler extends Handler {
        private final WeakReference<MusicPlayerVideoTrimmer> trimmer;

        MessageHandler(MusicPlayerVideoTrimmer trimmer) {
            super(Looper.getMainLooper());
            this.trimmer = new WeakReference<>(trimmer);
        }

        @Override
        public void handleMessage(Message msg) {
            MusicPlayerVideoTrimmer view = trimmer.get();
            if (view == null || view.videoView == null) {
                return;
            }
            view.updateProgress(true);
            if (view.videoView.isPlaying()) {
                sendEmptyMessageDelayed(SHOW_PROGRESS, 10);
            }
        }
    }

    /**
     * The bar with the two handles that choose the part to keep. Each handle stands for a value in
     * percent of the video: the start handle sits left of its value, the end handle right of it.
     * The handles don't cross, stay within the video, and keep at most maxRange apart (dragging one
     * further pulls the other along).
     */
    public static class RangeBar extends View {
        private final float thumbWidth;
        private final float[] values = {0f, 100f};
        private float maxRange = 100f;
        private int active = -1;
        private float lastX;
        private final Paint paint = new Paint();
        private OnRangeDragListener dragListener;
        private OnOffsetChangedListener offsetListener;

        public RangeBar(Context context, AttributeSet attrs) {
            super(context, attrs);
            thumbWidth = 16 * getResources().getDisplayMetrics().density;
        }

        public void setOnRangeDragListener(OnRangeDragListener dragListener) {
            this.dragListener = dragListener;
        }

        public void setOnOffsetChangedListener(OnOffsetChangedListener offsetListener) {
            this.offsetListener = offsetListener;
        }

        public void setThumbValue(int index, float value) {
            values[index] = value;
            invalidate();
        }

        public void setMaxRange(float maxRange) {
            this.maxRange = maxRange;
        }

        private float track() {
            return Math.max(1f, getWidth() - 2 * thumbWidth);
        }

        private float xOf(int index) {
            return thumbWidth + values[index] * track() / 100f;
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            if (offsetListener != null) {
                offsetListener.onOffsetChanged(w, (int) thumbWidth);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float start = xOf(0);
            float end = xOf(1);
            float height = getHeight();
            paint.setColor(0xFF555555);
            canvas.drawRect(thumbWidth, 0, getWidth() - thumbWidth, height, paint);
            paint.setColor(0xFF43A047);
            canvas.drawRect(start, 0, end, height, paint);
            paint.setColor(0xFFFFB300);
            canvas.drawRect(start - thumbWidth, 0, start, height, paint);
            canvas.drawRect(end, 0, end + thumbWidth, height, paint);
        }

        /** The handle under x, the nearer one where both are; -1 for none. */
        private int thumbAt(float x) {
            float start = xOf(0);
            float end = xOf(1);
            boolean onStart = x >= start - 1.5f * thumbWidth && x <= start + thumbWidth / 2;
            boolean onEnd = x >= end - thumbWidth / 2 && x <= end + 1.5f * thumbWidth;
            if (onStart && onEnd) {
                return Math.abs(x - (start - thumbWidth / 2)) <= Math.abs(x - (end + thumbWidth / 2)) ? 0 : 1;
            }
            return onStart ? 0 : onEnd ? 1 : -1;
        }

        private void move(int index, float value) {
            float v = Math.max(0f, Math.min(100f, value));
            if (index == 0 && v > values[1]) {
                v = values[1];
            } else if (index == 1 && v < values[0]) {
                v = values[0];
            }
            values[index] = v;
            if (dragListener != null) {
                dragListener.onDragMove(index, v);
            }
            if (values[1] - values[0] > maxRange) {
                int other = 1 - index;
                values[other] = index == 0 ? values[0] + maxRange : values[1] - maxRange;
                if (dragListener != null) {
                    dragListener.onDragSeek(other, values[other]);
                }
            }
            if (dragListener != null) {
                dragListener.onDragSeek(index, v);
            }
            invalidate();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    active = thumbAt(x);
                    if (active < 0) {
                        return false;
                    }
                    lastX = x;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (dragListener != null) {
                        dragListener.onDragStart(active, values[active]);
                    }
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (active < 0) {
                        return false;
                    }
                    move(active, values[active] + (x - lastX) * 100f / track());
                    lastX = x;
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (active < 0) {
                        return false;
                    }
                    if (dragListener != null) {
                        dragListener.onDragEnd(active, values[active]);
                    }
                    active = -1;
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }
    }
}
