/*
 * Runs a started Android service that keeps music playback controllable from outside the app
 * through a media-style foreground notification, a media session for media-button keys, audio
 * focus, and headset and Bluetooth broadcast receivers. onCreate publishes the instance to
 * MusicQueueHolder, registers the receivers and requests focus. showNotification then lazily
 * builds the channel and media session and reads the queue's playlist, currentIndex and
 * mediaPlayer to push metadata, playback state and the notification itself. Notification buttons
 * come back as service intents whose actions onStartCommand maps onto handleAction, while key
 * events go through mediaCallback, which prefers VideoPlayerActivity.instance when it exists.
 * onDestroy undoes the receivers, session and focus.
 */
package com.cyrara.audiovideoplayer.Service

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.app.TaskStackBuilder
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent

import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle

import app.dormetix.InitServicesRunnable

import com.cyrara.audiovideoplayer.Activity.DormeTixActivity
import com.cyrara.audiovideoplayer.Activity.EightDMusic.EightDActivity
import com.cyrara.audiovideoplayer.Activity.EightDMusic.SelectConvertingListActivity
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicActivity
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicPlayerActivity
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.SearchMusicActivity
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.StartActivity
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.SubMusicListActivity
import com.cyrara.audiovideoplayer.Activity.SettingActivity
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.CastingActivity
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.SearchVideoActivity
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.SubVideoListActivity
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.TrimmedVideoViewActivity
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.VideoListActivity
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.VideoPlayerActivity
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.VideoTrimmerActivity
import com.cyrara.audiovideoplayer.R
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicListHelper
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager as MusicQueueHolder

import java.io.File

class NotificationService : Service() , AudioManager.OnAudioFocusChangeListener {
    /**
     * Stays null until the first showNotification call, which also uses the null check as the
     * signal to create the notification channel once.
     */
    var notificationManager: NotificationManager? = null
    /**
     * Created lazily in showNotification and released and nulled in onDestroy, so a later
     * showNotification builds a fresh session.
     */
    var mediaSession: MediaSessionCompat? = null
    /**
     * Fetched lazily both here in onCreate and in requestAudioFocus, so either can run first.
     */
    var audioManager: AudioManager? = null

    /**
     * Assigned in onCreate and unregistered in onDestroy, so both receivers must be initialized
     * before the service is destroyed.
     */
    lateinit var earPhoneReceiver: EarPhoneReceiver
    lateinit var bluetoothReceiver: BluetoothRecevier

    // The first call of showNotification() only prepares the media session
        var skipNextUpdate = true

    /**
     * Publishing the instance first matters because the callbacks and handleAction reach the
     * service through MusicQueueHolder.notificationService!!, which would throw while it is still
     * null.
     */
    override fun onCreate() {
        MusicQueueHolder.notificationService = this

        if (audioManager == null){
            audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        }

        bluetoothReceiver = BluetoothRecevier()
        // One receiver listens for adapter on and off changes as well as device ACL connect and
        // disconnect broadcasts.
        val blueToothIntentFilter: IntentFilter = IntentFilter(android.bluetooth.BluetoothAdapter.ACTION_STATE_CHANGED)
        blueToothIntentFilter.addAction(android.bluetooth.BluetoothDevice.ACTION_ACL_CONNECTED)
        blueToothIntentFilter.addAction(android.bluetooth.BluetoothDevice.ACTION_ACL_DISCONNECTED)
        registerReceiver(bluetoothReceiver,blueToothIntentFilter)


        earPhoneReceiver = EarPhoneReceiver()
        try {
            val earphoneFilter = IntentFilter(Intent.ACTION_HEADSET_PLUG)
            registerReceiver(earPhoneReceiver, earphoneFilter)
        }catch ( e : Exception){
            e.printStackTrace()
        }

        // Focus is only requested if MusicQueueHolder already has a mediaPlayer, so a service
        // created before any playback holds no focus until requestAudioFocus is called again.
        requestAudioFocus()

        super.onCreate()

    }

    override fun onDestroy() {
        super.onDestroy()


        // Both receivers, the session and focus are released here, so anything started by stopSelf
        // in onStartCommand ends up cleaned up through this path.
        unregisterReceiver(earPhoneReceiver)
        unregisterReceiver(bluetoothReceiver)
        mediaSession?.release()
        mediaSession = null
        audioManager?.abandonAudioFocus(this)
    }


    /**
     * Routes media-button key events to the video player when VideoPlayerActivity.instance is set,
     * and otherwise to the music queue; each branch swallows its own exceptions.
     */
    val mediaCallback: MediaSessionCompat.Callback = object : MediaSessionCompat.Callback() {
        override fun onMediaButtonEvent(mediaButtonEvent: Intent): Boolean {
            val action = mediaButtonEvent.action
            if ("android.intent.action.MEDIA_BUTTON" == action) {
                val event = mediaButtonEvent.getParcelableExtra<KeyEvent>("android.intent.extra.KEY_EVENT")
                if (event == null) {
                    return super.onMediaButtonEvent(mediaButtonEvent)
                }
                val keyCode = event.keyCode
                val keyAction = event.action

                // Only the first ACTION_DOWN of a press is handled, so auto-repeat while a key is
                // held and the matching ACTION_UP do not fire the command twice.
                if (event.repeatCount == 0 && keyAction == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
                        try {
                            if (VideoPlayerActivity.instance == null){
                                MusicQueueHolder.playNext(MusicQueueHolder.notificationService!!)
                            }else{
                                VideoPlayerActivity.instance.playNextVideo()
                            }
                        }catch (e : Exception){
                            e.printStackTrace()
                        }
                    }else if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
                        try {
                            if (VideoPlayerActivity.instance == null){
                                MusicQueueHolder.playPrevious(MusicQueueHolder.notificationService!!)
                            }else{
                                VideoPlayerActivity.instance.playPreviousVideo()
                            }
                        }catch (e : Exception){
                            e.printStackTrace()
                        }
                    }
                    else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE ||
                        keyCode == KeyEvent.KEYCODE_MEDIA_PLAY ||
                        keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                        try {
                            if (VideoPlayerActivity.instance == null){
                                // A playing player is toggled, which pauses it; a paused one gets
                                // play, so PLAY, PAUSE and PLAY_PAUSE keys all act as a toggle
                                // here.
                                if (MusicQueueHolder.mediaPlayer!!.isPlaying) {
                                    MusicQueueHolder.togglePlayPause(MusicQueueHolder.notificationService!!)
                                } else {
                                    MusicQueueHolder.play(MusicQueueHolder.notificationService!!)
                                }
                                Handler().postDelayed(InitServicesRunnable(this@NotificationService, 1), 100)
                            }else{
                                VideoPlayerActivity.instance.togglePlayPause()
                            }
                        }catch (e : Exception){
                            e.printStackTrace()
                        }
                    }
                    // Any first key-down is reported as consumed, including key codes that matched
                    // none of the branches above; only non-MEDIA_BUTTON intents return false.
                    return true
                }
            }
            return false
        }

        override fun onSeekTo(pos: Long) {
            // The position in milliseconds is narrowed to Int for MediaPlayer.seekTo, and the
            // notification is rebuilt so the session's playback state reports the new position.
            MusicQueueHolder.mediaPlayer!!.seekTo(pos.toInt())
            showNotification()
        }
    }
/**
 * Also callable from outside onCreate, for example once a mediaPlayer exists; with no player it
 * does nothing.
 */
fun requestAudioFocus(){
    if (MusicQueueHolder.mediaPlayer != null){
        try {
            if (audioManager == null){
                audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
            }
            // Requests permanent focus on the music stream with this service as the listener that
            // onAudioFocusChange receives.
            audioManager!!.requestAudioFocus(this,AudioManager.STREAM_MUSIC,AudioManager.AUDIOFOCUS_GAIN)
        }catch (e : Exception){
            e.printStackTrace()
        }
    }
}
    /**
     * Every focus change, including a gain, takes the same path: if the player is currently
     * playing it is toggled, which pauses it; a paused player is left alone.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        try {
            if (MusicQueueHolder.mediaPlayer != null){
                if (MusicQueueHolder.mediaPlayer!!.isPlaying){
                    MusicQueueHolder.togglePlayPause(MusicQueueHolder.notificationService!!)
                }
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    /**
     * The loop stops after the first task, so the result is the top activity of the most recent
     * task. An empty list or a class not listed below falls back to
     * MusicActivity.
     */
    fun getTopActivityClass(): Class<*> {
        // Only the first running task is read; componentName!! throws if that task has no top
        // activity, and the exception reaches the caller, where showNotification's outer catch
        // absorbs it.
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val runningTasks = activityManager.getRunningTasks(Int.MAX_VALUE)
        var topActivityClassName: String? = null
        for (taskInfo in runningTasks) {
            val componentName = taskInfo.topActivity
            topActivityClassName = componentName!!.className
            break
        }
        if (topActivityClassName == null) {
            return MusicActivity::class.java
        }
        if (topActivityClassName == SearchMusicActivity::class.java.name) {
            return SearchMusicActivity::class.java
        } else if (topActivityClassName == SearchVideoActivity::class.java.name) {
            return SearchVideoActivity::class.java
        } else if (topActivityClassName == VideoTrimmerActivity::class.java.name) {
            return VideoTrimmerActivity::class.java
        } else if (topActivityClassName == DormeTixActivity::class.java.name) {
            return DormeTixActivity::class.java
        } else if (topActivityClassName == EightDActivity::class.java.name) {
            return EightDActivity::class.java
        } else if (topActivityClassName == SelectConvertingListActivity::class.java.name) {
            return SelectConvertingListActivity::class.java
        } else if (topActivityClassName == VideoListActivity::class.java.name) {
            return VideoListActivity::class.java
        } else if (topActivityClassName == MusicPlayerActivity::class.java.name) {
            return MusicPlayerActivity::class.java
        } else if (topActivityClassName == VideoPlayerActivity::class.java.name) {
            return VideoPlayerActivity::class.java
        } else if (topActivityClassName == CastingActivity::class.java.name) {
            return CastingActivity::class.java
        } else if (topActivityClassName == TrimmedVideoViewActivity::class.java.name) {
            return TrimmedVideoViewActivity::class.java
        } else if (topActivityClassName == SubVideoListActivity::class.java.name) {
            return SubVideoListActivity::class.java
        } else if (topActivityClassName == SubMusicListActivity::class.java.name) {
            return SubMusicListActivity::class.java
        } else if (topActivityClassName == SettingActivity::class.java.name) {
            return SettingActivity::class.java
        } else if (topActivityClassName == StartActivity::class.java.name) {
            return StartActivity::class.java
        } else {
            return MusicActivity::class.java
        }
    }

   fun showNotification() {
        try {
           // Captured at the start of the call so the notification's timestamp reflects when this
           // refresh began.
           val currentTimeMillis = System.currentTimeMillis()
            if (notificationManager == null) {
                try {
                    // Creating a channel with an existing id is harmless, but it is still done
                    // only when notificationManager is null.
                    val serviceChannel = NotificationChannel("notificationServiceChannel", "Foreground Service Channel", NotificationManager.IMPORTANCE_DEFAULT)
                    notificationManager = getSystemService<NotificationManager?>(NotificationManager::class.java)
                    notificationManager!!.createNotificationChannel(serviceChannel)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Tapping the notification reopens whichever known activity is on top, with
            // MusicActivity as the fallback from getTopActivityClass.
            val notificationIntent = Intent(this, getTopActivityClass())

            val appIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            val activityIntent = PendingIntent.getActivity(this, 0, notificationIntent, appIntentFlags)
                // Service actions get FLAG_MUTABLE on Android 12 and above and no flags below it,
                // so unlike activityIntent they are not FLAG_UPDATE_CURRENT.
                val appIntentFlags2 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
                val nextIntent = Intent(this, NotificationService::class.java)
                nextIntent.action = "next"
                // All these service intents share request code 0 but stay distinct PendingIntents
                // because their actions differ, and the action takes part in PendingIntent
                // matching.
                val nextPendingIntent = PendingIntent.getService(this, 0, nextIntent, appIntentFlags2)

                val stopNotificationIntent = Intent(this, NotificationService::class.java)
                stopNotificationIntent.action = "stopNotification"
                val stopNotificationPendingIntent = PendingIntent.getService(this, 0, stopNotificationIntent, appIntentFlags2)

                val previousIntent = Intent(this, NotificationService::class.java)
                previousIntent.action = "previous"
                val previousPendingIntent = PendingIntent.getService(this, 0, previousIntent, appIntentFlags2)

                val pauseIntent = Intent(this, NotificationService::class.java)
                pauseIntent.action = "pause"
                val pausePendingIntent = PendingIntent.getService(this, 0, pauseIntent, appIntentFlags2)

                val playIntent = Intent(this, NotificationService::class.java)
                playIntent.action = "play"
                val playPendingIntent = PendingIntent.getService(this, 0, playIntent, appIntentFlags2)

            val deleteIntent = Intent(this, AudioNotificationDismissedReceiver::class.java)
            // The id 101 matches the id passed to startForeground below, so the dismissal receiver
            // can tell which notification was removed.
            deleteIntent.putExtra("notificationId", 101)
            val deletePendingIntent = PendingIntent.getBroadcast(applicationContext, 0, deleteIntent, appIntentFlags2)

            if (mediaSession == null) {
                // The session is built once, starts in STATE_PAUSED at position 0 with only
                // play/pause allowed, and gets mediaCallback so key events reach the code above.
                mediaSession = MediaSessionCompat(MusicQueueHolder.notificationService!!, "PlayerService", ComponentName(this.packageName, StartActivity::class.java.getName()), null)
                mediaSession!!.setFlags(3)
                val playbackStateBuilder = PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_PAUSED, 0, 0f, SystemClock.elapsedRealtime()).setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE).build()
                mediaSession!!.setPlaybackState(playbackStateBuilder)
                mediaSession!!.setCallback(mediaCallback, null)
            }

            val metadataBuilder = MediaMetadataCompat.Builder()
            // The title is the file name taken from the path, e.g. a track at
            // /storage/Music/song.mp3 shows as song.mp3; the same path and an out-of-range
            // currentIndex make the outer catch end the whole call.
            metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, File(MusicQueueHolder.playlist[MusicQueueHolder.currentIndex].audioPath).name)
            metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, MusicQueueHolder.playlist[MusicQueueHolder.currentIndex].audioArtist)
            metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, MusicQueueHolder.mediaPlayer!!.duration.toLong())
            mediaSession!!.setMetadata(metadataBuilder.build())

            val fileName = File(MusicQueueHolder.playlist[MusicQueueHolder.currentIndex].audioPath).name
                val songTitle = fileName
            // audioDuration is in milliseconds and is divided down to whole seconds before
            // formatting, so 215000 becomes 215 and a remainder such as 999 ms is dropped.
            val songDuration2 = MusicListHelper.formatDuration((MusicQueueHolder.playlist[MusicQueueHolder.currentIndex].audioDuration / 1000).toInt())
            val songDuration = songDuration2
            // Position plus speed 1f and elapsedRealtime let session controllers extrapolate the
            // progress bar; this state replaces the initial one and allows only seeking, which
            // arrives through onSeekTo.
            mediaSession!!.setPlaybackState(PlaybackStateCompat.Builder().setState(if (MusicQueueHolder.mediaPlayer!!.isPlaying) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED, if (MusicQueueHolder.mediaPlayer != null) MusicQueueHolder.mediaPlayer!!.currentPosition.toLong() else 0, 1f, SystemClock.elapsedRealtime()).setActions(PlaybackStateCompat.ACTION_SEEK_TO).build())
            mediaSession!!.setCallback(mediaCallback, null)

            val playButtonResId: Int
            val playButtonIntent: PendingIntent
            // The middle button shows what a press will do: a play icon sending the play action
            // while paused, a pause icon sending pause while playing.
            if (!MusicQueueHolder.mediaPlayer!!.isPlaying) {
                playButtonResId = R.drawable.play_noti
                playButtonIntent = playPendingIntent
            } else {
                playButtonResId = R.drawable.pause_noti
                playButtonIntent = pausePendingIntent
            }

            var coverBitmap: Bitmap? = try {
                val songFile = File(MusicQueueHolder.playlist[MusicQueueHolder.currentIndex].audioPath)
                var bitmap: Bitmap? = null
                val retriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(songFile.path)
                    val art = retriever.embeddedPicture
                    // A file with no embedded art gives a null array, so art!! throws, the inner
                    // catch leaves bitmap null, and the placeholder drawable is used; the
                    // retriever is released in every case.
                    bitmap = BitmapFactory.decodeByteArray(art, 0, art!!.size)
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    retriever.release()
                }
                bitmap ?: BitmapFactory.decodeResource(this.getResources(), R.drawable.music_grid_plc_img)
            } catch (e: Exception) {
                BitmapFactory.decodeResource(this.getResources(), R.drawable.music_grid_plc_img)
            }

            // The check comes after the session, metadata and playback state are set, so even the
            // skipped first call leaves a usable media session, but no notification is posted
            // until the next call.
            if (skipNextUpdate) {
                skipNextUpdate = false
                return
            }

            val builder = NotificationCompat.Builder(this, "notificationServiceChannel")

            builder.setContentTitle(songTitle)
            builder.setContentText(songDuration)
            builder.setLargeIcon(coverBitmap)
            builder.setSmallIcon(R.drawable.noti_icon)
            builder.setDeleteIntent(deletePendingIntent)
            builder.setContentIntent(activityIntent)

            builder.setAutoCancel(false)
            builder.setPriority(NotificationCompat.PRIORITY_MAX)

            builder.addAction(R.drawable.previous_noti, "Previous", previousPendingIntent)
            builder.addAction(playButtonResId, "Play", playButtonIntent)
            builder.addAction(R.drawable.next_noti, "Next", nextPendingIntent)
            builder.addAction(R.drawable.close_noti, "Next", stopNotificationPendingIntent)

            val style = MediaStyle()
            // Indexes refer to the order of addAction calls above, so the compact view shows
            // previous, play/pause and next, and the close button appears only when expanded.
            style.setShowActionsInCompactView(0, 1, 2)
            style.setMediaSession(mediaSession!!.sessionToken)
            builder.setStyle(style)
            builder.setCategory(NotificationCompat.CATEGORY_SERVICE)

            builder.setWhen(currentTimeMillis)

            // Silent so each refresh, such as after a seek or track change, does not alert the
            // user again.
            builder.setSilent(true)

            // Reposting under the same id 101 updates the existing notification in place and keeps
            // the service in the foreground.
            startForeground(101, builder.build())

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Takes the capitalized command names produced by onStartCommand and applies them to the music
     * queue; unknown names fall through and do nothing.
     */
    fun handleAction(action: String) {
        when (action) {
            "Start" -> {
                val context: Context = MusicQueueHolder.notificationService!!
                val activityManager = context.getSystemService(ACTIVITY_SERVICE) as ActivityManager
                var alreadyRunning = false
                // The loop ends at the first task: if MusicListHelper.isActive is true it ends
                // with alreadyRunning still false, and otherwise alreadyRunning is true only when
                // that task's base activity belongs to this package.
                for (taskInfo in activityManager.getRunningTasks(Int.MAX_VALUE)) {
                    if (MusicListHelper.isActive) {
                        break
                    }
                    if (context.packageName.equals(taskInfo.baseActivity!!.packageName, ignoreCase = true)) {
                        alreadyRunning = true
                        break
                    }
                }

                if (!alreadyRunning) {
                    val startActivityIntent = Intent(this, StartActivity::class.java)
                    val musicActivityIntent = Intent(this, MusicActivity::class.java)

                    // Launches a back stack of StartActivity's declared parents, then
                    // StartActivity, with MusicActivity on top as the visible screen.
                    TaskStackBuilder.create(this).apply {
                        addParentStack(StartActivity::class.java)
                        addNextIntent(startActivityIntent)
                        addNextIntent(musicActivityIntent)
                    }.startActivities()
                }
            }
            "Play" -> MusicQueueHolder.play(MusicQueueHolder.notificationService!!)
            "Pause" -> MusicQueueHolder.togglePlayPause(MusicQueueHolder.notificationService!!)
            "Next" -> {
                try{
                    MusicQueueHolder.playNext(MusicQueueHolder.notificationService!!)
                }catch (e : Exception){
                    e.printStackTrace()
                }
            }
            "Pre" -> {
                try{
                    MusicQueueHolder.playPrevious(MusicQueueHolder.notificationService!!)
                }catch (e : Exception){
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The lowercase actions set on the notification's PendingIntents are translated here into
     * handleAction's command names, e.g. "pause" becomes "Pause" and "previous" becomes "Pre".
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {

        try {
            when (intent.action) {
                "startNotification" -> {
                    showNotification()
                }
                "stopNotification" -> {
                    try{
                        // Playback is paused before stopSelf so audio does not keep running after
                        // the notification and session are torn down in onDestroy.
                        MusicQueueHolder.mediaPlayer!!.pause()
                    }catch (e : Exception){
                        e.printStackTrace()
                    }
                    try {
                        stopSelf()
                    }catch (e : Exception){
                        e.printStackTrace()
                    }
                }
                "Start" -> handleAction("Start")
                "pause" -> handleAction("Pause")
                "previous" -> handleAction("Pre")
                "play" -> handleAction("Play")
                "next" -> {
                    handleAction("Next")
                }
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
        // START_NOT_STICKY means the system will not recreate the service after killing it, so a
        // non-null intent can be assumed here.
        return START_NOT_STICKY
    }

    /**
     * Binding is not supported, so the service lives only through startService intents.
     */
    override fun onBind(intent: Intent): IBinder? = null
    override fun onUnbind(intent: Intent): Boolean = false
    /**
     * When the app's task is swiped away the notification is rebuilt, keeping the controls
     * available while the service is still running.
     */
    override fun onTaskRemoved(rootIntent: Intent) {
        super.onTaskRemoved(rootIntent)

        try {
            showNotification()
        }catch (e : Exception){
            e.printStackTrace()
        }
    }
}
