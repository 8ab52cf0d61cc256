/*
 * Writes fetch settings into the settings store's preferences while holding the lock object
 * dataStore.b, and returns null as the Callable result.
 */
package remoteconfig;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class ConfigSettingsWriter implements Callable {
    public final RemoteConfigClient config;
    public final FetchSettings settings;

    public ConfigSettingsWriter(RemoteConfigClient config, FetchSettings settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public final Object call() {
        RemoteConfigClient config = this.config;
        FetchSettings settings = this.settings;
        com.google.firebase.remoteconfig.internal.b_2 dataStore = config.settingsStore;
        synchronized (dataStore.b) {
            SharedPreferences.Editor editor = dataStore.a.edit();
            settings.getClass();
            // The timeout is always stored as 60, whatever the settings hold. Only
            // minimumFetchInterval comes from settings, and fetchIfStale reads it back under the
            // same key. The boolean that commit returns is ignored.
            editor.putLong("fetch_timeout_in_seconds", 60L).putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchInterval).commit();
            return null;
        }
    }
}
