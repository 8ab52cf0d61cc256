/*
 * Runs Task objects on a shared scheduled thread pool sized at twice the processor count. schedule
 * marks a task as queued, then either delays it by task.delay milliseconds or submits it at once.
 * Task.run calls onFinish after execute, even when execute throws.
 */
package app.task;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskRunner {
  public static final ScheduledExecutorService executor = Executors.newScheduledThreadPool(
    Runtime.getRuntime().availableProcessors() * 2);

  public static final ArrayList pending = new ArrayList();

  public static final ThreadLocal<String> threadName = new ThreadLocal<>();

  public static synchronized void schedule(final Task task) {
    task.queued = true;
    long delay = task.delay;
    ScheduledExecutorService executor = TaskRunner.executor;
    // A delay of zero or below runs the task as soon as a thread is free; for example, a delay of
    // 500 waits half a second first.
    if (delay > 0) {
      if (!(executor instanceof ScheduledExecutorService)) {
        throw new IllegalArgumentException("The executor set does not support scheduling");
      }
      executor.schedule(task, delay, TimeUnit.MILLISECONDS);
    } else if (executor instanceof ExecutorService) {
      executor.submit(task);
    } else {
      executor.execute(task);
    }
  }
  
  public static abstract class Task implements Runnable {
    public final AtomicBoolean started = new AtomicBoolean();

    public Future<?> future;

    public boolean queued;

    public long delay;
    
    /**
     * Does the work of this task.
     */
    public abstract void execute();
    
    @Override
    public final void run() {
      // a task runs at most once
      if (started.getAndSet(true))
        return;

      try {
        // Pool threads are reused across tasks, so this thread's threadName value is cleared
        // before each execute.
        threadName.set(null);
        execute();
      } finally {
        onFinish();
      }
    }

    public final void onFinish() {
    }
  }
}
