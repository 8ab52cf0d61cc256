/*
 * Shows the settings screen: it inflates the layout, looks up the back button and the share, rate
 * and privacy rows, and gives each its own click listener. A static instance points at the live
 * screen between onCreate and onDestroy, and every resume passes a screen bundle to the
 * FirebaseAnalytics instance.
 */
package com.cyrara.audiovideoplayer.Activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dormetix.PrivacyPolicyListener;
import app.dormetix.RateAppListener;
import app.dormetix.SettingsCloseListener;
import callbacks.ShareAppListener;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SettingActivity extends BaseActivity {
    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no settings screen exists.
     */
    public static SettingActivity instance;
    public ImageView backButton;

    public ConstraintLayout shareLayout;

    public ConstraintLayout rateUsLayout;
    public ConstraintLayout privacyLayout;

    public long lastClickTime = System.currentTimeMillis();
    public final long clickIntervalMillis = 2000;
    public long lastPauseTime;

    /**
     * Back simply finishes this activity.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.cyrara.audiovideoplayer.R.layout.activity_setting);

        instance = SettingActivity.this;

        backButton = findViewById(com.cyrara.audiovideoplayer.R.id.iv_back);
        rateUsLayout = findViewById(com.cyrara.audiovideoplayer.R.id.cl_rate_us);
        shareLayout = findViewById(com.cyrara.audiovideoplayer.R.id.cl_share);
        privacyLayout = findViewById(com.cyrara.audiovideoplayer.R.id.cl_pp);
        // Each lookup is checked before use, so a layout missing one of these ids fails here with
        // a NullPointerException instead of later on a click.
        Intrinsics.checkNotNull(backButton);
        backButton.setOnClickListener(new SettingsCloseListener(this));
        Intrinsics.checkNotNull(shareLayout);
        shareLayout.setOnClickListener(new ShareAppListener(this));
        Intrinsics.checkNotNull(rateUsLayout);
        rateUsLayout.setOnClickListener(new RateAppListener(this));
        Intrinsics.checkNotNull(privacyLayout);
        privacyLayout.setOnClickListener(new PrivacyPolicyListener(this));

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        instance = null;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The bundle carries screen_name and screen_class; any exception is printed so the resume
        // is not interrupted.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("screen_name", "Setting Activity");
            bundle.putString("screen_class", "SettingActivity");
            FirebaseAnalytics.getInstance(this).a(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

}
