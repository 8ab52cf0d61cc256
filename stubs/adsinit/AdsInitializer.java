// Stand-in for the Mobile Ads SDK's initializer (MobileAds.initialize internals, named as MyApplication
// names them): it records the start and tells the listeners it is done. No ad network is reached.
package adsinit;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;

import callbacks.ActionCallback;

public final class AdsInitializer {
    private static AdsInitializer instance;

    public final Object lock = new Object();
    public final Object settingsLock = new Object();
    public final ArrayList<ActionCallback> listeners = new ArrayList<>();
    public final Object requestConfiguration = new Object();
    public boolean initializing = false;
    public boolean initialized = false;
    public SettingManager manager;

    public static synchronized AdsInitializer getInstance() {
        if (instance == null) {
            instance = new AdsInitializer();
        }
        return instance;
    }

    public void attachManager(Context context) {
        if (manager == null) {
            manager = new SettingManager();
        }
    }

    /** The initialization status: whether it is done. */
    public boolean getStatus() {
        synchronized (lock) {
            return initialized;
        }
    }

    public void startInitialization(Context context) {
        ArrayList<ActionCallback> done;
        synchronized (lock) {
            initializing = false;
            initialized = true;
            done = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (ActionCallback listener : done) {
            listener.onAction();
        }
    }

    public static final class SettingManager {
        public Object initListener;
        public Object adapterCreator;

        public void setInitListener(Object listener) throws RemoteException {
            this.initListener = listener;
        }

        public void setAdapterCreator(Object creator) throws RemoteException {
            this.adapterCreator = creator;
        }
    }
}
