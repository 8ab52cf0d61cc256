/*
 * A Callable that acts only when runWhenEnabled was true at construction. In that case it builds a
 * StartupTask from the controller and settings, wraps it in a TaskRunnable with a new
 * TaskCompletionSource, and hands it to the controller's background executor.
 */
package crashlytics.bridge;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

import crashcore.CoreController;
import crashcore.ExecutorHolder;
import crashcore.StartupTask;
import crashcore.TaskRunnable;
import settings.SettingsSource;
import tasks.TaskCompletionSource;

public final class ConditionalTaskRunner implements Callable {

  public final CoreController controller;
  public final boolean runWhenEnabled;
  public final SettingsSource settings;

  public ConditionalTaskRunner(final boolean isEnabled, final CoreController controller, final SettingsSource settings) {
    this.runWhenEnabled = isEnabled;
    this.controller = controller;
    this.settings = settings;
  }

  @Override
  public final Object call() {
    boolean shouldRun = runWhenEnabled;

    if (shouldRun) {
      final CoreController ctrl = controller;
      final SettingsSource s = settings;

      StartupTask listingTask = new StartupTask(ctrl, s);

      ExecutorService exec = ExecutorHolder.defaultExecutor;
      TaskCompletionSource source = new TaskCompletionSource<>();

      TaskRunnable plumbing = new TaskRunnable(listingTask, source);

      ctrl.backgroundExecutor.execute(plumbing);
    }

    // The result is null whether or not work was queued; the queued task runs later on the
    // executor, not within this call.
    return null;
  }

}
