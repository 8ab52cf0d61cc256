/*
 * Drives a linear indeterminate progress indicator made of two lines, each with a head and a tail.
 * One fraction running from 0 to 1 over an 1800 ms cycle sets all four trim positions.
 * startAnimator creates, once each, a repeating animator that loops forever and a finishing
 * animator; it then resets the segment state and starts the loop. restartAnimator cancels the loop
 * and plays the finisher over what remains of the cycle. Every value set through FRACTION_PROPERTY
 * recomputes the positions, applies any pending color change and invalidates the drawable.
 */
package app.progress.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Property;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;
import com.cyrara.audiovideoplayer.R;

import drawable.AnimatorsCallback;

import java.util.Arrays;

public final class LinearIndeterminateAnimator extends IndeterminateAnimator<ObjectAnimator> {
  /**
   * Entry i pairs with LINE_DELAYS[i] and interpolators[i]. Every segment ends within the 1800 ms
   * cycle: the first ends exactly at 1267 + 533 = 1800 ms, the last at 0 + 750 = 750 ms.
   */
  public static final int[] LINE_DURATIONS = new int[] {533, 567, 850, 750};
  public static final int[] LINE_DELAYS = new int[] {1267, 1000, 333, 0};

  /** The spec which configures the animation. */
  public final LinearProgressIndicatorSpec spec;

  /** Interpolators for the heads and tails of the two lines. */
  public final Interpolator[] interpolators;

  /** The fraction of indeterminate animation progress. */
  public float fraction;

  /** Animator that repeats the indeterminate cycle, and the one that finishes the current cycle. */
  public ObjectAnimator repeatingAnimator;
  public ObjectAnimator finishingAnimator;

   /** Index of current animation segment. */
  public int segmentIndex = 0;

  /** Whether a drawable color update is pending. */
  public boolean colorUpdatePending;

  @Nullable public AnimatorsCallback callback = null;

  public LinearIndeterminateAnimator(
      @NonNull Context context, @NonNull LinearProgressIndicatorSpec spec) {
    super(2);
    this.spec = spec;
    interpolators =
        new Interpolator[] {
            AnimationUtils.loadInterpolator(
                context, R.animator.linear_indeterminate_line1_head_interpolator),
            AnimationUtils.loadInterpolator(
                context, R.animator.linear_indeterminate_line1_tail_interpolator),
            AnimationUtils.loadInterpolator(
                context, R.animator.linear_indeterminate_line2_head_interpolator),
            AnimationUtils.loadInterpolator(
                context, R.animator.linear_indeterminate_line2_tail_interpolator)
        };
  }

  @Override
  public final void resetSegments() {
    segmentIndex = 0;

    // Reset the first two colors to the first indicator color.
    int firstColor = com.google.android.exoplayer2.ui.o.b(spec.c[0], drawable.alpha);
    segmentColors[0] = firstColor;
    segmentColors[1] = firstColor;
  }

  @Override
  public final void cancel() {
    if (repeatingAnimator != null) {
      repeatingAnimator.cancel();
    }
  }

  @Override
  public final void restartAnimator() {
    // Returns early when startAnimator has not created the finisher yet, or when the finisher is
    // already running, so a repeated call does not restart it.
    if (finishingAnimator == null || finishingAnimator.isRunning()) {
      return;
    }
    cancel();

    // If the drawable is hidden, the loop is still cancelled but nothing plays.
    if (drawable.isVisible()) {
      finishingAnimator.setFloatValues(fraction, 1f);
      // Scaling by the remaining fraction keeps the speed of a full cycle. At fraction 0.25 the
      // finisher runs 0.75 × 1800 = 1350 ms.
      finishingAnimator.setDuration((long) ((1f - fraction) * 1800f));
      finishingAnimator.start();
    }
  }

  @Override
  public final void startAnimator() {
    if (repeatingAnimator == null) {
      repeatingAnimator = ObjectAnimator.ofFloat(this, FRACTION_PROPERTY, 0f, 1f);
      repeatingAnimator.setDuration(1800L);
      // A null interpolator makes ValueAnimator run linearly, so the fraction tracks elapsed time.
      repeatingAnimator.setInterpolator(null);
      repeatingAnimator.setRepeatCount(ValueAnimator.INFINITE);
      repeatingAnimator.addListener(new RepeatingAnimatorListener(this));
    }

    if (finishingAnimator == null) {
      // Given a single value, the animator starts from the property's current fraction;
      // restartAnimator later sets both ends explicitly.
      finishingAnimator = ObjectAnimator.ofFloat(this, FRACTION_PROPERTY, 1f);
      finishingAnimator.setDuration(1800L);
      finishingAnimator.setInterpolator(null);
      finishingAnimator.addListener(new FinishingAnimatorListener(this));
    }

    // Initialize segment index and start color.
    segmentIndex = 0;
    int firstColor = com.google.android.exoplayer2.ui.o.b(spec.c[0], drawable.alpha);
    segmentColors[0] = firstColor;
    segmentColors[1] = firstColor;

    repeatingAnimator.start();
  }

  @Override
  public final void clearCallback() {
    callback = null;
  }

  @Override
  public final void setCallback(@Nullable AnimatedDrawable.StateCallback callback) {
    this.callback = callback;
  }

  // Fraction drawing progress of the indicator.
  public static final Property<LinearIndeterminateAnimator, Float> FRACTION_PROPERTY =
      new Property<LinearIndeterminateAnimator, Float>(
          Float.class, "animationFraction") {
        @Override
        public Float get(LinearIndeterminateAnimator object) {
          return object.fraction;
        }

        @Override
        public void set(LinearIndeterminateAnimator object, Float value) {
          object.fraction = value;
          // The fraction becomes milliseconds into the cycle; 0.5 gives 900.
          int currentTime = (int) (value * 1800f);

          for (int i = 0; i < 4; i++) {
            // At 900 ms, segment 2 gets (900 − 333) / 850 ≈ 0.667. Segment 0 gets a negative value
            // and segment 3 gets 1.2. The interpolator sees these out-of-range inputs; only its
            // output is clamped to 0..1.
            float d =
                (float) (currentTime - LINE_DELAYS[i])
                    / LINE_DURATIONS[i];
            // The range of line trimming value is  from 0 to 1.
            object.segmentPositions[
                    i] =
                Math.max(0f, Math.min(1f, object.interpolators[i].getInterpolation(d)));
          }

          // When the flag is set, every segment color becomes the color for the current
          // segmentIndex. The flag then clears, so the update happens once per request.
          if (object.colorUpdatePending) {
            int color = com.google.android.exoplayer2.ui.o.b(
                    object.spec.c[
                            object.segmentIndex],
                    object.drawable.alpha);
            Arrays.fill(object.segmentColors, color);
            object.colorUpdatePending = false;
          }
          // Asks the drawable to redraw with the new positions on every animated value.
          object.drawable.invalidateSelf();
        }
      };
}
