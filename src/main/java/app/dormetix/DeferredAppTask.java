/*
 * Deferred runnable with two behaviours selected by kind. Kind 0 treats callbacks as MyApplication
 * and shows an app-open ad on the current activity. Any other kind treats it as AllVideoFragment
 * and either builds or refreshes its list. Because callbacks is cast by kind, the kind must match
 * the object passed in.
 */
package app.dormetix;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.widget.TextView;

import com.cyrara.audiovideoplayer.Activity.MyApplication;
import com.cyrara.audiovideoplayer.Fragment.VideoFragment.AllVideoFragment;

import app.ads.InterstitialAdManager;
import kotlin.jvm.internal.Intrinsics;

public final class DeferredAppTask implements Runnable {
    public final int kind;
    public final ComponentCallbacks callbacks;

    public DeferredAppTask(ComponentCallbacks callbacks, int kind) {
        this.kind = kind;
        this.callbacks = callbacks;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                MyApplication application = (MyApplication) callbacks;
                Activity current = MyApplication.currentActivity;
                Activity activity = MyApplication.currentActivity;
                // only show the ad while the app is in front and no other ad is showing
                if (activity != null && !InterstitialAdManager.isAdShowing && application.inForeground) {
                    application.appOpenAdManager.showAdIfAvailable(activity);
                }
                return;
            }
            default: {
                AllVideoFragment fragment = (AllVideoFragment) callbacks;
                TextView textView = AllVideoFragment.noDataText;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null shared adapter means the list was never set up, so setupList builds it;
                // otherwise refreshList updates the existing one.
                if (AllVideoFragment.videoAdapter == null) {
                    fragment.setupList();
                } else {
                    fragment.refreshList();
                }
                return;
            }
        }
    }
}
