// Stand-in for the Google Cast framework (play-services-cast-framework, needs Google Play services,
// which Robolectric lacks): the shared context takes its options from the app's OptionsProvider named
// in the manifest, and the cast device stand-in (devicehost.CastReceiverDevice) answers to the
// receiver application id they give.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.cast.CastMediaControlIntent;

import devicehost.CastReceiverDevice;

import java.util.ArrayList;
import java.util.List;

public class CastContext {

    public static final String OPTIONS_PROVIDER_CLASS_NAME_KEY =
            "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";

    private static CastContext instance;

    private final Context context;
    private final CastOptions options;
    private final SessionManager sessionManager;
    private final List<CastStateListener> castStateListeners = new ArrayList<>();

    private CastContext(Context context, CastOptions options) {
        this.context = context;
        this.options = options;
        this.sessionManager = new SessionManager(context, this);
        // Instead of discovering devices through Google Play services as the real framework does,
        // the session manager is linked to a local device that answers to this receiver's control
        // category.
        sessionManager.device = CastReceiverDevice.attach(context,
                CastMediaControlIntent.categoryForCast(options.getReceiverApplicationId()), sessionManager.link);
    }

    public static synchronized CastContext getSharedInstance(Context context) {
        Context application = context.getApplicationContext();
        // one per process: a new application (a test's new process) gets its own
        if (instance == null || instance.context != application) {
            instance = new CastContext(application, optionsOf(application));
        }
        return instance;
    }

    public static CastContext getSharedInstance() {
        return instance;
    }

    private static CastOptions optionsOf(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String name = metaData == null ? null : metaData.getString(OPTIONS_PROVIDER_CLASS_NAME_KEY);
            if (name == null) {
                throw new IllegalStateException("The fully qualified name of the implementation of OptionsProvider"
                        + " must be provided as a metadata in the AndroidManifest.xml with key "
                        + OPTIONS_PROVIDER_CLASS_NAME_KEY + ".");
            }
            OptionsProvider provider = (OptionsProvider) Class.forName(name).getDeclaredConstructor().newInstance();
            // Only getCastOptions is called, unlike the real CastContext, which also takes the
            // provider's additional session providers.
            return provider.getCastOptions(context);
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to initialize CastContext.", e);
        }
    }

    public CastOptions getCastOptions() {
        return options;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public void addCastStateListener(CastStateListener listener) {
        castStateListeners.add(listener);
    }

    public void removeCastStateListener(CastStateListener listener) {
        castStateListeners.remove(listener);
    }

    void castStateChanged(int state) {
        for (CastStateListener listener : new ArrayList<>(castStateListeners)) {
            listener.onCastStateChanged(state);
        }
    }
}
