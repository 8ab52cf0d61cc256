package app.measurement;

import com.google.android.gms.measurement.internal.zzaw;

import java.util.concurrent.Callable;

/**
 * Only owner is kept. call() never returns a value.
 */
public final class PayloadTask implements Callable {
    // GMS: This task checks the worker thread and then fails,
    // GMS: since the call is not supported on the client side.
    // GMS: The owner component.
    public final EventProcessor owner;

    public PayloadTask(EventProcessor owner, zzaw event, String origin) {
        this.owner = owner;
    }

    @Override
    public final Object call() {
        EventProcessor owner = this.owner;
        // A call on the wrong thread fails here, before the unexpected call is logged.
        owner.controller.assertOnWorkerThread();
        ExceptionLogger exceptionLogger = owner.controller.exceptionLogger;
        AppContext.requireNonNull(exceptionLogger);
        exceptionLogger.logUnexpectedCall();
        throw new IllegalStateException("Unexpected call on client side");
    }
}
