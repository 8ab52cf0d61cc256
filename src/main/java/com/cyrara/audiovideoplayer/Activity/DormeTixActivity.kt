package com.cyrara.audiovideoplayer.Activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import ads.Player
import app.dormetix.AudioSaveThread
import app.dormetix.ClickActionListener
import app.dormetix.ClickDispatcher
import app.dormetix.DeferredUiTask
import app.dormetix.DormeTixCallback
import app.dormetix.FadeInRunnable
import app.dormetix.FinishOnClickListener
import app.dormetix.PlayPauseListener
import app.dormetix.ProgressListener
import app.dormetix.SaveAudioListener
import app.dormetix.ShareListener
import app.dormetix.SoundFileLoaderThread
import app.dormetix.ZoomRunnable
import app.evnenix.LoaderDialog
import com.cyrara.audiovideoplayer.R
import com.cyrara.audiovideoplayer.Utils.BaseActivity
import com.cyrara.audiovideoplayer.dormeTix.MarkerView
import com.cyrara.audiovideoplayer.dormeTix.WaveformView
import com.cyrara.audiovideoplayer.dormeTix.soundfile.SoundFile
import java.io.File
import java.util.Locale

/**
 * The audio cutter: the song's waveform with a start and an end marker, the times of both, play
 * and pause of the part between them, and saving that part as a new song. The song's path comes in
 * the extra EXTRA_PATH. Decoding (SoundFileLoaderThread) and saving (AudioSaveThread) run on
 * threads that report back through handler. startPosition and endPosition are waveform pixels at
 * the current zoom. Static instance is set in onCreate and set back to null in onDestroy.
 */
class DormeTixActivity : BaseActivity(), WaveformView.WaveformListener, MarkerView.MarkerListener {

    @JvmField
    var context: BaseActivity? = null
    @JvmField
    var handler: Handler? = null
    @JvmField
    var mFile: File? = null
    @JvmField
    var mSoundFile: SoundFile? = null
    @JvmField
    var player: Player? = null
    @JvmField
    var playerActive = false
    @JvmField
    var playEndMillis = 0
    @JvmField
    var keepLoading = false
    @JvmField
    var lastProgressTime = 0L
    @JvmField
    var loaderDialog: LoaderDialog? = null
    @JvmField
    var audioSaveThread: AudioSaveThread? = null
    @JvmField
    var dialogConverting: Dialog? = null
    @JvmField
    var statusText: String? = null
    @JvmField
    var statusTextView: TextView? = null
    @JvmField
    var waveformView: WaveformView? = null
    @JvmField
    var startMarker: MarkerView? = null
    @JvmField
    var endMarker: MarkerView? = null
    @JvmField
    var startMarkerFadedIn = false
    @JvmField
    var endMarkerFadedIn = false
    @JvmField
    var startPosition = 0
    @JvmField
    var endPosition = 0
    /** The waveform pixel in the middle of the view when the screen is rebuilt (rotation). */
    @JvmField
    var zoomCenter = 0

    private var startText: EditText? = null
    private var endText: EditText? = null
    private var playButton: ImageView? = null
    private var touchStart = 0f
    private var touchInitialPosition = 0

    companion object {
        const val EXTRA_PATH = "DormeTixPath"

        @SuppressLint("StaticFieldLeak")
        @JvmField
        var instance: DormeTixActivity? = null

        /**
         * A path for the cut in the app's AudioCutter folder: the title, less the characters a file
         * name can't hold, then the extension; if that file exists, the title with 1 to 99 after
         * it. Null when all of these exist.
         */
        @JvmStatic
        fun makeUniqueFilename(activity: DormeTixActivity, title: CharSequence, extension: String): String? {
            val folder = File(activity.appDirectory, "AudioCutter")
            folder.mkdirs()
            val name = title.toString().trim().replace(Regex("[\\\\/:*?\"<>|]"), "")
            for (i in 0 until 100) {
                val file = File(folder, (if (i == 0) name else name + i) + extension)
                if (!file.exists()) {
                    return file.absolutePath
                }
            }
            return null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        instance = this
        context = this
        handler = Handler(Looper.getMainLooper())
        mFile = File(intent.getStringExtra(EXTRA_PATH) ?: "")
        loadGui()
        loadFromFile()
    }

    /** Builds the screen; also after a rotation, when the song is already decoded. */
    private fun loadGui() {
        setContentView(R.layout.activity_dorme_tix)
        waveformView = findViewById(R.id.waveform)
        waveformView!!.setListener(this)
        startMarker = findViewById(R.id.startmarker)
        endMarker = findViewById(R.id.endmarker)
        // shown once refreshMarkers finds them in view
        for (marker in listOf(startMarker!!, endMarker!!)) {
            marker.setListener(this)
            marker.alpha = 0f
        }
        startMarkerFadedIn = false
        endMarkerFadedIn = false
        startText = findViewById(R.id.starttext)
        endText = findViewById(R.id.endtext)
        watchTime(startText!!, true)
        watchTime(endText!!, false)
        statusTextView = findViewById(R.id.info)
        statusTextView!!.text = statusText
        findViewById<TextView>(R.id.tv_song_name).text = mFile?.name
        playButton = findViewById(R.id.play)
        playButton!!.setOnClickListener { if (playerActive) refreshWaveform() else startPlaying() }
        findViewById<View>(R.id.ffwd).setOnClickListener(ClickActionListener(this, 0))
        findViewById<View>(R.id.mark_start).setOnClickListener(PlayPauseListener(this, 0))
        findViewById<View>(R.id.mark_end).setOnClickListener(ShareListener(this, 0))
        findViewById<View>(R.id.save).setOnClickListener { showSaveDialog() }
        findViewById<View>(R.id.back).setOnClickListener { finish() }
        refreshPlayButton()
        if (mSoundFile != null) {
            waveformView!!.setSoundFile(mSoundFile)
            refreshMarkers()
        }
    }

    private fun loadFromFile() {
        lastProgressTime = System.nanoTime() / 1000000
        keepLoading = true
        loaderDialog = LoaderDialog(this)
        loaderDialog!!.show("Loading...")
        SoundFileLoaderThread(this, ProgressListener(this)).start()
    }

    /** The song is decoded: the waveform shows it, with all of it selected. */
    fun finishOpeningSoundFile() {
        val waveform = waveformView!!
        waveform.setSoundFile(mSoundFile)
        startPosition = 0
        endPosition = waveform.maxPos()
        refreshMarkers()
    }

    /** The screen is built again for the new size; ZoomRunnable then restores the zoom and scroll. */
    override fun onConfigurationChanged(newConfig: Configuration) {
        val zoomLevel = waveformView!!.zoomLevel
        zoomCenter = waveformView!!.offset + waveformView!!.width / 2
        super.onConfigurationChanged(newConfig)
        loadGui()
        handler!!.postDelayed(ZoomRunnable(this, zoomLevel), 500)
    }

    /** Draws the selection, places the markers and shows the times. */
    fun refreshMarkers() {
        val waveform = waveformView!!
        refreshPlayback()
        waveform.setParameters(startPosition, endPosition)
        val offset = waveform.offset
        val start = startMarker!!
        val end = endMarker!!
        start.translationX = (startPosition - offset - start.width / 2).toFloat()
        end.translationX = (endPosition - offset - end.width / 2).toFloat()
        // a marker scrolled off the left is hidden; one coming back fades in on the next pass
        if (start.translationX + start.width >= 0) {
            if (!startMarkerFadedIn) {
                handler!!.postDelayed(DeferredUiTask(this, 0), 0)
            }
        } else if (startMarkerFadedIn) {
            start.alpha = 0f
            startMarkerFadedIn = false
        }
        if (end.translationX + end.width >= 0) {
            if (!endMarkerFadedIn) {
                handler!!.postDelayed(FadeInRunnable(this), 0)
            }
        } else if (endMarkerFadedIn) {
            end.alpha = 0f
            endMarkerFadedIn = false
        }
        refreshTimes()
    }

    /** The start and end times in their fields, unless the user is typing in one. */
    fun refreshTimes() {
        if (!startText!!.hasFocus()) {
            startText!!.setText(formatTime(startPosition))
        }
        if (!endText!!.hasFocus()) {
            endText!!.setText(formatTime(endPosition))
        }
    }

    /** Seconds with two decimals: 1.5 s gives "1.50". */
    private fun formatTime(pixels: Int): String =
        String.format(Locale.US, "%.2f", waveformView!!.pixelsToSeconds(pixels))

    /** A time typed into a field moves its marker, kept between 0, the other marker and the end. */
    private fun watchTime(field: EditText, isStart: Boolean) {
        field.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                val seconds = s.toString().toDoubleOrNull()
                if (!field.hasFocus() || seconds == null || mSoundFile == null) {
                    return
                }
                moveMarker(isStart, waveformView!!.secondsToPixels(seconds))
            }
        })
    }

    private fun moveMarker(isStart: Boolean, position: Int) {
        if (isStart) {
            startPosition = position.coerceIn(0, endPosition)
        } else {
            endPosition = position.coerceIn(startPosition, waveformView!!.maxPos())
        }
        refreshMarkers()
    }

    override fun markerTouchStart(marker: MarkerView, x: Float) {
        touchStart = x
        touchInitialPosition = if (marker == startMarker) startPosition else endPosition
    }

    override fun markerTouchMove(marker: MarkerView, x: Float) {
        moveMarker(marker == startMarker, touchInitialPosition + (x - touchStart).toInt())
    }

    /** Scrolls the waveform to a marker that is out of view. */
    override fun focusMarker(marker: MarkerView) {
        val waveform = waveformView!!
        val position = if (marker == startMarker) startPosition else endPosition
        if (position < waveform.offset || position > waveform.offset + waveform.width) {
            waveform.setOffset(position - waveform.width / 2)
        }
        refreshMarkers()
    }

    override fun waveformTouchStart(x: Float) {
        touchStart = x
        touchInitialPosition = waveformView!!.offset
    }

    override fun waveformTouchMove(x: Float) {
        waveformView!!.setOffset(touchInitialPosition - (x - touchStart).toInt())
        refreshMarkers()
    }

    override fun waveformZoomIn() {
        if (waveformView!!.canZoomIn()) {
            zoomTo(waveformView!!.zoomLevel + 1)
        }
    }

    override fun waveformZoomOut() {
        if (waveformView!!.canZoomOut()) {
            zoomTo(waveformView!!.zoomLevel - 1)
        }
    }

    /** Changes the zoom; the markers and the middle of the view stay at the same times. */
    private fun zoomTo(level: Int) {
        val waveform = waveformView!!
        val startMillis = waveform.pixelsToMillis(startPosition)
        val endMillis = waveform.pixelsToMillis(endPosition)
        val centerMillis = waveform.pixelsToMillis(waveform.offset + waveform.width / 2)
        waveform.setZoomLevel(level)
        endPosition = waveform.millisToPixels(endMillis).coerceAtMost(waveform.maxPos())
        startPosition = waveform.millisToPixels(startMillis).coerceAtMost(endPosition)
        waveform.setZoomCenter(waveform.millisToPixels(centerMillis))
        refreshMarkers()
    }

    /** While playing, each drawing of the waveform moves the playback line on. */
    override fun waveformDraw() {
        refreshPlayback()
    }

    /** Moves the playback line to the player's position; playback stops at the end marker. */
    private fun refreshPlayback() {
        if (playerActive) {
            val now = player!!.position
            waveformView!!.setPlayback(waveformView!!.millisToPixels(now))
            if (now >= playEndMillis) {
                refreshWaveform()
            }
        }
    }

    /** Plays from the start marker; playback stops at the end marker. */
    private fun startPlaying() {
        val player = player ?: return
        val waveform = waveformView!!
        playEndMillis = waveform.pixelsToMillis(endPosition)
        player.listener = DormeTixCallback(this)
        player.seekTo(waveform.pixelsToMillis(startPosition))
        player.start()
        playerActive = true
        waveform.setPlayback(startPosition)
        refreshPlayButton()
    }

    /** Playback is paused, or has ended: the playback line goes and the play button comes back. */
    fun refreshWaveform() {
        player?.let {
            if (it.isPlaying) {
                it.pause()
            }
        }
        playerActive = false
        waveformView?.setPlayback(-1)
        refreshPlayButton()
    }

    private fun refreshPlayButton() {
        playButton?.setImageResource(if (playerActive) R.drawable.cutter_pause else R.drawable.cutter_play)
        playButton?.contentDescription = if (playerActive) "Pause" else "Play"
    }

    /** Asks for the cut's name; SaveAudioListener saves it. */
    private fun showSaveDialog() {
        if (playerActive) {
            refreshWaveform()
        }
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_save_audio)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val name = dialog.findViewById<EditText>(R.id.et_cut_name)
        dialog.findViewById<View>(R.id.tv_cut_save).setOnClickListener(SaveAudioListener(name, this, dialog))
        dialog.findViewById<View>(R.id.tv_cut_cancel).setOnClickListener(ClickDispatcher(0, dialog))
        dialog.show()
    }

    /** An error: its message in an alert whose OK leaves the cutter. */
    fun showErrorAlert(e: Exception, message: CharSequence) {
        e.printStackTrace()
        setResult(RESULT_CANCELED, Intent())
        AlertDialog.Builder(this).setTitle("Error").setMessage(message)
            .setPositiveButton("OK", FinishOnClickListener(this)).setCancelable(false).show()
    }

    /** The media store id of the song at path, 0 when it isn't listed. */
    fun getMusicId(path: String): Long {
        var id = 0L
        contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, arrayOf("_id", "_data"), "_data=?",
            arrayOf(File(path).absolutePath), null
        )?.use {
            if (it.moveToNext()) {
                id = it.getLong(0)
            }
        }
        return id
    }

    override fun onDestroy() {
        keepLoading = false
        player?.release()
        player = null
        instance = null
        super.onDestroy()
    }
}
