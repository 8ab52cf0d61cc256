/*
 * Fetches conditional user properties from the measurement service on a worker and hands the list
 * to a caller waiting on the shared AtomicReference. The run holds that reference's monitor
 * throughout and notifies it in the finally block, so a waiter wakes only after the result has
 * been set. When no service is connected or the remote call throws RemoteException, an empty list
 * is stored instead of a fetched one.
 */
package app.measurement;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzq;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.internal.Intrinsics;

public final class FetchConditionalPropertiesTask implements Runnable {
    // GMS: This task fetches conditional user properties from the service
    // GMS: and hands them to the caller waiting on the result.
    // GMS: Information about the application.
    public final zzq appInfo;
    // GMS: Receives the fetched list; notified when done.
    public final AtomicReference result;
    public final String name;
    // GMS: The owner component.
    public final UserPropertyHandler owner;
    public final String origin;

    public FetchConditionalPropertiesTask(UserPropertyHandler owner, AtomicReference result, String origin, String name, zzq appInfo) {
        this.owner = owner;
        this.result = result;
        this.origin = origin;
        this.name = name;
        this.appInfo = appInfo;
    }

    @Override
    public final void run() {
        // The waiting caller must wait on this same object; the notify in finally wakes it on
        // every exit path, including the early returns.
        synchronized (this.result) {
            try {
                try {
                    UserPropertyHandler owner = this.owner;
                    IMeasurementService service = owner.service;
                    if (service == null) {
                        MeasurementLogger logger = ((AppMeasurementImpl) owner.app).logger;
                        AppMeasurementImpl.requireNonNull(logger);
                        logger.errorLogger.log("(legacy) Failed to get conditional properties; not connected to service", null, origin, name);
                        // Stores an empty list rather than null, and this path returns without
                        // calling disconnect.
                        this.result.set(Collections.emptyList());
                        return;
                    }
                    AtomicReference result;
                    List list;
                    // isEmpty(null) is true, so the service is queried with origin, name and
                    // appInfo, and appInfo must be non-null here.
                    if (TextUtils.isEmpty(null)) {
                        Intrinsics.checkNotNull(this.appInfo);
                        result = this.result;
                        list = service.getConditionalProperties(this.origin, this.name, this.appInfo);
                    } else {
                        result = this.result;
                        list = service.getConditionalPropertiesForApp(null, this.origin, this.name);
                    }
                    result.set(list);
                    // Disconnect runs only after a successful fetch; the null-service and
                    // RemoteException paths skip it.
                    this.owner.disconnect();
                    return;
                } catch (RemoteException e) {
                    MeasurementLogger logger = ((AppMeasurementImpl) this.owner.app).logger;
                    AppMeasurementImpl.requireNonNull(logger);
                    logger.errorLogger.log("(legacy) Failed to get conditional properties; remote exception", null, origin, e);
                    this.result.set(Collections.emptyList());
                    return;
                }
            } finally {
                this.result.notify();
            }
        }
    }
}
