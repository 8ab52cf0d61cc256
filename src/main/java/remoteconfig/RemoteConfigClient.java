/*
 * Holds the remote-config collaborators: fetch and activate caches, a fetch handler, a realtime
 * handler, a settings store and an executor. fetchIfStale reads the minimum fetch interval saved
 * by ConfigSettingsWriter, runs a MinIntervalFetchCallable through the fetch handler, and ends in
 * a RemoteConfigCallback on the executor. getString reads only the activate cache. jsonArrayToMaps
 * turns a JSON array of objects into string maps.
 */
package remoteconfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import ba.AnalyticsConnector;

import cb.Installations;

import jb.ConfigCacheStore;
import jb.ConfigRealtimeHandler;
import jb.MinIntervalFetchCallable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import r4.RemoteConfigCallback;

import v4.FetchResultMapper;

import tasks.Task;

public final class RemoteConfigClient {
    public final Installations installations;
    public final AnalyticsConnector analytics;
    public final Executor executor;
    public final ConfigCacheStore fetchCache;
    public final ConfigCacheStore activateCache;
    public final com.google.firebase.remoteconfig.internal.a_2 fetchHandler;
    public final ConfigRealtimeHandler realtimeHandler;
    public final com.google.firebase.remoteconfig.internal.b_2 settingsStore;

    public RemoteConfigClient(Installations installations, AnalyticsConnector analytics, ExecutorService executor, ConfigCacheStore fetchCache, ConfigCacheStore activateCache, ConfigCacheStore configCacheStore, com.google.firebase.remoteconfig.internal.a_2 fetchHandler, ConfigRealtimeHandler realtimeHandler, com.google.firebase.remoteconfig.internal.b_2 settingsStore) {
        this.installations = installations;
        this.analytics = analytics;
        this.executor = executor;
        this.fetchCache = fetchCache;
        this.activateCache = activateCache;
        this.fetchHandler = fetchHandler;
        this.realtimeHandler = realtimeHandler;
        this.settingsStore = settingsStore;
    }

    /**
     * Every element must be a JSON object, or getJSONObject throws JSONException. Each value is
     * read with getString, so [{"a":1},{"b":"x"}] becomes maps {a="1"} and {b="x"}. An empty array
     * gives an empty list.
     */
    public static ArrayList jsonArrayToMaps(JSONArray jsonArray) throws JSONException {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            HashMap hashMap = new HashMap();
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                hashMap.put(next, jsonObject.getString(next));
            }
            arrayList.add(hashMap);
        }
        return arrayList;
    }

    public final Task<Boolean> fetchIfStale() {
        long minimumInterval;

        com.google.firebase.remoteconfig.internal.a_2 fetcher = this.fetchHandler;
        com.google.firebase.remoteconfig.internal.b_2 dataStore = fetcher.g;
        dataStore.getClass();
        long defaultInterval = com.google.firebase.remoteconfig.internal.a_2.i;
        // Falls back to a_2.i when ConfigSettingsWriter has not yet stored an interval under this
        // key.
        minimumInterval = dataStore.a.getLong("minimum_fetch_interval_in_seconds", defaultInterval);
        Task fetchTask = fetcher.e.get().i(fetcher.c, new MinIntervalFetchCallable(fetcher, minimumInterval)).p(new FetchResultMapper());
        RemoteConfigCallback remoteConfigCallback = new RemoteConfigCallback(this);
        // The returned task comes from fetchTask.o, called with this client's executor and a
        // RemoteConfigCallback for this client.
        return fetchTask.o(this.executor, remoteConfigCallback);
    }

    /**
     * The value in force for key: the activated one, else "" (the app sets no defaults of its own).
     */
    public final String getString(String key) {
        jb.ConfigSnapshot active = activateCache.current();
        // A missing key and no activated snapshot both yield "", so callers cannot tell an unset
        // key from one set to an empty value.
        if (active != null && active.configs.has(key)) {
            return active.configs.optString(key);
        }
        return "";
    }
}
