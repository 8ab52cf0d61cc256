/*
 * Turns touches on the video view into taps and swipe gestures, keeping all gesture state in
 * fields of VideoPlayerActivity. onTouch first tells a tap from a drag using a 50-pixel threshold;
 * a tap toggles the controls, and a drag goes through handleActionDown, handleActionMove and
 * handleActionUp. The first real move fixes the mode for the rest of the touch: vertical swipes
 * set volume (right half) or brightness (left half) relative to their touch-down values, and
 * horizontal swipes seek relative to the touch-down seek position. On release, a player paused by
 * seeking resumes and HideViewsTask hides the level views later.
 */
package com.cyrara.audiovideoplayer.Activity.VideoPlayer;

import android.media.AudioManager;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.cyrara.audiovideoplayer.R;

public final class GestureTouchListener implements View.OnTouchListener {
    public final VideoPlayerActivity activity;
    public final View volumeView;
    public final View brightnessView;
    public final AudioManager audioManager;

    /**
     * Touch-down point used only by the tap/drag test in onTouch; handleActionDown keeps its own
     * copy in the activity.
     */
    public float downX, downY;
    public float moveX, moveY;

    public GestureTouchListener(VideoPlayerActivity activity, View volumeView, View brightnessView, AudioManager audioManager) {
        this.activity = activity;
        this.volumeView = volumeView;
        this.brightnessView = brightnessView;
        this.audioManager = audioManager;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // This switch only decides tap versus drag: a move more than 50 px from the down point on
        // either axis marks the touch as moved, and a release with no such move and within 50 px
        // on both axes counts as a tap.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = event.getX();
                moveY = event.getY();

                float disX = Math.abs(downX - moveX);
                float disY = Math.abs(downY - moveY);

                if (disX > 50 || disY > 50) {
                    activity.isTouchMoved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                float upX = event.getX();
                float upY = event.getY();

                if (!activity.isTouchMoved) {
                    float offsetXValue = Math.abs(downX - upX);
                    float offsetYValue = Math.abs(downY - upY);

                    if (offsetXValue <= 50 && offsetYValue <= 50) {
                        performClickActions();
                    }
                } else {
                    // A dragged touch gives no tap; clearing the flag here, before handleActionUp
                    // runs below, readies it for the next touch.
                    activity.isTouchMoved = false;
                }

                break;
            default:
                break;
        }

        // A second finger going down marks a multi-touch gesture
        if (event.getAction() == MotionEvent.ACTION_POINTER_2_DOWN && event.getPointerCount() == 2) {
            activity.isMultiTouch = true;
        }

        // The switch above has already updated isTouchMoved, so the move that crosses the 50 px
        // threshold is also the first one handleActionMove acts on. Release handling runs only
        // when a single pointer is left.
        if (event.getAction() == MotionEvent.ACTION_DOWN && !activity.isMultiTouch) {
            handleActionDown(event);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && !activity.isMultiTouch) {
            handleActionMove(event, view);
        } else if (event.getPointerCount() == 1 && event.getAction() == MotionEvent.ACTION_UP) {
            handleActionUp(event);
        }

        // Returning false leaves the event unconsumed, so the view's own onTouchEvent still runs;
        // whether later events of the gesture reach this listener depends on that handler claiming
        // the down event.
        return false;
    }

    /**
     * Toggle the player controls on a tap.
     */
    private void performClickActions() {
        // When unlocked, a tap toggles the main and secondary controls (hiding also hides the
        // extra controls) and the unlock view is kept hidden; when locked, only the unlock view is
        // toggled. controlsOffset follows visibility: 50 while shown, 0 while hidden.
        boolean isUnlocked = !activity.isLocked;
        if (isUnlocked) {
            if (activity.controlsView.getVisibility() != View.GONE) {
                activity.unlockView.setVisibility(View.GONE);
                activity.onControlsHidden();
                activity.controlsOffset = 0;
                activity.controlsView.setVisibility(View.GONE);
                activity.controlsHidden = true;
                activity.extraControlsView.setVisibility(View.GONE);
                activity.secondaryControlsView.setVisibility(View.GONE);
            } else {
                activity.unlockView.setVisibility(View.GONE);
                activity.onControlsShown();
                activity.controlsView.setVisibility(View.VISIBLE);
                activity.secondaryControlsView.setVisibility(View.VISIBLE);
                activity.controlsOffset = 50;
            }
        } else {
            if (activity.unlockView.getVisibility() != View.GONE) {
                activity.unlockView.setVisibility(View.GONE);
                activity.onControlsHidden();
                activity.controlsOffset = 0;
            } else {
                activity.unlockView.setVisibility(View.VISIBLE);
                activity.onControlsShown();
                activity.controlsOffset = 50;
            }
        }
    }

    /**
     * Handle ACTION_DOWN gesture to initialize gesture tracking.
     */
    private void handleActionDown(MotionEvent event) {
        // Snapshots everything the rest of the gesture is measured against: touch point and time,
        // starting volume, brightness and seek position; it also re-enables both gesture kinds
        // with gestureMode 0, meaning undecided.
        activity.lastTouchX = event.getX();
        activity.lastTouchY = event.getY();
        activity.touchDownX = event.getX();  // Initial X for swipe
        activity.touchDownY = event.getY();  // Initial Y for swipe
        activity.touchDownTime = System.currentTimeMillis();

        int e = activity.getResources().getDimensionPixelSize(R.dimen.widthmeasure);
        // swipeRange works out to minus the widthmeasure dimension, which adjustVolumeOrBrightness
        // uses as the swipe length that spans the whole bar range.
        activity.swipeBaseY = activity.lastTouchY - e;
        activity.swipeRange = activity.swipeBaseY - activity.lastTouchY;

        activity.startVolume = activity.volumeBar.getProgress();
        activity.startBrightness = activity.brightnessBar.getProgress();
        activity.isGestureStart = true;
        activity.allowVerticalGesture = true;
        activity.allowSeekGesture = true;
        activity.gestureMode = 0;
        activity.resumeAfterSeek = false;
        activity.seekStartX = event.getX();
        activity.seekStartPosition = activity.seekBar.getProgress();
    }

    /**
     * Handle ACTION_MOVE gesture for volume, brightness, or seek adjustments.
     */
    private void handleActionMove(MotionEvent event, View view) {
        if (activity.isLocked) {
            return;
        }

        if (activity.isTouchMoved) {
            // lastTouchX/Y are updated after every move, so the direction test compares only the
            // latest step. While the mode is undecided, a mostly vertical step goes to volume or
            // brightness (mode 1) and any other step goes to seek (mode 2); each handler turns off
            // the other kind on its first call, so the mode holds until the next down event.
            float xDistance = event.getX() - activity.lastTouchX;
            float yDistance = event.getY() - activity.lastTouchY;

            // Adjust volume, brightness, or seek based on gesture direction
            if (activity.isGestureStart && Math.abs(xDistance) == 0 && Math.abs(yDistance) == 0) {
                // No movement since the last event, do nothing
            } else if ((activity.allowVerticalGesture && Math.abs(xDistance) < Math.abs(yDistance)) || activity.gestureMode == 1) {
                adjustVolumeOrBrightness(view, event);
            } else if (activity.allowSeekGesture || activity.gestureMode == 2) {
                adjustSeek(event);
            }

            // Update previous movement points
            activity.lastTouchX = event.getX();
            activity.lastTouchY = event.getY();
        }
    }

    /**
     * Adjust volume or brightness based on swipe direction.
     */
    private void adjustVolumeOrBrightness(View view, MotionEvent event) {
        // The first call fixes mode 1 and picks the target from where the finger is: right of the
        // view's middle shows volumeView, otherwise brightnessView. Later calls tell the target
        // apart by which of those views is visible.
        if (activity.gestureMode == 0) {
            activity.gestureMode = 1;
            activity.isGestureStart = false;
            activity.allowVerticalGesture = true;
            activity.allowSeekGesture = false;

            if (event.getX() > view.getWidth() / 2.0f) {
                volumeView.setVisibility(View.VISIBLE);
            } else {
                brightnessView.setVisibility(View.VISIBLE);
            }
        }

        // With e the widthmeasure dimension, finalPro reduces to max × (downY − y) / e, so swiping
        // up by e pixels adds the whole range. Example: down at y 800, e 300, max 15, finger at
        // 700 gives swipeBaseY 500, variableDisY (500 − 700) × 15 / −300 = 10 and finalPro 15 − 10
        // = 5.
        float variableDisY = (activity.swipeBaseY - event.getY()) * activity.volumeBar.getMaxprogess() / activity.swipeRange;
        int finalPro = (int) (activity.volumeBar.getMaxprogess() - variableDisY);

        if (volumeView.getVisibility() == View.VISIBLE) {
            // The new level is the touch-down level plus finalPro, so it follows the total swipe
            // rather than each step. Values above the max or below 0 only pin the bar; the stream
            // volume is written only for values in range, with no flags.
            int newVolume = activity.startVolume + finalPro;
            if (newVolume <= activity.volumeBar.getMaxprogess()) {
                if (newVolume < 0) {
                    activity.volumeBar.setProgress(0);
                } else {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, 0);
                    activity.volumeBar.setProgress(newVolume);
                }
            } else {
                activity.volumeBar.setProgress(activity.volumeBar.getMaxprogess());
            }
        } else if (brightnessView.getVisibility() == View.VISIBLE) {
            // Clamped as for volume; the window brightness is the bar value divided by 15, so for
            // example progress 6 gives 0.4.
            int newBrightness = activity.startBrightness + finalPro;
            if (newBrightness <= activity.brightnessBar.getMaxprogess()) {
                if (newBrightness < 0) {
                    activity.brightnessBar.setProgress(0);
                } else {
                    activity.brightnessBar.setProgress(newBrightness);
                    WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                    params.screenBrightness = newBrightness / 15f;
                    activity.getWindow().setAttributes(params);
                    activity.brightnessBar.setProgress(newBrightness);
                }
            } else {
                activity.brightnessBar.setProgress(activity.brightnessBar.getMaxprogess());
            }
        }
    }

    /**
     * Adjust seek position based on horizontal swipe.
     */
    private void adjustSeek(MotionEvent event) {
        // On the first call the seek mode is fixed and a playing player is paused, with
        // resumeAfterSeek telling handleActionUp to start it again.
        if (activity.gestureMode == 0) {
            if (VideoPlayerActivity.player.isPlaying()) {
                activity.resumeAfterSeek = true;
                activity.pausedBySeek = true;
                VideoPlayerActivity.player.pause();
            }
            activity.allowVerticalGesture = false;
            activity.isGestureStart = false;
            activity.allowSeekGesture = true;
            activity.gestureMode = 2;
        }

        // A swipe across the whole view seeks by one minute
        float distanceX = event.getX() - activity.seekStartX;
        // The offset is measured from the touch-down point and added to the seek bar progress
        // saved then, so each target is absolute for the gesture. Example: a 1080 px wide view and
        // a 270 px drag right seek 15000 ms past the start position; dragging left gives a
        // negative offset.
        int newSeek = (int) (distanceX * 60000 / activity.playerView.getWidth());

        // The player and bar are updated only when the millisecond offset differs from the one
        // stored on the previous move, so repeated moves to the same target cause no extra seeks.
        if (activity.lastSeekOffset != newSeek) {
            VideoPlayerActivity.player.seekTo(activity.seekStartPosition + newSeek);
            activity.seekBar.setProgress(activity.seekStartPosition + newSeek);
        }
        activity.lastSeekOffset = newSeek;
    }

    /**
     * Handle ACTION_UP gesture: resume playback after a seek and hide the gesture views.
     */
    private void handleActionUp(MotionEvent event) {
        // A touch that had a second pointer only clears the multi-touch flag here; no resume and
        // no hiding happen for it.
        if (activity.isMultiTouch) {
            activity.isMultiTouch = false;
        } else {
            if (activity.resumeAfterSeek) {
                VideoPlayerActivity.player.play();
            }
            activity.resumeAfterSeek = false;

            if (!activity.isLocked) {
                // The level views are hidden 300 ms later when the finger ends away from where it
                // went down or the touch lasted over 1000 ms; a release at the exact down point
                // within a second leaves them as they are.
                if (event.getX() != activity.touchDownX || event.getY() != activity.touchDownY || System.currentTimeMillis() - activity.touchDownTime > 1000L) {
                    new Handler().postDelayed(new HideViewsTask(this), 300L);
                }
            }
        }
    }
}
