package app.measurement;

import com.google.android.gms.measurement.internal.zzaw;

/**
 * The event is handed to the controller only when run() executes, not when the task is built.
 */
public final class EventDispatchTask implements Runnable {
    // GMS: This task hands an event to the controller on the worker thread.
    // GMS: The source of the event.
    public final String origin;
    // GMS: The event to be dispatched.
    public final zzaw event;
    // GMS: The owner component.
    public final EventProcessor owner;

    public EventDispatchTask(EventProcessor owner, zzaw event, String origin) {
        this.owner = owner;
        this.event = event;
        this.origin = origin;
    }

    @Override
    public final void run() {
        EventProcessor owner = this.owner;
        zzaw event = this.event;
        String origin = this.origin;
        // This check comes before handleEvent, so a run on any other thread throws before the
        // event is handled.
        owner.controller.assertOnWorkerThread();
        // GMS: Ensure we are on the worker thread.
        owner.controller.handleEvent(event, origin);
    }
}
