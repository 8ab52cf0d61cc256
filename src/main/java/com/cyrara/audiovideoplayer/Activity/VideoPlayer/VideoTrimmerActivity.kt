/*
 * Hosts the video trimming screen. onCreate reads the path extra, sizes the trimmer timeline from
 * the video's duration and registers the activity as both trim and video listener, so the trimmer
 * drives the remaining callbacks. Trim state lives in two flags: onTrimStarted sets isTrimming,
 * onBackPressed raises isExitRequested while a trim is running, and onTrimFinished checks that
 * flag to choose between only resetting the flags and posting the save step. A static instance
 * points at the live activity between onCreate and onDestroy.
 */
package com.cyrara.audiovideoplayer.Activity.VideoPlayer

import android.annotation.SuppressLint
import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.firebase.analytics.FirebaseAnalytics
import com.cyrara.audiovideoplayer.R
import com.cyrara.audiovideoplayer.Utils.BaseActivity
import com.cyrara.audiovideoplayer.videocutter.MusicPlayerVideoTrimmer
import app.listeners.ActionClickListener
import app.videotrimmer.listeners.AdBannerHelper
import app.ui.handlers.TrimmerNoOpTask
import app.ui.handlers.TrimmerSaveResultTask
import app.ui.handlers.TrimmerToastTask
import trimmer.K4LVideoListener
import trimmer.TrimListener

class VideoTrimmerActivity : BaseActivity(), TrimListener, K4LVideoListener {

    // UI Elements
    var videoPath: String? = null
    var backButton: ImageView? = null
    @JvmField
    var loadingDialog: Dialog? = null
    @JvmField
    var subtitleText: TextView? = null
    @JvmField
    var infoText: TextView? = null
    @JvmField
    var statusText: TextView? = null

    // Trimmer state
    var isTrimming: Boolean = false
    var isExitRequested: Boolean = false
    @JvmField
    var videoUriString: String? = null

    // Player instance
    private val videoTrimmerLazy by lazy { findViewById<MusicPlayerVideoTrimmer>(R.id.timeLine) }
    val videoTrimmer: MusicPlayerVideoTrimmer get() = videoTrimmerLazy

    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmField
        var instance: VideoTrimmerActivity? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_cutter)
        // Published as a static reference; onDestroy clears it again.
        instance = this

        AdBannerHelper.loadBanner(
            this,
            findViewById<FrameLayout>(R.id.frame_banner),
            findViewById<RelativeLayout>(R.id.cardBAnner)
        )

        backButton = findViewById(R.id.btn_back_videoCutMos)

        val videoPathText = findViewById<TextView>(R.id.tv_cutter)

        val intent = getIntent()
        videoPath = intent.getStringExtra("VideoCutterPath")
        // appDirectory comes from BaseActivity, and the trimmer's destination path below uses it
        // with this suffix appended.
        appDirectory += "/VideoCutter/"

        val videoDuration = getVideoDuration(videoPath)
        // The duration is divided by 1000 and truncated, so 95500 gives 95.
        videoTrimmer.setMaxDuration((videoDuration / 1000).toInt())

        videoTrimmer.setOnTrimVideoListener(this)
        videoTrimmer.setOnK4LVideoListener(this)
        videoTrimmer.setDestinationPath(appDirectory)
        videoTrimmer.setVideoURI(videoPath)
        videoTrimmer.setVideoInformationVisibility(true)
        backButton!!.setOnClickListener(ActionClickListener(this, 1))
    }

    override fun onBackPressed() {
        // The flag is raised before cancelling, so a finish callback that still arrives takes the
        // reset-only branch in onTrimFinished.
        if (isTrimming) {
            isExitRequested = true
            videoTrimmer.cancelTrimming()
        }
        finish()
        super.onBackPressed()
    }

    override fun onTrimStarted() {
        isTrimming = true
    }

    override fun onTrimCancelled() {
        videoTrimmer.cancelTrimming()
        finish()
    }

    override fun onMessage(message: String) {
        runOnUiThread(TrimmerToastTask(this, message))
    }

    override fun onTrimFinished(uri: Uri) {
        // Stored before the exit check, so the latest result URI is kept even when the save step
        // is skipped.
        videoUriString = uri.toString()
        if (isExitRequested) {
            // The trim finished after the user already left; only reset the state
            isTrimming = false
            isExitRequested = false
            return
        }
        // Runs TrimmerSaveResultTask on the main thread 5000 ms after the trim completes.
        Handler(Looper.getMainLooper()).postDelayed(TrimmerSaveResultTask(this), 5000)
    }

    override fun onVideoReady() {
        runOnUiThread(TrimmerNoOpTask())
    }

    override fun onDestroy() {
        super.onDestroy()
        instance = null
    }

    override fun onResume() {
        super.onResume()
        try {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Video Trimmer Activity")
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "VideoTrimmerActivity")
            // Reports the screen name and class; any exception is printed and swallowed, so an
            // analytics failure cannot stop onResume.
            FirebaseAnalytics.getInstance(this).a(bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
