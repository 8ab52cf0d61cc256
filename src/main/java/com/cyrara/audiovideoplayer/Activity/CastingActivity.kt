/*
 * Casts the current entry of a local video queue to a connected Cast receiver and mirrors its
 * playback in this screen. onCreate binds the views, registers a session listener and a cast state
 * listener with the shared CastContext, then calls startCasting. startCasting resolves the phone's
 * Wi-Fi IPv4 address, starts WebService and loads a URL on port 8088, built from the current
 * entry's path, into the RemoteMediaClient. Shared state lives outside the activity: CastQueue
 * holds the list, current index and current video, and CastHolder holds the session and media
 * client. Previous, next and queue selection all change CastQueue.currentIndex first and only then
 * call startCasting.
 */
package com.cyrara.audiovideoplayer.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.player.core.cast.CastMedia
import app.player.core.cast.adapter.OnQueueSelectListener
import app.player.core.cast.adapter.QueueAdapter
import app.player.core.cast.adapter.QueueTouchCallback
import app.player.core.cast.session.CastHolder
import app.player.core.cast.session.CastQueue
import app.player.core.cast.session.CastSessionListener

import com.bumptech.glide.Glide
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.images.WebImage
import com.cyrara.audiovideoplayer.R
import com.cyrara.audiovideoplayer.casting.server.WebService
import com.cyrara.audiovideoplayer.musicss.GPrMusleAs

import d.g.a.c.j.a.vl

import e.a.a.a.a.a.a.a.d_2
import e.a.a.a.a.b.b_2

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.InetAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.logging.Level

class CastingActivity : AppCompatActivity() {
    lateinit var playPauseButton: ImageView
    lateinit var videoSeekBar: SeekBar
    lateinit var endProgressText: TextView
    lateinit var currentProgressText: TextView
    lateinit var videoTitleText: TextView
    /**
     * The progress handler and runnable are assigned only when the first status update arrives
     * after a load, so every use of them outside that callback checks isInitialized first.
     */
    lateinit var progressHandler: Handler
    lateinit var progressRunnable: Runnable
    lateinit var muteButton: ImageView
    lateinit var videoImage: ImageView
    lateinit var backButton: ImageView
    lateinit var previousButton: ImageView
    lateinit var nextButton: ImageView
    lateinit var queueListButton: ImageView
    /**
     * A new dialog is built each time showQueueDialog runs, and picking an item dismisses it.
     */
    var queueDialog: AlertDialog? = null
    var buttonEnabled :Boolean = true
    /**
     * Stays null until the queue dialog has been opened with a non-empty queue, which is why
     * startCasting refreshes it through a safe call.
     */
    var queueAdapter: QueueAdapter? = null
    var volumeButtonLayout : ConstraintLayout? = null
    var volumeLayout : ConstraintLayout? = null
    var volumeSeekBar : SeekBar? = null
    private var sessionListener: CastSessionListener? = null
    /**
     * Held in a val so that onDestroy can remove the same instance that onCreate registered.
     */
    private val castStateListener = object : CastStateListener {
        override fun onCastStateChanged(state: Int) {
        }
    }

    companion object {
        /**
         * Set in onCreate and cleared in onDestroy only while it still points at the closing
         * instance, so a newer instance that has already replaced it keeps its entry.
         */
        var currentActivity : Activity? = null

        /**
         * Picks the muted icon when muteState is true and the normal icon otherwise. Status
         * updates, the mute button and volume changes all call it, so the icon follows the
         * session's isMute.
         */
        fun updateMuteIcon(castingActivity: CastingActivity, muteState: Boolean) {
            when (muteState) {
                true -> castingActivity?.muteButton!!.setImageDrawable(castingActivity.resources.getDrawable(R.drawable.music_volume_off_img))
                false -> castingActivity?.muteButton!!.setImageDrawable(castingActivity.resources.getDrawable(
                    R.drawable.music_volume_img))
            }
        }

        /**
         * Dotted IPv4 text written by startCasting, or null when there is no Wi-Fi address or the
         * lookup threw. startCastingWithAddress reads it to build the media URL.
         */
        var hostAddress: String? = null
        /**
         * Builds the queue popup over CastQueue.queueVideos. An empty queue shows only the
         * tvNoTrack text. Otherwise a QueueAdapter over the same list is shown with an
         * ItemTouchHelper driven by QueueTouchCallback. Choosing an entry moves the index,
         * restarts casting and closes the popup.
         */
        fun showQueueDialog(activity: CastingActivity) {
            val builder = AlertDialog.Builder(activity)
            val inflater = LayoutInflater.from(activity)
            val dialogView: View = inflater.inflate(R.layout.dialog_selecet_queue, null)
            builder.setView(dialogView)
            builder.setCancelable(true)
            val noQueue = dialogView.findViewById<TextView>(R.id.tvNoTrack)
            val queue = dialogView.findViewById<RecyclerView>(R.id.rvTrack)
            val rel = dialogView.findViewById<ConstraintLayout>(R.id.cvMianD)
            val animation = AnimationUtils.loadAnimation(activity, R.anim.r_to_l_animation)
            rel.startAnimation(animation)
            activity?.queueDialog = builder.create()
            val window = activity?.queueDialog!!.window
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Set the gravity to top right and apply margin
            val layoutParams = activity?.queueDialog!!.window!!.attributes
            // With TOP or RIGHT gravity, x and y become offsets from the top-right corner, so x =
            // 0 sits flush right and y moves the popup down by the _30sdp dimension.
            layoutParams.gravity = Gravity.TOP or Gravity.RIGHT
            layoutParams.x = 0 // Adjust the x position as needed
            layoutParams.y = activity.resources.getDimensionPixelSize(R.dimen._30sdp) // Adjust the y position to move it down
            queue.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            if (CastQueue.queueVideos.isEmpty() == true) {
                noQueue.visibility = View.VISIBLE
                queue.visibility = View.GONE
            } else {
                noQueue.visibility = View.GONE
                queue.visibility = View.VISIBLE
                activity?.queueAdapter = QueueAdapter(activity, CastQueue.queueVideos)
                val itemTouchHelper : ItemTouchHelper = ItemTouchHelper(QueueTouchCallback(activity?.queueAdapter!!))
                itemTouchHelper.attachToRecyclerView(queue)
                queue.adapter = activity.queueAdapter
                // Set after the adapter is attached, so a selection works only once the list is
                // shown. The order inside it matters: the index must change before startCasting
                // reads it.
                activity?.queueAdapter!!.queueSelectListener = object : OnQueueSelectListener {

                    override fun onselectQueue(videoPath: String) {
                        selectVideoByPath(activity, videoPath = videoPath)
                        activity.startCasting()
                        activity?.queueDialog!!.dismiss()

                    }
                }
            }
            activity?.queueDialog!!.show()
        }


        /**
         * Scans the queue from the start, so with duplicate paths the first match wins. If no
         * entry matches, currentIndex keeps its old value and the following startCasting loads the
         * same entry again.
         */
        fun selectVideoByPath(activity: CastingActivity, videoPath: String) {
            for (i in 0 until CastQueue.queueVideos.size) {
                if (CastQueue.queueVideos[i].video_path == videoPath) {
                    CastQueue.currentIndex = i
                    break
                }
            }
        }


        @SuppressLint("DefaultLocale")
        fun formatDuration(duration: Long): String {
            // Takes milliseconds. Example: 3 725 000 ms gives 3725 s, which is 1 h, 2 min and 5 s,
            // so "1:02:05". 65 000 ms gives "01:05", because the hours field is dropped when it is
            // zero. abs makes a negative input format like its positive value.
            val totalSeconds = Math.abs(duration.toInt() / 1000)
            val seconds = totalSeconds % 60
            val minutes = (totalSeconds % 3600) / 60
            val hours = totalSeconds / 3600

            return if (hours > 0) {
                String.format("%d:%02d:%02d", hours, minutes, seconds)
            } else {
                String.format("%02d:%02d", minutes, seconds)
            }
        }

        /**
         * Maps the volume bar's 0 to 90 range onto the Cast volume scale. Progress 45 gives 0.45,
         * and the bar's maximum of 90 caps the level sent at 0.9.
         */
        fun progressToVolume(activity: CastingActivity,progress: Int): Double {
            return (progress / 100.0)
        }

    }


    fun startCasting() {
        // Without the permission, this call only requests it with code 112 and returns. Casting
        // starts again once it is granted. From Android 13 the app no longer asks for it.
        if (Build.VERSION.SDK_INT <= 32 && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED
        ) {

            requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 112)

        }

        else {
            val wm: WifiManager =
                applicationContext.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE) as WifiManager
            try {
                // An ipAddress of 0 means the Wi-Fi interface has no address, so it is treated the
                // same as having no connection.
                if (wm.connectionInfo != null && wm.connectionInfo.ipAddress != 0) {
                    val wifiInfo = wm.connectionInfo
                    val ipAddress: Int = wifiInfo.ipAddress

                    // Convert little-endian to big-endian if needed
                    val buffer = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN)
                    buffer.putInt(ipAddress)
                    val ipByteArray = buffer.array()

                    // Now convert to string representation
                    val ipAddressR : InetAddress = InetAddress.getByAddress(ipByteArray)
                    hostAddress = ipAddressR.hostAddress
                } else hostAddress = null
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                hostAddress = null
            }
            startCastingWithAddress(hostAddress)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 112 with its first result granted retries casting. A denial leaves
        // nothing loaded and shows no message.
        if (requestCode == 112 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCasting()
        }
    }

    /**
     * Loads the entry at CastQueue.currentIndex onto the receiver. It starts WebService, makes
     * sure CastHolder has a media client, registers a one-shot status callback that starts the UI
     * updates, fills the title, duration and thumbnail, and sends the load request. It returns
     * without loading if the address, the session or the client is missing.
     */
    private fun startCastingWithAddress(address: String?) {
        if (address == null) {
            Toast.makeText(applicationContext, "Connect to a wifi device or hotspot", Toast.LENGTH_LONG).show()
            return
        }
        startService(Intent(this, WebService::class.java))
        // When f() on the stored client gives null, the client is taken again from the current
        // session. If the session has none, the method stops here.
        if (CastHolder.remoteMediaClient?.f() == null) {
            val sessionClient = CastHolder.mCastSession.remoteMediaClient ?: return
            CastHolder.remoteMediaClient = sessionClient
        }
        val castSession: CastSession? = CastHolder.mCastSession
        val mCastSession: RemoteMediaClient? = CastHolder.remoteMediaClient
        if (castSession == null || mCastSession == null) return
        // Unregisters itself on the first status update, so each load sets up the seek bar and the
        // polling loop only once.
        val castV = object : RemoteMediaClient.Callback() {
            override fun onStatusUpdated() {
                mCastSession.unregisterCallback(this)
                // The seek bar works in milliseconds because its maximum is the entry's duration.
                // toIntExact throws if that duration does not fit in an Int.
                videoSeekBar!!.max = Math.toIntExact(CastQueue.currentVideo.video_duration)
                // Stops the loop left by an earlier load before the handler is replaced, so only
                // one loop keeps updating the seek bar.
                if (this@CastingActivity::progressHandler.isInitialized) progressHandler.removeCallbacksAndMessages(null)
                progressHandler = Handler()
                progressRunnable = Runnable {
                    val currentPosition = CastHolder.mCastSession.remoteMediaClient?.approximateStreamPosition ?: 0L
                    videoSeekBar.progress = currentPosition.toInt()
                    currentProgressText.text = formatDuration(currentPosition)
                    // Reposts itself every 100 ms. Only removeCallbacksAndMessages, here or in
                    // onDestroy, ends the loop.
                    progressHandler.postDelayed(progressRunnable, 100)
                }
                progressHandler.postDelayed(progressRunnable, 100)
                playPauseButton!!.setImageDrawable(resources.getDrawable(
                    R.drawable.music_pause_img))
                updateMuteIcon(this@CastingActivity, CastHolder.mCastSession.isMute)
            }
        }
        mCastSession.registerCallback(castV)
        // currentIndex must be a valid position in queueVideos. An empty queue or an index out of
        // range throws here. CastMedia.path and CastQueue.currentVideo both get the same entry.
        CastMedia.path = CastQueue.queueVideos[CastQueue.currentIndex].also { CastQueue.currentVideo = it }.video_path
        queueAdapter?.notifyDataSetChanged()
        Glide.with(this).load(CastQueue.currentVideo.video_path).into(videoImage)
        endProgressText.text = formatDuration(CastQueue.currentVideo.video_duration)
        videoTitleText.text = CastQueue.currentVideo.video_title
        val mediaId: String = CastQueue.currentVideo.video_path.replace("/storage/emulated/0/", "")
        // Names containing '#' get a warning toast. The toast only warns, and the load still goes
        // ahead.
        if (mediaId.contains("#")) {
            Toast.makeText(this, "Video name start with # is not cast please rename", Toast.LENGTH_LONG).show()
        }
        val videoUrl: String = "http://" + hostAddress + ":8088/" + Uri.encode(mediaId, "/")
        // The server root, used below as the content id of the text track.
        val castUrl = "http://$hostAddress:8088/"
        // The metadata carries the title, an empty subtitle and the same remote image added twice.
        val meta = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE)
        meta.putString(MediaMetadata.KEY_TITLE, CastQueue.currentVideo.video_title)
        meta.putString(MediaMetadata.KEY_SUBTITLE, "")
        meta.addImage(
            WebImage(Uri.parse("https://images.pexels.com/photos/6394617/pexels-photo-6394617.jpeg?auto=compress&cs=tinysrgb&w=1260&h=750&dpr=1")))
        meta.addImage(
            WebImage(Uri.parse("https://images.pexels.com/photos/6394617/pexels-photo-6394617.jpeg?auto=compress&cs=tinysrgb&w=1260&h=750&dpr=1")))
        // A text track with id 1, marked as English subtitles.
        val track1 = MediaTrack.Builder(1, MediaTrack.TYPE_TEXT)
            .setName("English")
            .setSubtype(MediaTrack.SUBTYPE_SUBTITLES)
            .setContentId(castUrl)
            .setLanguage("en-US")
            .build()

        // Create MediaInfo
        val mediaInfo = MediaInfo.Builder(videoUrl)
            .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType("video/*")
            .setMetadata(meta)
            .setMediaTracks(vl.I0(track1))
            .setStreamDuration(CastQueue.currentVideo.video_duration)
            .build()

        // Plays automatically from position 0 at normal speed. The load result is not awaited: the
        // callback registered above updates the UI once the receiver reports status.
        val mediaLoadRequestData = MediaLoadRequestData.Builder()
            .setMediaInfo(mediaInfo)
            .setAutoplay(true)
            .setCurrentTime(0)
            .setPlaybackRate(1.0)
            .build()


        // The load goes ahead even when a '#' warning was shown above.
        mCastSession.load(mediaLoadRequestData)

    }
    override fun onBackPressed() {
        val mCastSession = CastHolder.mCastSession
        // y() is called on the session's media client only when one exists, before the normal back
        // handling finishes the activity.
        if (mCastSession!!.remoteMediaClient != null) {
            CastHolder.mCastSession.remoteMediaClient?.y()
        }
        super.onBackPressed()

    }
    /**
     * The views are bound before startCasting runs, because the load path writes to them at once.
     * The session listener is registered before the first load as well.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentActivity = this
        setContentView(R.layout.activity_casting)
        val adContainerView = findViewById<FrameLayout>(R.id.banner)
        // Fills the R.id.banner container through GPrMusleAs.
        GPrMusleAs.getInstance().ShowBanner(this, adContainerView)
        playPauseButton = findViewById<ImageView>(R.id.btnPlayPause)
        // Keeps the screen on while this activity's window is shown.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        endProgressText = findViewById(R.id.endprogress)
        videoTitleText = findViewById(R.id.tvVideoTitle)
        currentProgressText = findViewById(R.id.currentprogress)
        videoSeekBar = findViewById(R.id.videoSeek)
        muteButton = findViewById(R.id.btnMute)
        videoImage = findViewById(R.id.ivVideo)
        backButton = findViewById(R.id.btnBack)
        previousButton = findViewById(R.id.btnPre)
        nextButton = findViewById(R.id.btnNext)
        queueListButton = findViewById(R.id.btnqueueList)
        volumeLayout = findViewById(R.id.cvVol)
        volumeButtonLayout = findViewById(R.id.btnVolumeUpDown)
        volumeSeekBar = findViewById(R.id.volSeek)


        // One-time setup of the embedded HTTP server library
        if (!b_2.r) {
            // The flag is set before the work, so this block runs only once per process even if
            // reading the asset fails.
            b_2.r = true
            val appContext: Context? = applicationContext
            d_2.d(appContext)
            if (appContext == null) {
                b_2.o.log(Level.WARNING, "Context is null! Please invoke init(Context) method first")
            } else {
                // Reads the asset in 1024-byte chunks until read returns -1 and decodes the result
                // as UTF-8. Any exception stores "unknown" instead.
                val license: String = try {
                    val input = appContext.assets.open("nanohttpd/LICENSE.md")
                    val output = ByteArrayOutputStream()
                    val buffer = ByteArray(1024)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) {
                            break
                        }
                        output.write(buffer, 0, read)
                    }
                    output.toString("UTF-8")
                } catch (ex: Exception) {
                    b_2.o.log(Level.WARNING,
                        "no LICENSE.md file found! please provide LICENSE.md under the ASSETS/nanohttpd folder")
                    "unknown"
                }
                b_2.p = license
            }
        }
        // Kept in a field so that onDestroy can remove the same listener from the session manager.
        sessionListener = CastSessionListener(this)
        CastHolder.mSessionManagerListener = sessionListener!!
        CastQueue.castContext = CastContext.getSharedInstance(this)
        CastQueue.castContext.addCastStateListener(castStateListener)
        val mCastSession = CastQueue.castContext.sessionManager
        mCastSession.addSessionManagerListener(CastHolder.mSessionManagerListener, CastSession::class.java)
        // When nothing is playing, a client whose f() is null or whose d() is 0 gets the current
        // entry loaded again through startCasting. Otherwise play() resumes it. A playing client
        // is paused, and the icon changes either way.
        playPauseButton.setOnClickListener {
            val mCastSession = CastHolder.remoteMediaClient
            if (mCastSession != null) {
                if (!mCastSession.isPlaying) {
                    if(mCastSession.f() == null){
                        startCasting()
                        return@setOnClickListener
                    }
                    else if (mCastSession.d().toInt() == 0) {
                        startCasting()
                        return@setOnClickListener
                    } else {
                        mCastSession.play()
                        playPauseButton.setImageDrawable(resources.getDrawable(R.drawable.music_pause_img))

                    }
                } else {
                    mCastSession.pause()
                    playPauseButton.setImageDrawable(resources.getDrawable(R.drawable.music_play_img))
                    // buttonEnabled is cleared on pause and set back by the delayed post 3000 ms
                    // later.
                    buttonEnabled = false

                    // Enable the button after 3 seconds
                    Handler().postDelayed({
                        buttonEnabled = true
                    }, 3000) // 3000 milliseconds = 3 seconds
                }
            }
        }


        videoSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The fromUser check keeps the polling loop's own progress updates from sending
                // seeks back to the receiver. Progress is already in milliseconds, so it is passed
                // to seek unchanged.
                if (fromUser) {
                    CastHolder.mCastSession.remoteMediaClient?.seek(progress.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Not used
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Not used
            }
        })

        muteButton.setOnClickListener {
            // Reads the session's current mute state and sets the opposite. setMute is declared to
            // throw IOException, so that error is printed and the icon stays as it was.
            val mCastSession = CastHolder.mCastSession.isMute

            try {
                if (mCastSession == true) {
                    // Unmute the media
                    CastHolder.mCastSession.setMute(false)
                    // Update the mute button icon or UI accordingly
                    updateMuteIcon(this@CastingActivity,false)
                } else {
                    CastHolder.mCastSession.setMute(true)
                    updateMuteIcon(this@CastingActivity,true)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        previousButton.setOnClickListener {
            val currentPosition = CastQueue.currentIndex
            val previousVideo = currentPosition - 1
            // Does nothing at index 0, so there is no wrap-around to the end of the queue.
            if (previousVideo >= 0) {
                CastQueue.currentIndex = previousVideo
                startCasting()
            }
        }

    queueListButton.setOnClickListener{ showQueueDialog(this) }

        nextButton.setOnClickListener {
            val currentPosition = CastQueue.currentIndex
            val nextVideo = currentPosition + 1
            // Does nothing at the last entry, so there is no wrap-around to the start.
            if (nextVideo < CastQueue.queueVideos.size) {
                CastQueue.currentIndex = nextVideo
                startCasting()
            }
        }
        // The first load of this screen, which can stop at the permission request or the Wi-Fi
        // toast.
        startCasting()

        backButton.setOnClickListener {
            onBackPressed()
        }

        // A maximum of 90 keeps the volume sent through progressToVolume at or below 0.9.
        volumeSeekBar!!.max = 90
        volumeSeekBar!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    val mCastSession: CastSession? = CastHolder.mCastSession
                    if (mCastSession != null) {
                        try {
                            mCastSession.setVolume(progressToVolume(this@CastingActivity,progress))
                            updateMuteIcon(this@CastingActivity,CastHolder.mCastSession.isMute)
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Not used
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Not used
            }
        })

        // Toggles the volume panel. When the panel opens, the bar is synced to the session volume
        // times 100 and capped at 90, so 0.95 shows as 90 and 0.4 shows as 40.
        volumeButtonLayout!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (volumeLayout!!.visibility == View.VISIBLE) {
                    // Hide the volume panel
                    volumeLayout!!.visibility = View.GONE

                } else {
                    // Show the volume panel
                    val animation: Animation = AnimationUtils.loadAnimation(this@CastingActivity, R.anim.bounce)

                    volumeLayout!!.startAnimation(animation)
                    volumeLayout!!.visibility = View.VISIBLE

                    val mCastSession: CastSession? = CastHolder.mCastSession

                    if (mCastSession != null) {
                        // Set the SeekBar progress based on the current volume, capped at the bar's maximum
                        val currentVolume = (mCastSession.volume * 100).toInt()
                        volumeSeekBar!!.progress = if (90 < currentVolume) 90 else currentVolume
                    }
                }
            }
        })

    }


    /**
     * Stops the polling loop and clears currentActivity if it still points here. Both Cast
     * listeners are unregistered only when onCreate got as far as creating the session listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::progressHandler.isInitialized) {
            progressHandler.removeCallbacksAndMessages(null)
        }
        if (currentActivity === this) {
            currentActivity = null
        }
        sessionListener?.let {
            CastQueue.castContext.sessionManager.removeSessionManagerListener(it, CastSession::class.java)
            CastQueue.castContext.removeCastStateListener(castStateListener)
        }

    }
}
