/*
 * Process-wide singleton, created lazily, that sends readiness checks and posted work to a
 * TaskDelegate it builds for itself. DispatchingExecutor in mode 0 reaches that delegate's
 * executor through getInstance. Every abstract driver operation here throws
 * UnsupportedOperationException, so callers can use only isReady, post and the delegate.
 */
package app.concurrent.transition;

import android.view.ViewGroup;

import androidx.transition.Transition;

import capture.ViewValues;

import com.google.android.gms.internal.ads.a72;
import com.google.android.gms.internal.ads.fq0;
import com.google.android.gms.internal.ads.hl0;
import com.google.android.gms.internal.ads.xl0;

import java.util.Set;

/**
 * Singleton that forwards its checks and posted work to a {@link TaskDelegate}.
 */
public final class TransitionEngine extends TransitionDriver {

  /**
   * Declared volatile so that a thread reading it without the lock in getInstance sees a fully
   * constructed engine.
   */
  public static volatile TransitionEngine instance;

  public final TaskDelegate delegate;

  /**
   * Executor that hands work to the delegate's executor.
   */
  public static final DispatchingExecutor executor =
          new DispatchingExecutor(0);

  public TransitionEngine() {
    // Mode 0 keeps the inherited toString on Object's default text rather than calling getResult,
    // which throws here.
    super(0);
    delegate = new TaskDelegate();
  }

  /**
   * Get the singleton instance of TransitionEngine.
   */
  public static TransitionEngine getInstance() {
    // The first check skips locking once the instance exists. The second check, inside the lock,
    // stops two threads that both saw null from each creating an engine.
    if (instance == null) {
      synchronized (TransitionEngine.class) {
        if (instance == null) {
          instance = new TransitionEngine();
        }
      }
    }
    return instance;
  }

  /**
   * Delegates to {@link TaskDelegate#isReady()}.
   */
  public boolean isReady() {
    return delegate.isReady();
  }

  /**
   * Posts a {@link Runnable} through the delegate.
   */
  public void post(Runnable runnable) {
    delegate.post(runnable);
  }

  @Override
  public xl0 getTimer() {
    throw new UnsupportedOperationException();
  }

  @Override
  public fq0 getMetrics() {
    throw new UnsupportedOperationException();
  }

  @Override
  public hl0 getLogger() {
    throw new UnsupportedOperationException();
  }

  @Override
  public void collectTargets(a72 source, Set names) {
    throw new UnsupportedOperationException();
  }

  @Override
  public int getTransitionCount(a72 source) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void captureValues(ViewValues transitionValues) {
    throw new UnsupportedOperationException();
  }

  @Override
  public long playTransition(
          ViewGroup sceneRoot,
          Transition transition,
          ViewValues startValues,
          ViewValues endValues) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void setName(String name) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void reset() {
    throw new UnsupportedOperationException();
  }

  @Override
  public Object getResult() {
    throw new UnsupportedOperationException();
  }
}
