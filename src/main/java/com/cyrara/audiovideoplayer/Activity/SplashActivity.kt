/*
 * Runs the launch screen. After a launcher-relaunch check it shows the version text and stores
 * itself in the companion instance. It then either starts remote config plus a
 * SplashCountDownTimer or shows a no-internet dialog, depending on ed0.c. The timer is paused and
 * resumed with onPause and onResume. proceedToMain tears the screen down through cleanupSplash,
 * clears the splash flag on MyApplication and posts a1_2(2, this) to run 300 ms later. instance
 * must be set before ActivityHolder or the lazy musicPlayer is read.
 */
package com.cyrara.audiovideoplayer.Activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.a1_2
import app.ui.handlers.AppOpenAdManager
import app.dormetix.ExitDialogListener
import app.dormetix.InitServicesRunnable
import app.dormetix.ShowAdListener
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.gms.internal.ads.ed0
import com.google.firebase.analytics.FirebaseAnalytics
import com.cyrara.audiovideoplayer.R
import com.cyrara.audiovideoplayer.Utils.BaseActivity
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.AdsPreferences
import com.cyrara.audiovideoplayer.casting.NativeAdLoader
import remoteconfig.RemoteConfigComponent
import remoteconfig.FetchSettings
import remoteconfig.ConfigSettingsWriter
import appcore.CoreApp
import listeners.RemoteConfigCompleteListener
import tasks.Tasks

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {

    /**
     * Set only by showNoInternetDialog; cleanupSplash and onDestroy dismiss it if it is still
     * showing.
     */
    @JvmField
    var noInternetDialog: Dialog? = null

    /**
     * Holds the SplashCountDownTimer started in onCreate. It is null when ed0.c fails, and it is
     * set back to null by cleanupSplash, so the lifecycle callbacks then skip it.
     */
    @JvmField
    var adLoader: SplashCountDownTimer? = null

    private val spinKitView: SpinKitView by lazy { findViewById<SpinKitView>(R.id.spin_kit) }

    /**
     * Built on first access from the static instance, so it must not be read before onCreate
     * assigns instance.
     */
    private val musicPlayer: AdsPreferences by lazy { AdsPreferences(ActivityHolder.getActivity()) }

    object ActivityHolder {

        /**
         * Returns the companion's lateinit instance. Calling it before any onCreate has assigned
         * instance throws UninitializedPropertyAccessException.
         */
        @JvmStatic
        fun getActivity(): SplashActivity {
            return instance
        }
    }

    @SuppressLint("SetTextI18n")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A launcher MAIN intent that lands where this activity is not the task root finishes this
        // copy at once. It leaves the existing task in place and skips all setup below.
        if (!isTaskRoot && intent.hasCategory(
                Intent.CATEGORY_LAUNCHER
            ) && intent.action != null && intent.action == Intent.ACTION_MAIN
        ) {
            finish()
            return
        }
        setContentView(R.layout.activity_splash)
        val tvVersion = findViewById<TextView>(R.id.tv_splash_version)
        tvVersion.text = "Version " + "4.0"
        instance = this@SplashActivity
        NativeAdLoader.availableNv = true
        // When ed0.c returns true, remote config and the timer start. Otherwise the no-internet
        // dialog appears, but only if AppOpenAdManager holds no app-open ad.
        if (ed0.c(ActivityHolder.getActivity())) {
            initRemoteConfig()
            val timer = SplashCountDownTimer(instance)
            adLoader = timer
            // Start the timer: finish at once when there is no time left, else run from the full duration
            synchronized(timer) {
                val millisInFuture = timer.duration
                if (millisInFuture <= 0L) {
                    timer.onFinish()
                } else {
                    timer.remaining = millisInFuture
                }
                // Example: a duration of 5000 sets remaining to 5000. A duration of 0 calls
                // onFinish first, and resume still runs if countsDown is true.
                if (timer.countsDown) {
                    timer.resume()
                }
            }
        } else {
            if (AppOpenAdManager.getAppOpenAd() == null) {
                showNoInternetDialog()
            }
        }
    }

    fun showNoInternetDialog() {
        val dialog = Dialog(ActivityHolder.getActivity())
        // All window setup happens before setContentView, because requestWindowFeature has to be
        // called before content is added.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        val layoutParams = dialog.window!!.attributes
        layoutParams.gravity = Gravity.CENTER
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window!!.setDimAmount(0.82f)
        dialog.window!!.setAttributes(layoutParams)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.no_internet)
        // Not cancelable, so back presses and outside taps leave it open and only the quit and
        // retry buttons act.
        dialog.setCancelable(false)
        noInternetDialog = dialog

        val quite = noInternetDialog!!.findViewById<Button>(R.id.btn_quite)
        val retry = noInternetDialog!!.findViewById<Button>(R.id.btn_retry)
        quite.setOnClickListener(ExitDialogListener(this))
        retry.setOnClickListener(ShowAdListener(this))
        noInternetDialog!!.show()
        // The spinner is hidden while the dialog is up.
        spinKitView.visibility = View.GONE
    }

    fun initRemoteConfig() {
        try {
            val firebaseApp = CoreApp.getInstance()
            firebaseApp.ensureActive()
            val firebaseRemoteConfig = (firebaseApp.components.get(RemoteConfigComponent::class.java) as RemoteConfigComponent).getDefault()
            val settingsBuilder = FetchSettings.Builder()
            settingsBuilder.minimumFetchInterval = 30L
            val settings = FetchSettings(settingsBuilder)
            val settingsWriter = ConfigSettingsWriter(firebaseRemoteConfig, settings)
            // settingsWriter and the config's executor are passed to Tasks.c before fetchIfStale.
            // Completion goes to a RemoteConfigCompleteListener bound to this activity.
            Tasks.c(settingsWriter, firebaseRemoteConfig.executor)
            firebaseRemoteConfig.fetchIfStale()
                .b(this, RemoteConfigCompleteListener(firebaseRemoteConfig, this))
        } catch (e: Exception) {
            // On any setup failure, InitServicesRunnable(this, 0) is posted to the UI thread in
            // place of the config callback.
            this.runOnUiThread(InitServicesRunnable(this, 0))
            e.printStackTrace()
        }
    }

    /**
     * Captured when the activity object is constructed, before onCreate runs.
     */
    @JvmField
    var startTime:Long =  System.currentTimeMillis()
    fun proceedToMain() {
        try {
            // Cleanup errors are only printed, so the splash flag is still cleared and the delayed
            // post still happens.
            cleanupSplash()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        MyApplication.getInstance().setSplashActive(false)
        Handler(Looper.getMainLooper()).postDelayed(a1_2(2, this), 300)
    }

    fun cleanupSplash() {
        spinKitView.visibility = View.GONE
        // Besides pause, pending messages with what 1 are removed from tickHandler, and adLoader
        // is nulled so onPause, onResume and onDestroy skip it.
        if (adLoader != null) {
            adLoader!!.pause()
            adLoader!!.tickHandler.removeMessages(1)
            adLoader = null
        }
        try {
            if (noInternetDialog != null && noInternetDialog!!.isShowing) {
                noInternetDialog!!.dismiss()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Back is ignored while the splash is showing.
     */
    override fun onBackPressed() {
    }

    public override fun onDestroy() {
        super.onDestroy()
        try {
            // Clears the splash flag even when proceedToMain never ran. It repeats the timer and
            // dialog cleanup but leaves adLoader set.
            MyApplication.getInstance().setSplashActive(false)
            if (adLoader != null) {
                adLoader!!.pause()
                adLoader!!.tickHandler.removeMessages(1)
            }
            if (noInternetDialog != null && noInternetDialog!!.isShowing) {
                noInternetDialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    public override fun onPause() {
        super.onPause()
        try {
            if (adLoader != null) {
                // Pausing here and resuming in onResume keeps the timer counting only while the
                // screen is in the foreground.
                adLoader!!.pause()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    public override fun onResume() {
        super.onResume()
        try {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Splash Activity")
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "SplashActivity")
            FirebaseAnalytics.getInstance(this).a(bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            if (adLoader != null) {
                adLoader!!.resume()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Set in onCreate after the relaunch check and read through ActivityHolder.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var instance: SplashActivity
    }
}
