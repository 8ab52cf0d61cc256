// Stand-in for Play services' com.google.android.gms.tasks.Task (named as the app's callers name it):
// a result or a failure that arrives once, with continuations run on the executor they name.
package tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public class Task<T> {
    static final Executor MAIN = command -> new Handler(Looper.getMainLooper()).post(command);

    private boolean complete;
    private T result;
    private Exception exception;
    private final ArrayList<Runnable> onDone = new ArrayList<>();

    synchronized boolean trySet(T value, Exception failure) {
        if (complete) {
            return false;
        }
        complete = true;
        result = value;
        exception = failure;
        for (Runnable runnable : onDone) {
            runnable.run();
        }
        onDone.clear();
        return true;
    }

    private synchronized void whenDone(Executor executor, Runnable action) {
        Runnable run = () -> executor.execute(action);
        if (complete) {
            run.run();
        } else {
            onDone.add(run);
        }
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    /** isSuccessful */
    public synchronized boolean n() {
        return complete && exception == null;
    }

    /** getResult */
    public synchronized T k() {
        // An unfinished task gives null here, where Play services' getResult throws
        // IllegalStateException; a failure is wrapped in IllegalStateException, not
        // RuntimeExecutionException.
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    /** addOnCompleteListener(Activity, listener): told on the main thread. */
    public Task<T> b(Activity activity, OnCompleteListener<T> listener) {
        // The activity is ignored and the listener stays until it runs; Play services removes an
        // activity-scoped listener when that activity stops.
        whenDone(MAIN, () -> listener.onComplete(this));
        return this;
    }

    /** continueWith */
    public <R> Task<R> f(Executor executor, Continuation<T, R> continuation) {
        Task<R> next = new Task<>();
        whenDone(executor, () -> {
            try {
                next.trySet(continuation.then(this), null);
            } catch (Exception e) {
                next.trySet(null, e);
            }
        });
        return next;
    }

    /** continueWithTask */
    public <R> Task<R> i(Executor executor, Continuation<T, Task<R>> continuation) {
        Task<R> next = new Task<>();
        whenDone(executor, () -> {
            try {
                continuation.then(this).forward(next);
            } catch (Exception e) {
                next.trySet(null, e);
            }
        });
        return next;
    }

    /** onSuccessTask(executor, continuation): a failure passes through untouched. */
    public <R> Task<R> o(Executor executor, SuccessContinuation<T, R> continuation) {
        Task<R> next = new Task<>();
        whenDone(executor, () -> {
            if (!n()) {
                next.trySet(null, getException());
                return;
            }
            try {
                continuation.then(k()).forward(next);
            } catch (Exception e) {
                next.trySet(null, e);
            }
        });
        return next;
    }

    /** onSuccessTask on the main thread */
    public <R> Task<R> p(SuccessContinuation<T, R> continuation) {
        return o(MAIN, continuation);
    }

    private void forward(Task<T> next) {
        whenDone(Runnable::run, () -> next.trySet(result, exception));
    }
}
