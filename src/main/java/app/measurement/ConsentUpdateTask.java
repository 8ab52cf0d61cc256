/*
 * Records a new default data-collection setting on the measurement app, logs how the new default
 * relates to the previous default and to the effective collection state, then asks the controller
 * to flush pending work. The effective state and the old default are read before the write so that
 * both can be compared with the values after it.
 */
package app.measurement;

public final class ConsentUpdateTask implements Runnable {
    // GMS: This task sets the default data collection state.
    // GMS: The new default data collection state.
    public final boolean enabled;
    // GMS: The owner component.
    public final MeasurementController owner;

    public ConsentUpdateTask(MeasurementController owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        MeasurementController owner = this.owner;
        boolean enabled = this.enabled;
        // Read before the assignment below, so a later comparison shows whether changing the
        // default moved the effective collection state.
        boolean collectionEnabled = ((AppMeasurementImpl) owner.app).isCollectionEnabled();
        boolean defaultCollectionEnabled = ((AppMeasurementImpl) owner.app).isDefaultCollectionEnabled();
        ((AppMeasurementImpl) owner.app).dataCollectionDefault = enabled;
        if (defaultCollectionEnabled == enabled) {
            MeasurementLogger logger1 = ((AppMeasurementImpl) owner.app).logger;
            AppMeasurementImpl.requireNonNull(logger1);
            logger1.infoLogger.log("Default data collection state already set to", enabled);
        }
        // Warns when the effective state did not change, or when it now differs from the default;
        // for example, if collection was true before and is still true, the first test holds.
        if (((AppMeasurementImpl) owner.app).isCollectionEnabled() == collectionEnabled || ((AppMeasurementImpl) owner.app).isCollectionEnabled() != ((AppMeasurementImpl) owner.app).isDefaultCollectionEnabled()) {
            MeasurementLogger logger2 = ((AppMeasurementImpl) owner.app).logger;
            AppMeasurementImpl.requireNonNull(logger2);
            logger2.warningLogger.log(enabled, collectionEnabled, "Default data collection is different than actual status");
        }
        owner.flushPending();
    }
}
