/*
 * Runs the exit screen: it fills a layout holding a large and a small native ad slot, and wires
 * two buttons to ExitYesListener and ExitNoListener, each given this activity and 0. The button
 * fields are lazy, so setContentView must run before they are first read.
 */
package com.cyrara.audiovideoplayer.Activity

import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import app.dormetix.ExitNoListener
import app.dormetix.ExitYesListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.cyrara.audiovideoplayer.R
import com.cyrara.audiovideoplayer.Utils.BaseActivity

class ExitActivity : BaseActivity() {

    private val yesButton: LinearLayout by lazy { findViewById<LinearLayout>(R.id.llYes) }
    private val noButton: LinearLayout by lazy { findViewById<LinearLayout>(R.id.llNo) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exit)

        // Initialize native ad views
        val smallAdCard: CardView = findViewById(R.id.small_native_card)
        val smallAdFrame: FrameLayout = findViewById(R.id.small_native_frame)
        val largeAdFrame: FrameLayout = findViewById(R.id.big_native_frame)
        val largeAdCard: CardView = findViewById(R.id.big_native_card)

        // Load native ad
        val adLoader = MyApplication.getInstance().getNativeAdLoader()
        // Both ad slots go to the one loader held by MyApplication, the large card and frame pair
        // first and then the small pair, in showNativeAd's parameter order.
        adLoader.showNativeAd(this, largeAdCard, largeAdFrame, smallAdCard, smallAdFrame)

        // Set up button listeners
        yesButton.setOnClickListener(ExitYesListener(this, 0))

        noButton.setOnClickListener(ExitNoListener(this, 0))
    }

    override fun onResume() {
        super.onResume()
        try {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Exit Activity")
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "ExitActivity")
            // Any exception from the analytics call is printed and swallowed, so onResume always
            // completes.
            FirebaseAnalytics.getInstance(this).a(bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Back closes only this screen and does not go through the No listener.
     */
    override fun onBackPressed() {
        finish()
    }

    companion object {
        const val RESULT_CODE: Int = 0
    }
}
