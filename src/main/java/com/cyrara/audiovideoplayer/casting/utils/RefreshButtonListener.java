/*
 * Restarts cast device discovery when the dialog's refresh icon is tapped, and spins the icon as
 * feedback. The spin stops after 5000 ms, whatever discovery has found by then. Each tap registers
 * a new callback in place of the previous one.
 */
package com.cyrara.audiovideoplayer.casting.utils;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.cyrara.audiovideoplayer.Activity.VideoPlayer.VideoPlayerActivity;
import com.cyrara.audiovideoplayer.R;

public final class RefreshButtonListener implements View.OnClickListener {
    final Context context;
    final ImageView ivRefresh;

    public RefreshButtonListener(VideoPlayerActivity activity, ImageView ivRefresh) {
        this.context= activity;
        this.ivRefresh = ivRefresh;

    }

    @Override
    public final void onClick(View view) {
        // startDeviceDiscovery removes the earlier callback first, so repeated taps do not stack
        // callbacks on the router.
        CastDialog.startDeviceDiscovery(this.context);
        this.ivRefresh.startAnimation(AnimationUtils.loadAnimation(context,R.anim.rotate));
        // A Handler made with no arguments uses the calling thread's Looper; onClick runs on the
        // UI thread, so clearAnimation runs there too.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                RefreshButtonListener.this.ivRefresh.clearAnimation();
            }
        }, 5000L);
    }
}
