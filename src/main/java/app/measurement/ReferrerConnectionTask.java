/*
 * Queries an install-referrer service for the bound connection's package off the main thread,
 * logging a null response or any exception the query throws. Whatever the query yields, the task
 * ends by rechecking the thread and throwing IllegalStateException, so the response is not used
 * here.
 */
package app.measurement;

import android.content.ServiceConnection;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.m0_2;

public final class ReferrerConnectionTask implements Runnable {
    // GMS: Queries the Install Referrer Service; this call is not supported on the client side.
    // GMS: The connection that was bound to the Install Referrer Service.
    public final ReferrerConnection connection;
    // GMS: The Install Referrer Service interface.
    public final m0_2 service;

    public ReferrerConnectionTask(ReferrerConnection connection, m0_2 service, ServiceConnection serviceConnection) {
        this.connection = connection;
        this.service = service;
    }

    @Override
    public final void run() {
        ReferrerConnection connection = this.connection;
        ReferrerServiceBinder binder = connection.binder;
        m0_2 service = this.service;
        AppMeasurementImpl app = binder.app;
        TaskQueue taskQueue = app.taskQueue;
        AppMeasurementImpl.requireNonNull(taskQueue);
        // The query below must run off the main thread, so this check comes before it.
        taskQueue.assertNotOnMainThread();
        Bundle bundle = new Bundle();
        // The service is asked about the package held by the connection, under the package_name
        // key.
        bundle.putString("package_name", connection.packageName);
        try {
            if (service.k0(bundle) == null) {
                AppMeasurementImpl app1 = binder.app;
                MeasurementLogger logger = app1.logger;
                AppMeasurementImpl.requireNonNull(logger);
                logger.errorLogger.log("Install Referrer Service returned a null response");
            }
        } catch (Exception e) {
            AppMeasurementImpl app2 = binder.app;
            MeasurementLogger logger = app2.logger;
            AppMeasurementImpl.requireNonNull(logger);
            String string = e.getMessage();
            logger.errorLogger.log("Exception occurred while retrieving the Install Referrer", string);
        }
        TaskQueue taskQueue1 = app.taskQueue;
        AppMeasurementImpl.requireNonNull(taskQueue1);
        taskQueue1.assertNotOnMainThread();
        // Reached whenever the try block completes or its exception is caught, so run never
        // returns normally.
        throw new IllegalStateException("Unexpected call on client side");
    }
}
