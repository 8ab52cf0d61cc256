// Stand-in for Play services' com.google.android.gms.tasks.Tasks (named as the app's callers name it).
package tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public final class Tasks {
    private Tasks() {
    }

    /** forResult */
    public static <T> Task<T> e(T result) {
        TaskSource<T> source = new TaskSource<>();
        source.setResult(result);
        return source.getTask();
    }

    public static <T> Task<T> forException(Exception e) {
        TaskSource<T> source = new TaskSource<>();
        source.setException(e);
        return source.getTask();
    }

    /** call(executor, callable); note the callers' argument order */
    public static <T> Task<T> c(Callable<T> callable, Executor executor) {
        TaskSource<T> source = new TaskSource<>();
        executor.execute(() -> {
            try {
                source.setResult(callable.call());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    /** Completes, successfully, once every task has completed either way. */
    public static Task<Void> whenAllComplete(Task<?>... tasks) {
        TaskSource<Void> source = new TaskSource<>();
        AtomicInteger left = new AtomicInteger(tasks.length);
        if (tasks.length == 0) {
            // Play services completes with the list of the given tasks (an empty list here), but
            // this stub's result is always null.
            source.setResult(null);
        }
        for (Task<?> task : tasks) {
            task.f(Runnable::run, t -> {
                if (left.decrementAndGet() == 0) {
                    source.setResult(null);
                }
                return null;
            });
        }
        return source.getTask();
    }
}
