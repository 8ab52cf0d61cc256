/*
 * Sets up the process when the app starts: it stores a static reference to itself, brings up the
 * core component container, forces crash report collection on and stores that choice, starts ad
 * SDK initialization when it is neither running nor finished, and creates the ad managers. It then
 * listens to both activity callbacks and the process lifecycle, keeping shared state that other
 * code reads: the last started activity and the foreground and splash flags. Pausing any activity
 * also pauses the interstitial manager and closes its loading dialog, and each process start posts
 * a deferred task 100 ms later.
 */
package com.cyrara.audiovideoplayer.Activity;

import adsinit.AdsConfig;
import adsinit.AdsInitializer;
import adsinit.BackgroundInitTask;
import adsinit.ExecutorInitTask;
import adsinit.InitListenerStub;

import app.ads.InterstitialAdManager;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.StrictMode;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import appcore.CoreApp;

import app.dormetix.ClearActivityAction;
import app.dormetix.DeferredAppTask;

import com.google.android.gms.internal.ads.fm;
import com.google.android.gms.internal.ads.o30;
import com.google.android.gms.internal.ads.sk;
import com.google.android.gms.internal.ads.uu;
import com.google.android.gms.internal.ads.x30;
import com.cyrara.audiovideoplayer.casting.NativeAdLoader;

import crashcore.CollectionSettings;
import crashcore.CrashReportCore;

import crashreport.CrashReporter;

import app.ui.handlers.AppOpenAdManager;

import tasks.TaskSource;

public class MyApplication extends Application implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Set in onCreate; it is null for any caller that runs before that point.
     */
    public static MyApplication instance;
    /**
     * Assigned only in onActivityStarted and never cleared here, so after an activity is destroyed
     * it still refers to that activity until another one starts.
     */
    public static Activity currentActivity = null;

    /**
     * Created in onCreate, which runs before any activity exists, so onActivityPaused uses it
     * without a null check.
     */
    public InterstitialAdManager dialogManager;

    public NativeAdLoader nativeAdLoader;
    public AppOpenAdManager appOpenAdManager;
    /**
     * True from the moment a SplashActivity is about to be created until one is destroyed;
     * setSplashActive can also change it.
     */
    public boolean splashActive = false;
    /**
     * Set true on process start and on each activity pre-create and resume, and false on every
     * activity pause, so a switch between activities briefly shows false.
     */
    public boolean inForeground = false;
    public boolean initialized = true;

    public static MyApplication getInstance() {
        return instance;
    }

    public NativeAdLoader getNativeAdLoader() {
        return nativeAdLoader;
    }

    public void setSplashActive(boolean splashActive) {
        this.splashActive = splashActive;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CoreApp.initialize(this);
        CoreApp coreApp = CoreApp.getInstance();
        coreApp.ensureActive();
        // The crash reporter is looked up in the component map by class; without it startup stops
        // with a NullPointerException.
        CrashReporter crashReporter = (CrashReporter) coreApp.components.get(CrashReporter.class);
        if (crashReporter == null) {
            throw new NullPointerException("FirebaseCrashlytics component is not present.");
        }
        CrashReportCore core = crashReporter.core;
        // Turn crash report collection on and store the choice
        Boolean bool = Boolean.TRUE;
        CollectionSettings settings = core.collectionSettings;
        // With bool fixed at TRUE, only the first branch of each check runs: the manifest value is
        // marked as not in use, collection is enabled, and the preference key is written as true,
        // all under the settings lock.
        synchronized (settings) {
            if (bool != null) {
                settings.fromManifest = false;
            }
            if (bool != null) {
                settings.collectionEnabled = bool;
            } else {
                CoreApp app = settings.app;
                app.ensureActive();
                settings.collectionEnabled = settings.readManifestSetting(app.context);
            }
            SharedPreferences.Editor edit = settings.preferences.edit();
            if (bool != null) {
                edit.putBoolean("firebase_crashlytics_collection_enabled", true);
            } else {
                edit.remove("firebase_crashlytics_collection_enabled");
            }
            edit.apply();
            // Keeps the enabled task in step with the setting: when collection is on, the pending
            // task is completed once and marked resolved; when it is off after a resolve, a fresh
            // unresolved task replaces it.
            synchronized (settings.taskLock) {
                if (settings.isCollectionEnabled()) {
                    if (!settings.taskResolved) {
                        settings.enabledTask.setResult(null);
                        settings.taskResolved = true;
                    }
                } else if (settings.taskResolved) {
                    settings.enabledTask = new TaskSource<>();
                    settings.taskResolved = false;
                }
            }
        }

        ClearActivityAction initListener = new ClearActivityAction();
        AdsInitializer initializer = AdsInitializer.getInstance();
        boolean startInitialization = false;
        // Three outcomes under the lock: if initialization is already running the listener is
        // queued; if it has finished only the status is read and the listener is not added;
        // otherwise this call marks it as running and starts it below.
        synchronized (initializer.lock) {
            if (initializer.initializing) {
                initializer.listeners.add(initListener);
            } else if (initializer.initialized) {
                initializer.getStatus();
            } else {
                initializer.initializing = true;
                initializer.listeners.add(initListener);
                startInitialization = true;
            }
        }
        // The settings lock is taken only after the first lock has been released
        if (startInitialization) {
            synchronized (initializer.settingsLock) {
                // A RemoteException while attaching the manager is logged and startup goes on to
                // the thread choice.
                try {
                    initializer.attachManager(this);
                    initializer.manager.setInitListener(new InitListenerStub(initializer));
                    initializer.manager.setAdapterCreator(new uu());
                    initializer.requestConfiguration.getClass();
                    initializer.requestConfiguration.getClass();
                } catch (RemoteException e) {
                    x30.h("MobileAdsSettingManager initialization failed", e);
                }
                sk.a(this);
                // Both paths off the calling thread also need the p9 flag; if neither pair of
                // flags is true, initialization runs synchronously here on the main thread.
                if (((Boolean) fm.a.d()).booleanValue() && ((Boolean) AdsConfig.shared.flags.get(sk.p9)).booleanValue()) {
                    x30.b("Initializing on bg thread");
                    o30.a.execute(new BackgroundInitTask(initializer, this));
                } else if (((Boolean) fm.b.d()).booleanValue() && ((Boolean) AdsConfig.shared.flags.get(sk.p9)).booleanValue()) {
                    o30.b.execute(new ExecutorInitTask(initializer, this));
                } else {
                    x30.b("Initializing on calling thread");
                    initializer.startInitialization(this);
                }
            }
        }

        // The application receives its own activity callbacks and process ON_START events through
        // the methods below.
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        dialogManager = new InterstitialAdManager();
        nativeAdLoader = new NativeAdLoader();
        appOpenAdManager = new AppOpenAdManager();
        initialized = true;

        // Both policies enable every detection; the thread policy is set from onCreate and so
        // applies to the main thread.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectAll()
                .build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectAll()
                .build());

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    /**
     * Runs when the process as a whole comes to the foreground; the DeferredAppTask is posted to
     * the main looper with a 100 ms delay rather than run at once.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

        inForeground = true;

        Handler handler = new Handler(Looper.getMainLooper());
        DeferredAppTask task = new DeferredAppTask(this, 0);
        handler.postDelayed(task, 100);

    }

    @Override
    public void onActivityResumed(Activity activity) {
        inForeground = true;
    }


    @Override
    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
        Application.ActivityLifecycleCallbacks.super.onActivityPreCreated(activity, savedInstanceState);
        // Marks the app as foreground before the activity is created and notes a starting splash
        // screen.
        inForeground = true;

        if (activity instanceof SplashActivity) {
            splashActive = true;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof SplashActivity) {
            splashActive = false;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Any pause clears the foreground flag and pauses the interstitial manager before its
        // loading dialog is checked.
        inForeground = false;
        InterstitialAdManager manager = this.dialogManager;
        manager.pause();
        // Any exception from checking or dismissing the dialog is printed and does not stop the
        // pause.
        try {
            Dialog loadingDialog = manager.loadingDialog;
            if (loadingDialog != null && loadingDialog.isShowing()) {
                manager.loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

}
