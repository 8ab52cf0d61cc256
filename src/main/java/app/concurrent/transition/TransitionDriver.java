/*
 * Abstract base for transition drivers. Subclasses supply the timer, metrics, logger, target
 * collection, value capture and playback. The base only stores an integer mode fixed at
 * construction and reads it in toString. The static factory picks one of two concrete subclasses
 * from the VM name and passes each the simple name of the given class.
 */
package app.concurrent.transition;

import android.view.ViewGroup;

import androidx.transition.Transition;

import capture.ViewValues;

import com.google.android.gms.internal.ads.a72;
import com.google.android.gms.internal.ads.fq0;
import com.google.android.gms.internal.ads.hl0;
import com.google.android.gms.internal.ads.mp2;
import com.google.android.gms.internal.ads.np2;
import com.google.android.gms.internal.ads.xl0;

import java.util.Set;

public abstract class TransitionDriver {

  /**
   * Set once by a constructor; only mode 4 changes what toString returns.
   */
  public final int mode;

  /**
   * Creates an instance of Driver with mode 5.
   */
  public TransitionDriver() {
    this.mode = 5;
  }

  public TransitionDriver(int mode) {
    this.mode = mode;
  }

  /**
   * Create a new instance of a Driver, choosing the implementation by the running VM.
   */
  public static TransitionDriver createForClass(
          Class<?> className) {
    // The match ignores case, so any casing of the VM name selects mp2 and every other name
    // selects np2.
    boolean isDalvikJavaLib = System
            .getProperty("java.vm.name")
            .equalsIgnoreCase("Dalvik");

    // Both branches get only the simple name, e.g. "Foo" for a class app.Foo, not the
    // package-qualified name.
    return isDalvikJavaLib
            ? new mp2(className.getSimpleName())
            : new np2(className.getSimpleName());
  }

  public abstract xl0 getTimer();

  public abstract fq0 getMetrics();

  public abstract hl0 getLogger();

  public abstract void collectTargets(
          a72 source,
          Set names);

  public abstract int getTransitionCount(a72 source);

  public abstract void captureValues(ViewValues
                                                  transitionValues);

  public abstract long playTransition(
          ViewGroup sceneRoot,
          Transition transition,
          ViewValues startValues,
          ViewValues endValues);

  public abstract void setName(String name);

  public abstract void reset();

  /**
   * Returns the result.
   */
  public abstract Object getResult();

  @Override
  public String toString() {
    // Mode 4 describes itself by its result.
    switch (mode) {
      // In mode 4, toString calls getResult, so it fails whenever that subclass's getResult
      // throws; other modes fall back to Object's identity text.
      case 4:
        return getResult().toString();
      default:
        return super.toString();
    }
  }
}
