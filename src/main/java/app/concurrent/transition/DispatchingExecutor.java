package app.concurrent.transition;

import java.util.concurrent.Executor;

/**
 * In mode 0 hands work to the engine delegate's executor; otherwise runs it on the calling thread.
 */
public final class DispatchingExecutor implements Executor {

  public final int mode;

  public DispatchingExecutor(int mode) {
    this.mode = mode;
  }

  @Override
  public void execute(Runnable runnable) {
    switch (mode) {
      case 0:
        // The engine singleton is looked up on every call. Any other mode runs the task
        // synchronously on the calling thread.
        TransitionEngine.getInstance().delegate.executor.execute(runnable);
        return;
      default:
        runnable.run();
        return;
    }
  }
}
