/*
 * Client-side proxy that turns each measurement-service call into a Parcel exchange with a remote
 * binder named by the IMeasurementService descriptor. Every method starts from the parcel q0
 * returns, writes its arguments in a fixed order and passes it on with an integer transaction
 * code. Calls with no result go through p3. Calls with a result go through x0 and read a typed
 * list, string or byte array from the parcel it returns, recycling that parcel afterwards.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.measurement.h0_2;
import com.google.android.gms.internal.measurement.j0_2;
import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzli;
import com.google.android.gms.measurement.internal.zzq;

import java.util.List;

public final class MeasurementServiceProxy extends h0_2 implements IMeasurementService {
    // GMS: A proxy client for the AppMeasurement service.
    public MeasurementServiceProxy(IBinder remote) {
        // The descriptor names the remote interface that these transactions target.
        super(remote, "com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    public final void resetAnalyticsData(zzq appInfo) {
        Parcel parcel = this.q0();
        j0_2.c(parcel, appInfo);
        this.p3(parcel, 18);
    }

    @Override
    public final void deleteAppData(zzq appInfo) {
        Parcel parcel = this.q0();
        j0_2.c(parcel, appInfo);
        this.p3(parcel, 6);
    }

    @Override
    public final List getConditionalPropertiesForApp(String appId, String origin, String name) {
        Parcel parcel = this.q0();
        // A null string is written in the first slot regardless of appId, followed by origin and
        // then name.
        parcel.writeString(null);
        parcel.writeString(origin);
        parcel.writeString(name);
        parcel = this.x0(parcel, 17);
        // The reply is decoded into zzac objects through their CREATOR before the reply parcel is
        // recycled, so the list must be built first.
        List list = parcel.createTypedArrayList(zzac.CREATOR);
        parcel.recycle();
        return list;
    }

    @Override
    public final void logEvent(zzaw event, zzq appInfo) {
        Parcel parcel = this.q0();
        j0_2.c(parcel, event);
        j0_2.c(parcel, appInfo);
        this.p3(parcel, 1);
    }

    @Override
    public final void setConsent(Bundle bundle, zzq appInfo) {
        Parcel parcel = this.q0();
        j0_2.c(parcel, bundle);
        j0_2.c(parcel, appInfo);
        this.p3(parcel, 19);
    }

    @Override
    public final List getUserProperties(String appId, String origin, String name, boolean includeInternal) {
        Parcel parcel = this.q0();
        // As in getConditionalPropertiesForApp, null goes in the appId slot; the boolean is sent
        // as an int, 1 for true and 0 for false.
        parcel.writeString(null);
        parcel.writeString(origin);
        parcel.writeString(name);
        ClassLoader classLoader = j0_2.a;
        parcel.writeInt(includeInternal ? 1 : 0);
        parcel = this.x0(parcel, 15);
        // The results are zzli user properties, decoded before the parcel is recycled.
        List list = parcel.createTypedArrayList(zzli.CREATOR);
        parcel.recycle();
        return list;
    }

    @Override
    public final void setConditionalProperty(zzac conditionalProperty, zzq appInfo) {
        Parcel parcel = this.q0();
        j0_2.c(parcel, conditionalProperty);
        j0_2.c(parcel, appInfo);
        this.p3(parcel, 12);
    }

    @Override
    public final void resetData(zzq appInfo) {
        Parcel parcel = this.q0();
        j0_2.c(parcel, appInfo);
        this.p3(parcel, 4);
    }

    @Override
    public final void initiateSession(zzq appInfo) {
        Parcel parcel = this.q0();
        j0_2.c(parcel, appInfo);
        this.p3(parcel, 20);
    }

    @Override
    public final List getConditionalProperties(String appId, String origin, zzq appInfo) {
        Parcel parcel = this.q0();
        // Unlike the ForApp variant, this method writes the given appId, then origin, then
        // appInfo.
        parcel.writeString(appId);
        parcel.writeString(origin);
        j0_2.c(parcel, appInfo);
        parcel = this.x0(parcel, 16);
        List list = parcel.createTypedArrayList(zzac.CREATOR);
        parcel.recycle();
        return list;
    }

    @Override
    public final byte[] logEventAndGetBytes(zzaw event, String appId) {
        Parcel parcel = this.q0();
        j0_2.c(parcel, event);
        parcel.writeString(appId );
        parcel = this.x0(parcel, 9);
        // The reply is a raw byte array, which createByteArray copies out before the recycle.
        byte[] b = parcel.createByteArray();
        parcel.recycle();
        return b;
    }

    @Override
    public final List getUserPropertiesForApp(String appId, String origin, boolean includeInternal, zzq appInfo) {
        Parcel parcel = this.q0();
        parcel.writeString(appId);
        parcel.writeString(origin);
        ClassLoader classLoader = j0_2.a;
        // The argument order is appId, origin, the boolean as an int, then appInfo; reordering
        // them changes what the receiving side reads.
        parcel.writeInt(includeInternal ? 1 : 0);
        j0_2.c(parcel, appInfo);
        parcel = this.x0(parcel, 14);
        List list = parcel.createTypedArrayList(zzli.CREATOR);
        parcel.recycle();
        return list;
    }

    @Override
    public final void setUserIdTimestamp(long timestamp, String appId, String origin, String name) {
        Parcel parcel = this.q0();
        // The long timestamp goes first, ahead of three strings, and the call reads no reply.
        parcel.writeLong(timestamp);
        parcel.writeString(appId);
        parcel.writeString(origin);
        parcel.writeString(name);
        this.p3(parcel, 10);
    }

    @Override
    public final String getAppInstanceId(zzq appInfo) {
        Parcel parcel = this.q0();
        j0_2.c(parcel, appInfo);
        parcel = this.x0(parcel, 11);
        // Reads one string from the reply, which may be null if a null was written.
        String result = parcel.readString();
        parcel.recycle();
        return result;
    }

    @Override
    public final void setUserProperty(zzli userProperty, zzq appInfo) {
        Parcel parcel = this.q0();
        j0_2.c(parcel, userProperty);
        j0_2.c(parcel, appInfo);
        this.p3(parcel, 2);
    }
}
