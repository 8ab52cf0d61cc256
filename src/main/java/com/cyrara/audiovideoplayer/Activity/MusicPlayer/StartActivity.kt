/*
 * Serves as the launch screen: it shows native ads and wires the start, privacy, rate and share
 * rows to their own click listeners. The native ads go through the loader held by the application
 * singleton, with a big and a small slot, each passed as a card and its frame. ConsentCallback
 * handles the permission result: when permission is granted, it asks the app's dialog manager to
 * show an ad and passes a MusicNavigationCallback built on this activity. Back opens ExitActivity
 * instead of closing this screen.
 */
package com.cyrara.audiovideoplayer.Activity.MusicPlayer

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import com.google.firebase.analytics.FirebaseAnalytics
import com.cyrara.audiovideoplayer.Activity.ExitActivity
import com.cyrara.audiovideoplayer.Activity.MyApplication
import com.cyrara.audiovideoplayer.R
import com.cyrara.audiovideoplayer.Utils.BaseActivity
import app.listeners2.MusicNavigationCallback
import app.listeners2.PrivacyOrToggleClickListener
import app.listeners2.RateAppOrToggleClickListener
import app.listeners2.ShareAppOrSortClickListener
import app.listeners2.StartPermissionClickListener
import permissions.PermissionChecker

class StartActivity : BaseActivity() {
    /**
     * Wall-clock time in milliseconds at which this activity object was constructed, exposed to
     * Java as a plain field.
     */
    @JvmField
    var createdTime: Long = System.currentTimeMillis()

    companion object {
        const val DEFAULT_CODE = 0
    }

    private val startLayout by lazy { findViewById<LinearLayout>(R.id.llStart) }
    private val privacyLayout by lazy { findViewById<LinearLayout>(R.id.llPrivacy) }
    private val rateUsLayout by lazy { findViewById<LinearLayout>(R.id.llRateUs) }
    private val shareLayout by lazy { findViewById<LinearLayout>(R.id.llShareApp) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any lazy view above is first read, because each one
        // resolves with findViewById on first access.
        setContentView(R.layout.activity_start)

        // Initialize Native Ads using singleton
        MyApplication.instance.nativeAdLoader.showNativeAd(
            this,
            findViewById<CardView>(R.id.big_native_card),
            findViewById<FrameLayout>(R.id.big_native_frame),
            findViewById<CardView>(R.id.small_native_card),
            findViewById<FrameLayout>(R.id.small_native_frame)
        )

        startLayout.setOnClickListener(
            StartPermissionClickListener(
                this@StartActivity)
        )
        privacyLayout.setOnClickListener(
            PrivacyOrToggleClickListener(
                0, this@StartActivity)
        )
        rateUsLayout.setOnClickListener(
            RateAppOrToggleClickListener(
                0, this@StartActivity)
        )
        shareLayout.setOnClickListener(
            ShareAppOrSortClickListener(
                0, this@StartActivity)
        )
    }

    /**
     * This is a nested class, not an inner one, so it holds the activity explicitly; a denied
     * result does nothing and leaves the user on this screen.
     */
    class ConsentCallback(private val activity: StartActivity) : PermissionChecker.PermissionCallback {
        override fun onPermissionResult(granted: Boolean) {
            if (granted) {
                MyApplication.instance.dialogManager
                    .requestShowAd(activity, MusicNavigationCallback(activity))
            }
        }
    }

    override fun onBackPressed() {
        // super is not called, so back does not finish this screen by itself; ExitActivity is
        // started on top of it.
        val intent = Intent(this, ExitActivity::class.java)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // Errors while logging the screen view are printed and ignored.
        try {
            val params = Bundle()
            params.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Start Activity")
            params.putString(
                FirebaseAnalytics.Param.SCREEN_CLASS,
                "StartActivity"
            )
            FirebaseAnalytics.getInstance(this).a(params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
