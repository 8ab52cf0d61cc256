// Stand-in for Firebase's RemoteConfigComponent: builds the default remote-config client over stand-in
// parts. There is no Remote Config backend here, so fetches fail and the values in force are the
// defaults.
package remoteconfig;

import android.content.Context;

import com.google.common.util.concurrent.MoreExecutors;
import com.google.firebase.remoteconfig.internal.a_2;
import com.google.firebase.remoteconfig.internal.b_2;

import java.util.concurrent.ExecutorService;

import ba.AnalyticsConnector;
import cb.Installations;
import jb.ConfigCacheStore;
import jb.ConfigRealtimeHandler;

public final class RemoteConfigComponent {
    private final Context context;
    private RemoteConfigClient client;

    public RemoteConfigComponent(Context context) {
        this.context = context;
    }

    public synchronized RemoteConfigClient getDefault() {
        if (client == null) {
            // The stand-in's work is immediate, so it runs where it is asked for.
            ExecutorService executor = MoreExecutors.newDirectExecutorService();
            ConfigCacheStore fetched = new ConfigCacheStore(executor);
            ConfigCacheStore activated = new ConfigCacheStore(executor);
            ConfigCacheStore defaults = new ConfigCacheStore(executor);
            b_2 settings = new b_2(context.getSharedPreferences("frc_firebase_settings", Context.MODE_PRIVATE));
            a_2 fetchHandler = new a_2(executor, fetched, settings);
            client = new RemoteConfigClient(new Installations(), new AnalyticsConnector(), executor, fetched, activated, defaults, fetchHandler, new ConfigRealtimeHandler(), settings);
        }
        return client;
    }
}
