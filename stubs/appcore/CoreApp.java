// Stand-in for FirebaseApp (named as MyApplication and the splash name it): the default app with its
// registered components (crash reporting and remote config).
package appcore;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import crashcore.CollectionSettings;
import crashcore.CrashReportCore;
import crashreport.CrashReporter;
import remoteconfig.RemoteConfigComponent;

public final class CoreApp {
    private static CoreApp instance;

    public final Context context;
    public final Map<Class<?>, Object> components = new HashMap<>();

    private CoreApp(Context context) {
        this.context = context;
    }

    public static synchronized CoreApp initialize(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A new application (a new process) gets a new default app.
        if (instance == null || instance.context != appContext) {
            CoreApp app = new CoreApp(appContext);
            app.components.put(CrashReporter.class, new CrashReporter(new CrashReportCore(new CollectionSettings(app))));
            app.components.put(RemoteConfigComponent.class, new RemoteConfigComponent(app.context));
            instance = app;
        }
        return instance;
    }

    public static synchronized CoreApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return instance;
    }

    public void ensureActive() {
    }
}
