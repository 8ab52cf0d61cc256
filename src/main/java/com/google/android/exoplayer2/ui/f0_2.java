package com.google.android.exoplayer2.ui;

import com.cyrara.audiovideoplayer.Activity.DormeTixActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * The app's merged lambdas (shrinker name) that run on a screen; kind picks which. 1: the audio
 * cutter found no unused name for the cut.
 */
public final class f0_2 implements Runnable {
    public final int kind;
    public final Object target;

    public f0_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                DormeTixActivity dormeTixActivity = (DormeTixActivity) target;
                Intrinsics.checkNotNullParameter(dormeTixActivity, "this$0");
                dormeTixActivity.showErrorAlert(new Exception(), "Unable to find unique filename");
                return;
        }
    }
}
