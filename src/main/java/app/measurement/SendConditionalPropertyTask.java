package app.measurement;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzq;

import kotlin.jvm.internal.Intrinsics;

public final class SendConditionalPropertyTask implements Runnable {
    // GMS: This task sends a conditional user property to the service.
    // GMS: Information about the application.
    public final zzq appInfo;
    // GMS: The owner component.
    public final UserPropertyHandler owner;
    // GMS: When set, no conditional property is passed on.
    public final boolean useSessionMetadata;
    // GMS: The conditional property to be sent.
    public final zzac conditionalProperty;

    public SendConditionalPropertyTask(UserPropertyHandler owner, zzq appInfo, boolean useSessionMetadata, zzac conditionalProperty) {
        this.owner = owner;
        this.appInfo = appInfo;
        this.useSessionMetadata = useSessionMetadata;
        this.conditionalProperty = conditionalProperty;
    }

    @Override
    public final void run() {
        zzac cp;
        UserPropertyHandler owner = this.owner;
        IMeasurementService service = owner.service;
        // Without a service the property is dropped after an error log, with no retry, and
        // disconnect() is not called.
        if (service == null) {
            MeasurementLogger logger = ((AppMeasurementImpl) owner.app).logger;
            AppMeasurementImpl.requireNonNull(logger);
            logger.errorLogger.log("Discarding data. Failed to send conditional user property to service");
        } else {
            zzq appInfo = this.appInfo;
            // appInfo must be non-null, but this is checked only when a service is present.
            Intrinsics.checkNotNull(appInfo);
            // When useSessionMetadata is true, null goes to the service in place of the property.
            if (useSessionMetadata) {
                cp = null;
            } else {
                cp = conditionalProperty;
            }
            owner.sendConditionalPropertyToService(service, cp, appInfo);
            // This runs after every send on the connected path.
            owner.disconnect();
        }
    }
}
