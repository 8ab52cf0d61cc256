package androidx.appcompat.widget;

import android.content.Intent;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.StartActivity;
import com.cyrara.audiovideoplayer.Activity.SplashActivity;
import com.cyrara.audiovideoplayer.Fragment.VideoFragment.VideoFolderFragment;

/**
 * Posted steps: case 2 is the splash hand-off to StartActivity; case 3 retries
 * VideoFolderFragment.refreshData once its views are ready.
 */
public final class a1_2 implements Runnable {
    public final int kind;
    public final Object target;

    public a1_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                SplashActivity activity = (SplashActivity) target;
                activity.startActivity(new Intent(activity, StartActivity.class));
                // The splash leaves the back stack.
                activity.finish();
                return;
            }
            default: {
                ((VideoFolderFragment) target).refreshData();
            }
        }
    }
}
