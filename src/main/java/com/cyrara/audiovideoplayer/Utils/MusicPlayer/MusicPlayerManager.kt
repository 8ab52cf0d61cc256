/*
 * Keeps one app-wide playback state (a playlist, the index of the current track, a single
 * MediaPlayer and a reference to NotificationService), and every screen drives playback through
 * its static methods. The navigation methods change currentIndex and then call startPlayback.
 * startPlayback releases the old player, prepares the new track synchronously, applies equalizer
 * settings and calls refreshViews. refreshViews pushes the state outward: it updates the
 * notification, rebuilds EqualizerController's effects, refreshes whichever activity instances
 * exist and moves the track to the front of the recently played list. setPlaylist and
 * refreshPlaylist can call each other, which prunes tracks whose files were deleted before
 * playback continues.
 */
package com.cyrara.audiovideoplayer.Utils.MusicPlayer

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.View
import com.cyrara.audiovideoplayer.Activity.EightDMusic.EightDActivity
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicActivity
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.SearchMusicActivity
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.SubMusicListActivity
import com.cyrara.audiovideoplayer.Enum.MusicRepeatMode
import com.cyrara.audiovideoplayer.Enum.SortList
import com.cyrara.audiovideoplayer.Model.MusicModel
import com.cyrara.audiovideoplayer.Service.NotificationService
import java.io.File
import java.util.Collections

object MusicPlayerManager {
    @JvmField
    var playlist: ArrayList<MusicModel> = ArrayList()
    @JvmField
    var currentIndex: Int = 0
    @JvmField
    var mediaPlayer: MediaPlayer? = null
    @SuppressLint("StaticFieldLeak")
    var notificationService: NotificationService? = null

    @JvmField
    var progressHandler: Handler? = null
    @JvmField
    var progressRunnable: Runnable? = null

    @JvmField
    var playbackListener: PlaybackCompletionListener? = null
    @JvmField
    var progressListener: ProgressListener? = null

    @JvmField
    var isAutoPlay: Boolean = false

    @JvmField
    var equalizerCallback: PlaybackTimer? = null

    @JvmField
    var repeatMode: MusicRepeatMode = MusicRepeatMode.None


    @JvmField
    var savedPosition: Long = 0

    /**
     * The order that setRepeatMode restores when leaving shuffle; setPlaylist overwrites it.
     */
    var sortOrder = SortList.ATOZ

    @JvmField
    var isActive: Boolean = false


    object PlaybackDefaults {
        const val DEFAULT = 0
    }

    interface PlaybackCompletionListener {
        fun onPlaybackComplete()
    }

    interface ProgressListener {
        fun onTick()
        fun onProgress(progress: Long)
    }

    @JvmStatic @JvmOverloads
    fun setPlaylist(
        context: Activity,
        musicPlayingList: ArrayList<MusicModel>,
        index: Int,
        sortList: SortList = SortList.ATOZ,
        autoPlay: Boolean = true
    ) {
        // Stores the caller's list object itself, not a copy.
        MusicPlayerManager.playlist = musicPlayingList
        currentIndex = index
        sortOrder = sortList
        startPlayback(context, autoPlay)
        // refreshPlaylist reads playlist[currentIndex] and mediaPlayer, so it is skipped for an
        // empty list, where startPlayback returned early.
        if (musicPlayingList.size != 0) {
            refreshPlaylist(context)
        }
    }

    @JvmStatic
    fun playNext(context: Context) {
        // Request audio focus first
        notificationService?.requestAudioFocus()

        val previousIndex = currentIndex
        try {
            // Example: with three tracks at index 2, RepeatList wraps to 0, while any other mode
            // refreshes the views and stops here without changing the index.
            if (currentIndex + 1 < playlist.size) {
                currentIndex++
            } else if (repeatMode == MusicRepeatMode.RepeatList) {
                currentIndex = 0
            } else {
                refreshViews(context)
                return
            }
            startPlayback(context, true)
        } catch (e: Exception) {
            // startPlayback rethrows a failed setDataSource or prepare, so the index goes back to
            // the track that was playing.
            currentIndex = previousIndex
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun play(context: Context) {
        // Request audio focus first
        notificationService?.requestAudioFocus()

        if (!isAutoPlay) {
            isAutoPlay = true
        }
        // Resumes the existing player without reloading; only when there is no player does it load
        // playlist[currentIndex] from the start.
        if (mediaPlayer != null) {
            mediaPlayer?.start()
            refreshViews(context)
        } else {
            startPlayback(context, true)
        }
    }

    @JvmStatic
    fun playPrevious(context: Context) {
        // Request audio focus first
        notificationService?.requestAudioFocus()

        try {
            // At index 0 with RepeatList this wraps to the last track (2 for three tracks);
            // otherwise it returns with nothing changed.
            if (currentIndex > 0) {
                currentIndex--
            } else if (repeatMode == MusicRepeatMode.RepeatList) {
                currentIndex = playlist.size - 1
            } else {
                return
            }
            startPlayback(context, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    @JvmStatic
    fun togglePlayPause(context: Context) {

        // With a player present this only pauses; it does not resume a paused player.
        if (mediaPlayer != null) {
            mediaPlayer?.pause()
            refreshViews(context)
        } else {
            startPlayback(context, true)
        }
    }


    @JvmStatic
    fun startPlayback(context: Context, autoPlay: Boolean) {
        if (playlist.size == 0) {
            return
        }

        // Save autoplay preference
        if (!isAutoPlay) {
            isAutoPlay = autoPlay
        }

        // When the service is not yet known, updateNotification either starts it (autoPlay true)
        // or stops it if it is running (autoPlay false).
        if (notificationService != null) {
            notificationService?.requestAudioFocus()
        } else {
            updateNotification(context, autoPlay)
        }

        try {
            // The previous player is stopped and released before a new one replaces it, so only
            // one MediaPlayer instance is held.
            mediaPlayer?.let {
                it.stop()
                it.release()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mediaPlayer = MediaPlayer()
        mediaPlayer!!.apply {
            // prepare() blocks until the file is ready. On failure the new player is released,
            // mediaPlayer becomes null and the exception propagates to the caller.
            try {
                setDataSource(playlist[currentIndex].audioPath)
                prepare()
            } catch (e: Exception) {
                release()
                mediaPlayer = null
                throw e
            }
            // The completion listener gets the same context and autoPlay flag used for this track.
            setOnCompletionListener(CompletionListener(context, autoPlay))

            setOnPreparedListener {
                // Apply equalizer settings
                if (autoPlay) {
                    // Failures creating or setting the effects are ignored, so playback proceeds
                    // without them.
                    try {
                        val equalizer = android.media.audiofx.Equalizer(0, audioSessionId)
                        val bassBoost = android.media.audiofx.BassBoost(0, audioSessionId)

                        // Apply enabled state
                        equalizer.enabled = EqualizerController.enabled
                        bassBoost.enabled = EqualizerController.enabled

                        // Apply band levels
                        for (i in EqualizerController.bandLevels.indices) {
                            // Stored levels are offsets above minBandLevel; for example, if
                            // minBandLevel were -1500, a stored 1500 becomes a level of 0.
                            equalizer.setBandLevel(i.toShort(), (EqualizerController.bandLevels[i] + EqualizerController.minBandLevel).toShort())
                        }
                        bassBoost.setStrength(EqualizerController.bassStrength)
                    } catch (_: Exception) {}
                }
            }

            if (autoPlay) {
                start()

                if (notificationService == null) {
                    // Runs one second later on the main thread. If the started service has set
                    // notificationService by then, focus is requested; otherwise nothing happens.
                    Handler(Looper.getMainLooper()).postDelayed({
                        notificationService?.requestAudioFocus()
                    }, 1000)
                }
            }
            // Views are refreshed whether or not playback started, so a loaded but paused track
            // still shows its controls.
            refreshViews(context)
        }

        // Start progress updates
        if (progressHandler == null) {
            progressHandler?.removeCallbacks(progressRunnable!!)
            // Because progressHandler stays non-null afterwards, the progress loop is created only
            // once, on the first startPlayback that gets this far, and it first runs 10 ms later.
            progressHandler = Handler(Looper.getMainLooper())
            progressRunnable = ProgressRunnable()
            progressHandler?.postDelayed(progressRunnable!!, 10)
        }


    }

    @JvmStatic
    fun refreshViews(context: Context) {
        // Always asks for the notification to be started or shown, never stopped.
        updateNotification(context, true)
        mediaPlayer?.let { mp ->
            if (mp.isPlaying && EqualizerController.enabled) {
                // Effects are rebuilt only while playing with the equalizer enabled. The old ones
                // are released first and replaced by effects bound to this player's audio session.
                EqualizerController.bassBoost?.release()
                EqualizerController.equalizer?.release()
                // Each step has its own try, so a failure creating or configuring one effect does
                // not skip the rest.
                try {
                    EqualizerController.equalizer = android.media.audiofx.Equalizer(0, mp.audioSessionId)
                } catch (e: Exception) {
                }
                try {
                    EqualizerController.bassBoost = android.media.audiofx.BassBoost(0, mp.audioSessionId)
                } catch (e: Exception) {
                }
                try {
                    EqualizerController.equalizer!!.enabled = EqualizerController.enabled
                } catch (e: Exception) {
                }
                try {
                    EqualizerController.bassBoost!!.enabled = EqualizerController.enabled
                } catch (e: Exception) {
                }
                try {
                    // presetIndex 0 means custom band levels; any other value selects platform
                    // preset presetIndex - 1, so 3 uses preset 2.
                    if (EqualizerController.presetIndex != 0) {
                        EqualizerController.equalizer!!.usePreset((EqualizerController.presetIndex - 1).toShort())
                    } else {
                        for (i in EqualizerController.bandLevels.indices) {
                            EqualizerController.equalizer!!.setBandLevel(
                                i.toShort(),
                                (EqualizerController.bandLevels[i] + EqualizerController.minBandLevel).toShort()
                            )
                        }
                    }
                } catch (e: Exception) {
                }
                try {
                    EqualizerController.bassBoost!!.setStrength(EqualizerController.bassStrength)
                } catch (e: Exception) {
                }
            }
        }
        MusicActivity.instance?.apply {
            // Update UI
            bottomSheetBehaviourView.visibility = if (mediaPlayer != null) View.VISIBLE else View.GONE

            // Refresh the list
            refreshAndHideSheet()
        }
        SubMusicListActivity.instance?.apply {
            // Update UI
            bottomSheet.visibility = if (mediaPlayer != null) View.VISIBLE else View.GONE

            // Refresh the list
            refreshList()
        }
        SearchMusicActivity.instance?.apply {
            // Refresh the list
            refreshList()
        }
        EightDActivity.instance?.apply {
            // Update UI
            bottomSheetView.visibility = if (mediaPlayer != null) View.VISIBLE else View.GONE

            // Refresh the list
            refreshList()
        }
        // Moves the current track to the front of the recently played list. Every entry with the
        // same audioPath is dropped, then the track is inserted at index 0 and the list is saved.
        if(playlist.isNotEmpty()){
            //save recently played
            val musicModel = playlist[currentIndex]
            ConstantRecentPlayed.loadRecentPlayed(context)
            val tempList = ArrayList<MusicModel>()
            for (i in 0..<ConstantRecentPlayed.recentPlayed.size) {
                if (musicModel.audioPath != ConstantRecentPlayed.recentPlayed[i].audioPath) {
                    tempList.add(ConstantRecentPlayed.recentPlayed[i])
                }
            }
            ConstantRecentPlayed.recentPlayed = tempList
            ConstantRecentPlayed.recentPlayed.apply {
                add(0, musicModel)
            }
            ConstantRecentPlayed.saveRecentPlayed(context)
        }
    }

    @JvmStatic
    fun updateNotification(context: Context, boolean: Boolean) {
        try {
            if(boolean){
                val isServiceRunning: Boolean = MusicListHelper.isServiceRunning(context)
                // A missing service reference is treated like a stopped service, so the service is
                // started with the startNotification action instead of calling showNotification.
                if (!isServiceRunning || notificationService == null) {
                    val intent = Intent(context, NotificationService::class.java)
                    intent.action = "startNotification"
                    context.startService(intent)
                } else {
                    notificationService?.showNotification()
                }
            }else {
                // With false, a running service is stopped.
                val isServiceRunning: Boolean = MusicListHelper.isServiceRunning(context)
                if (isServiceRunning) {
                    context.stopService(Intent(context, NotificationService::class.java))
                }
            }

        } catch (e: Exception) {
            // Any failure checking, starting or stopping the service is only printed.
            e.printStackTrace()
        }
    }

    object NameAscComparator : Comparator<MusicModel> {
        override fun compare(a: MusicModel, b: MusicModel): Int = a.audioName.compareTo(b.audioName, ignoreCase = true)
    }

    object NameDescComparator : Comparator<MusicModel> {
        /**
         * Sorts Z to A, ignoring case, by swapping the operands.
         */
        override fun compare(a: MusicModel, b: MusicModel): Int = b.audioName.compareTo(a.audioName, ignoreCase = true)
    }

    object DurationComparator : Comparator<MusicModel> {
        /**
         * Sorts longest first; the arguments are swapped to sort descending.
         */
        override fun compare(a: MusicModel, b: MusicModel): Int = compareValues(b.audioDuration, a.audioDuration)
    }

    object DateModifiedComparator : Comparator<MusicModel> {
        /**
         * Sorts newest first, again by swapping the arguments.
         */
        override fun compare(a: MusicModel, b: MusicModel): Int = compareValues(b.audioLastModifiedDate, a.audioLastModifiedDate)
    }

    @JvmStatic
    fun setRepeatMode(it: MusicRepeatMode) {
        repeatMode = it
        // Requires a non-empty playlist. After reordering, currentIndex moves to the slot holding
        // the same audioPath; with duplicate paths the last match wins because the loop does not
        // stop.
        val currentSong = playlist[currentIndex].audioPath
        if (it == MusicRepeatMode.Shuffle) {
            // Shuffles in place, so choosing Shuffle again reshuffles, and leaving it re-sorts by
            // sortOrder rather than restoring the earlier order.
            Collections.shuffle(playlist)
            for (i in playlist.indices) {
                if(currentSong == playlist[i].audioPath) currentIndex = i
            }
        } else  {
            when (sortOrder) {
                SortList.ATOZ -> playlist.sortWith(NameAscComparator)
                SortList.ZTOA -> playlist.sortWith(NameDescComparator)
                SortList.DURATION -> playlist.sortWith(DurationComparator)
                SortList.TIME -> playlist.sortWith(DateModifiedComparator)
                // DATE keeps the list's order, as AllMusicFragment shows it
                SortList.DATE -> {}
            }
            for (i in playlist.indices) {
                if(currentSong == playlist[i].audioPath) currentIndex = i
            }
        }
    }

    @JvmStatic
    fun refreshPlaylist(context: Activity) {
        val tempList = ArrayList<MusicModel>()
        // Reads playlist[currentIndex] and mediaPlayer!! first, so callers need a non-empty
        // playlist and a created player.
        val currentSong = playlist[currentIndex].audioPath
        // Captured before pruning and later passed as autoPlay, so a restart plays only if the old
        // track was playing.
        val isPlaying = mediaPlayer!!.isPlaying

        for (i in 0 ..< playlist.size) {
            // Keeps only tracks whose file still exists on disk.
            if(File(playlist[i].audioPath).exists()) {
                tempList.add(playlist[i])
            }
        }
        playlist = tempList

        var isFound: Boolean = false
        // If the current track survived, only its index is updated and playback is left alone.
        for (i in playlist.indices){
            if(currentSong == playlist[i].audioPath) {
                currentIndex = i
                isFound = true
                break
            }
        }
        if(!isFound){
            if(playlist.size != 0){
                // Example: five tracks at index 4 with two files deleted, the current one among
                // them, gives size 3 and index 2.
                if (currentIndex >= playlist.size) {
                    currentIndex = playlist.size - 1
                }
            }else {
                // With nothing left, each open screen is refreshed before the player is paused.
                MusicActivity.instance?.apply {
                    // Update UI
                    bottomSheetBehaviourView.visibility = if (mediaPlayer != null) View.VISIBLE else View.GONE

                    // Refresh the list
                    refreshAndHideSheet()
                }
                SubMusicListActivity.instance?.apply {
                    // Update UI
                    bottomSheet.visibility = if (mediaPlayer != null) View.VISIBLE else View.GONE

                    // Refresh the list
                    refreshList()
                }
                SearchMusicActivity.instance?.apply {
                    // Refresh the list
                    refreshList()
                }
                EightDActivity.instance?.apply {
                    // Update UI
                    bottomSheetView.visibility = if (mediaPlayer != null) View.VISIBLE else View.GONE

                    // Refresh the list
                    refreshList()
                }

            }
            if (playlist.size != 0) {
                // Restarts playback at the clamped index. setPlaylist then calls refreshPlaylist
                // again, which now finds the track, so the recursion ends.
                MusicPlayerManager.setPlaylist(context,
                    playlist, currentIndex, sortOrder, isPlaying)
            } else {
                // The player still exists, so this pauses it; the notification service is then
                // stopped.
                MusicPlayerManager.togglePlayPause(context)
                MusicPlayerManager.updateNotification(context, false)
            }
        }
    }

}
