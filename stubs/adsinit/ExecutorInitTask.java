// Stand-in for the Mobile Ads SDK's executor initialization task.
package adsinit;

import android.content.Context;

public final class ExecutorInitTask implements Runnable {
    public final AdsInitializer initializer;
    public final Context context;

    public ExecutorInitTask(AdsInitializer initializer, Context context) {
        this.initializer = initializer;
        this.context = context;
    }

    @Override
    public void run() {
        initializer.startInitialization(context);
    }
}
