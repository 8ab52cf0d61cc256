package com.google.android.exoplayer2.ui;

import com.cyrara.audiovideoplayer.Fragment.MusicFragment.RecentPlayedFragment;

/**
 * The app's own retry step (merged by the shrinker into a numbered lambda class and parked under
 * this library package): case 1 runs RecentPlayedFragment.refreshData() again once the views are ready.
 */
public final class g_2 implements Runnable {
    public final int kind;
    public final Object target;

    public g_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                ((RecentPlayedFragment) this.target).refreshData();
                return;
        }
    }
}
