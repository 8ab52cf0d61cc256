/*
 * Prepares and stores an event for the controller when run from a queue. It then dispatches the
 * event together with its extra record, but only when the conditional-property feature flag is
 * enabled.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.rb_2;

public final class DeferredEventTask implements Runnable {
    // GMS: This task prepares and stores an event, then dispatches it when the feature flag is on.
    public final EventRecord extra;
    public final EventRecord event;
    public final int index;
    // GMS: The owner component.
    public final MeasurementController owner;
    public final long timestamp;
    public final boolean enabled;

    public DeferredEventTask(MeasurementController owner, EventRecord event, int index, long timestamp,
                      boolean enabled, EventRecord extra) {
        this.owner = owner;
        this.event = event;
        this.index = index;
        this.timestamp = timestamp;
        this.enabled = enabled;
        this.extra = extra;
    }

    @Override
    public final void run() {
        MeasurementController owner = this.owner;
        EventRecord event = this.event;
        int index = this.index;
        long timestamp = this.timestamp;
        boolean enabled = this.enabled;
        EventRecord extra = this.extra;
        owner.prepareEvent(event);
        // Storage follows prepareEvent, so it sees whatever prepareEvent changed on the record;
        // the fifth argument is fixed at false, while enabled comes from the task.
        MeasurementController.storeEvent(owner, event, index, timestamp, false, enabled);
        rb_2.b();
        if (((AppMeasurementImpl) owner.app)
                .config
                .isEnabled(null, FeatureFlags.CONDITIONAL_PROPERTY_FLAG)) {
            // Skipped when the flag is off, which leaves the event stored but not dispatched.
            MeasurementController.dispatchEvent(owner, event, extra);
        }
    }
}
