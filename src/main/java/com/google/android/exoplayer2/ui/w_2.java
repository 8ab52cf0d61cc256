package com.google.android.exoplayer2.ui;

import android.view.View;

import com.cyrara.audiovideoplayer.Activity.VideoPlayer.SearchVideoActivity;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;

/**
 * The app's own click step (merged by the shrinker into a numbered lambda class and parked under
 * this library package): case 1 is SearchVideoActivity's clear icon, which hides itself, empties
 * the query (so the full list shows again) and closes the keyboard.
 */
public final class w_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public w_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1: {
                SearchVideoActivity activity = (SearchVideoActivity) this.target;
                activity.getClearButton().setVisibility(View.GONE);
                activity.getSearchView().setText("");
                BaseActivity.hideKeyboard(activity.baseActivity);
                return;
            }
        }
    }
}
