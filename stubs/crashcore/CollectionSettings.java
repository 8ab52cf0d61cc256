// Stand-in for Crashlytics' DataCollectionArbiter: the collection switch, stored in preferences.
package crashcore;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import appcore.CoreApp;
import tasks.TaskSource;

public final class CollectionSettings {
    public final CoreApp app;
    public final SharedPreferences preferences;
    public final Object taskLock = new Object();
    public boolean fromManifest = true;
    public Boolean collectionEnabled;
    public boolean taskResolved = false;
    public TaskSource<Void> enabledTask = new TaskSource<>();

    public CollectionSettings(CoreApp app) {
        this.app = app;
        this.preferences = app.context.getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE);
        // Only the manifest is read, not the stored preference Crashlytics checks first.
        this.collectionEnabled = readManifestSetting(app.context);
    }

    /** The manifest's firebase_crashlytics_collection_enabled meta-data, or null when absent. */
    public Boolean readManifestSetting(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.containsKey("firebase_crashlytics_collection_enabled")) {
                return info.metaData.getBoolean("firebase_crashlytics_collection_enabled");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // not found: no manifest setting
        }
        return null;
    }

    public synchronized boolean isCollectionEnabled() {
        // Null means enabled here; Crashlytics uses the app-wide collection default instead.
        return collectionEnabled == null || collectionEnabled;
    }
}
