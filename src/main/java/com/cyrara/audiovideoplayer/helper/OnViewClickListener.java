package com.cyrara.audiovideoplayer.helper;

import android.os.SystemClock;
import android.view.View;

/**
 * The screens' click listener: a second tap on the same view within one second is dropped, so a
 * double tap acts once.
 */
public abstract class OnViewClickListener implements View.OnClickListener {
    public long lastClickTime = 0;

    public abstract void onViewClick(View view);

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < 1000) {
            return;
        }
        lastClickTime = now;
        onViewClick(view);
    }
}
