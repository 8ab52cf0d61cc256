package com.google.android.exoplayer2.ui;

import com.cyrara.audiovideoplayer.Fragment.MusicFragment.PlaylistFragment;

/**
 * The app's own retry step (merged by the shrinker into a numbered lambda class and parked under
 * this library package): case 2 runs PlaylistFragment.setupRecycler() again once the views are ready.
 */
public final class c_2 implements Runnable {
    public final int kind;
    public final Object target;

    public c_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                ((PlaylistFragment) this.target).setupRecycler();
                return;
        }
    }
}
