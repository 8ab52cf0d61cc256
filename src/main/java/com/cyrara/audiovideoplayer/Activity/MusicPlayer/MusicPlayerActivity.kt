/*
 * Runs the full-screen music player. onCreate binds the layout, wires the click and seek-bar
 * listeners, builds the queue list and starts playback through MusicPlayerManager. It then
 * registers itself as that manager's playback and progress listener and as a VolumeReceiver's
 * volume listener. The manager's callbacks refresh track details, play state, the seek bar and the
 * sleep-timer strip, while volume broadcasts keep the volume bar in step with the system stream.
 * The bottomSheetView field records which slide-up panel (add to playlist, sleep timer, equalizer)
 * is open; callers set it and then call toggleBottomSheet, which animates the panel and the dimmed
 * background to match. onDestroy undoes the listener and receiver registrations and clears the
 * static instance.
 */
package com.cyrara.audiovideoplayer.Activity.MusicPlayer

import android.animation.Animator
import android.content.ContentUris
import android.content.Context
import android.content.IntentFilter
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.cyrara.audiovideoplayer.R
import com.cyrara.audiovideoplayer.Enum.BottomSheetView
import com.cyrara.audiovideoplayer.Enum.MusicRepeatMode
import com.cyrara.audiovideoplayer.Service.VolumeReceiver
import com.cyrara.audiovideoplayer.Utils.BaseActivity
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.ConstantFavorite
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicListHelper
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.PlaylistManager

import listeners.AddToPlaylistOpenClickListener
import app.listeners2.BottomSheetCloseClickListener
import listeners.CancelTimeClickListener
import app.listeners2.CloseActivityClickListener
import app.listeners2.ContextActionClickListener
import listeners.DialogBgClickListener
import listeners.DrawerStateListener
import listeners.EqualizerOpenClickListener
import listeners.FavouriteClickListener
import app.listeners2.PlaylistAddCallback
import app.listeners2.PlayPauseClickListener
import app.listeners2.PlayerDeferredTask
import app.listeners2.PlayerSeekBarListener
import app.listeners2.RepeatModeClickListener
import app.listeners2.RepeatOrSortClickListener
import listeners.SetTimeClickListener
import app.listeners2.ShuffleOrSortClickListener
import listeners.SleepTimerOpenClickListener
import listeners.SlideToOpenClickListener
import app.listeners2.VolumeSeekBarListener

import app.musicui.MusicQueueAdapter
import app.musicui.PlaylistAdapter

import app.videotrimmer.listeners.AdBannerHelper

import listeners.VolumeListener

/**
 * Implements the manager's completion and progress callbacks, the volume callback and audio-focus
 * changes, so this one object receives every event that updates the screen.
 */
class MusicPlayerActivity : BaseActivity(), MusicPlayerManager.PlaybackCompletionListener,
    VolumeListener, AudioManager.OnAudioFocusChangeListener, MusicPlayerManager.ProgressListener {

    /**
     * Created on the first setupSongList call; later calls reuse it and only swap its lists.
     */
    var songAdapter: MusicQueueAdapter? = null
    var gridLayoutManager: GridLayoutManager? = null
    @JvmField
    var audioManager: AudioManager? = null
    var volumeReceiver: VolumeReceiver? = null
    /**
     * While true, onPlaybackComplete leaves the time labels and the seek bar untouched, so
     * playback position does not overwrite a drag in progress.
     */
    @JvmField
    var isSeekBarTouched = false
    /**
     * While true, onVolumeChanged does not push broadcast volume onto the volume bar.
     */
    @JvmField
    var isVolumeTouched = false
    /**
     * Records whether the sleep-timer strip has been slid in; it stops onProgress from restarting
     * the slide-in on every tick and tells onTick whether there is a strip to slide out.
     */
    var isSleepTimerShown = false
    @JvmField
    var bottomSheetView = BottomSheetView.None // enum
    /**
     * Path of the track whose name, artist, artwork and favourite state are on screen;
     * onPlaybackComplete compares against it so those are reloaded only when the track changes.
     */
    var lastAudioPath = ""

    /**
     * Views are looked up lazily on first access, which must come after setContentView in onCreate
     * or findViewById has no layout to search.
     */
    val volumeSeekBar by lazy { findViewById<SeekBar>(R.id.sbVolume) }
    val expandMusicSeekBar by lazy { findViewById<SeekBar>(R.id.sbExpendMusic) }

    val favouriteLayout by lazy { findViewById<LinearLayout>(R.id.llFavourite) }
    val addToPlaylistLayout by lazy { findViewById<LinearLayout>(R.id.llAddToPlaylist) }
    val sleepTimerLayout by lazy { findViewById<LinearLayout>(R.id.llSleepTimer) }
    val equalizerLayout by lazy { findViewById<LinearLayout>(R.id.llEqualizer) }

    val expandTimeEndView by lazy { findViewById<TextView>(R.id.tvExpendTimeEnd) }
    val expandTimeStartView by lazy { findViewById<TextView>(R.id.tvExpendTimeStart) }
    val expandArtistView by lazy { findViewById<TextView>(R.id.tvExpendArtist) }
    val expandNameView by lazy { findViewById<TextView>(R.id.tvExpendName) }
    val expandFavoriteView by lazy { findViewById<TextView>(R.id.tvExpendFavorite) }

    val expandRepeatImage by lazy { findViewById<ImageView>(R.id.ivExpendRepeat) }
    val expandNextImage by lazy { findViewById<ImageView>(R.id.ivExpendNext) }
    val expandPlayPauseImage by lazy { findViewById<ImageView>(R.id.ivExpendPlayPause) }
    val expandPreviousImage by lazy { findViewById<ImageView>(R.id.ivExpendPrevious) }
    val expandShuffleImage by lazy { findViewById<ImageView>(R.id.ivExpendShuffle) }
    val slideToOpenImage by lazy { findViewById<ImageView>(R.id.ivSlideToOpen) }
    val expandThumbImage by lazy { findViewById<ImageView>(R.id.ivExpendThumb) }

    val sleepTimerProgressBar by lazy { findViewById<ProgressBar>(R.id.pbSleepTimer) }

    val cancelTimeView by lazy { findViewById<TextView>(R.id.tvCancelTime) }
    val setTimeView by lazy { findViewById<TextView>(R.id.tvSetTime) }

    val sleepTimerBottomView by lazy { findViewById<TextView>(R.id.tvSleepTimerBottomView) }

    val closeImage by lazy { findViewById<ImageView>(R.id.ivClose) }

    val songListView by lazy { findViewById<RecyclerView>(R.id.rvSongList) }

    val sleepTimerViewLayout by lazy { findViewById<RelativeLayout>(R.id.st_timing_linear) }

    val expandSleepTimerView by lazy { findViewById<TextView>(R.id.tvExpendSleepTimer) }

    val equalizerRelativeLayout by lazy { findViewById<RelativeLayout>(R.id.rlEqualizer) }

    val sleepTimerRelativeLayout by lazy { findViewById<RelativeLayout>(R.id.rlSleepTimer) }

    val addToPlaylistRelativeLayout by lazy { findViewById<RelativeLayout>(R.id.rlAddToPlaylist) }

    val dialogBgLayout by lazy { findViewById<RelativeLayout>(R.id.dialogBg) }

    val drawerLayout by lazy { findViewById<DrawerLayout>(R.id.drawerLayout) }


    /**
     * A panel tab (add to playlist, sleep timer, equalizer) opens its panel, or closes it when it
     * is already open. Another open panel is slid out first, and the new one follows 300 ms later
     * so the two animations do not overlap (as the bottom sheet's tabs do).
     */
    fun togglePanel(panel: BottomSheetView) {
        var delay = 0L
        if (bottomSheetView != panel) {
            if (bottomSheetView != BottomSheetView.None) {
                showBottomSheet(bottomSheetView)
                delay = 300
            }
            addToPlaylistLayout.isSelected = panel == BottomSheetView.AddToPlaylist
            equalizerLayout.isSelected = panel == BottomSheetView.Equalizer
            sleepTimerLayout.isSelected = panel == BottomSheetView.SleepTimer
            bottomSheetView = panel
        } else {
            bottomSheetView = BottomSheetView.None
        }
        // A new Handler is made on each call, and the task runs on the main looper after 0 ms when
        // nothing was open, or 300 ms after an open panel was slid out; bottomSheetView already
        // holds the new value when it runs.
        Handler(Looper.getMainLooper()).postDelayed(PlayerDeferredTask(this), delay)
    }

    /**
     * Slides out the panel for the given value with end_animation and hides it when done;
     * togglePanel calls it only when a panel other than None is open, so the when finds a view.
     */
    fun showBottomSheet(bottomSheetView: BottomSheetView) {
        val animHide = AnimationUtils.loadAnimation(baseActivity, R.anim.end_animation)

        val bottomSheetDialog = when (bottomSheetView) {
            BottomSheetView.SleepTimer -> sleepTimerRelativeLayout
            BottomSheetView.Equalizer -> equalizerRelativeLayout
            BottomSheetView.AddToPlaylist -> addToPlaylistRelativeLayout
            else -> null
        }

        // Made visible first so the slide-out animation is drawn even if the view was hidden.
        bottomSheetDialog!!.visibility = View.VISIBLE

        animHide.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                // Hide the view after the animation ends
                bottomSheetDialog.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })

        bottomSheetDialog.startAnimation(animHide)
    }

    /**
     * Returns the sleep-timer controls to idle (Set label, 00:00:00, empty progress bar); if
     * onProgress had slid the timing strip in, it slides the strip out with end_sleep_animation
     * and hides it when done.
     */
    override fun onTick() {
        setTimeView.text = "Set"
        sleepTimerBottomView.text = "00:00:00"
        sleepTimerProgressBar.progress = 0

        if (isSleepTimerShown) {
            // Forced visible so the slide-out is drawn before the listener sets GONE.
            sleepTimerViewLayout.visibility = View.VISIBLE
            val animHide = AnimationUtils.loadAnimation(baseActivity, R.anim.end_sleep_animation)

            animHide.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    sleepTimerViewLayout.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            sleepTimerViewLayout.startAnimation(animHide)
        }

        // Update sleep timer state
        isSleepTimerShown = false
    }

    /**
     * Called through VolumeReceiver, which gets this activity as its listener in onCreate. The bar
     * is written only when the user is not dragging it and the value differs; a stream volume of 7
     * when the bar already shows 7 leaves it untouched.
     */
    override fun onVolumeChanged(volume: Int) {
        if (!isVolumeTouched && volumeSeekBar.progress != volume) {
            volumeSeekBar.progress = volume
        }
    }


    /**
     * Reloads playlists through PlaylistManager and binds the unique ones to the add-to-playlist
     * RecyclerView, with PlaylistAddCallback passed to the adapter.
     */
    fun setupAddToPlaylist() {

        val bottomSheetRVSongList = findViewById<RecyclerView>(R.id.addToPlaylist)
        PlaylistManager.loadPlaylists(baseActivity)
        val close = findViewById<View>(R.id.rlCreateNewList)

        close.setOnClickListener(BottomSheetCloseClickListener(this))

        val playLists = PlaylistManager.getUniquePlaylists(baseActivity)
        val adapter = PlaylistAdapter(playLists, baseActivity, PlaylistAddCallback(this))
        // Horizontal with reverseLayout set to true, so the first playlist sits at the end side
        // and the list fills toward the start.
        val layoutManager = LinearLayoutManager(baseActivity, LinearLayoutManager.HORIZONTAL, true)
        with(bottomSheetRVSongList) {
            this.layoutManager = layoutManager
            this.adapter = adapter
        }
    }


    /**
     * Animates the panels to match bottomSheetView, which the caller must set first. A non-None
     * value opens that panel with start_animation and fades the background in; None closes
     * whichever panel is showing with end_animation and fades the background out, both over 300
     * ms.
     */
    fun toggleBottomSheet() {

        // Made visible before the fade so a fade-in can be seen; a fade-out leaves it GONE at the
        // end so it stops catching taps.
        dialogBgLayout.visibility = View.VISIBLE

        val isOpening = bottomSheetView != BottomSheetView.None
        val dialogBgAlpha = if (isOpening) 1f else 0f
        dialogBgLayout.animate().alpha(dialogBgAlpha).setDuration(300)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    dialogBgLayout.visibility = if (isOpening) View.VISIBLE else View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            }).start()


        // Load animation
        val anim = AnimationUtils.loadAnimation(
            baseActivity,
            if (bottomSheetView != BottomSheetView.None) R.anim.start_animation else R.anim.end_animation
        )

        val bottomSheetDialog = when (bottomSheetView) {
            BottomSheetView.AddToPlaylist -> addToPlaylistRelativeLayout
            BottomSheetView.SleepTimer -> sleepTimerRelativeLayout
            BottomSheetView.Equalizer -> equalizerRelativeLayout
            // With no panel recorded, the visible one is picked to close: equalizer is checked
            // first, then add-to-playlist, and the sleep timer is the fallback even when it is
            // hidden.
            BottomSheetView.None -> when {
                equalizerRelativeLayout.visibility == View.VISIBLE -> equalizerRelativeLayout
                addToPlaylistRelativeLayout.visibility == View.VISIBLE -> addToPlaylistRelativeLayout
                else -> sleepTimerRelativeLayout
            }
        }
        // Show the view before animation
        bottomSheetDialog.visibility = View.VISIBLE


        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // Reads bottomSheetView when the animation ends, not when it started, so a panel
                // that is reopened during a close animation stays visible.
                bottomSheetDialog.visibility =
                    if (bottomSheetView == BottomSheetView.None) View.GONE else View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        bottomSheetDialog.startAnimation(anim)

        // Closing also clears the selected state of all three panel tabs.
        if (bottomSheetView == BottomSheetView.None) {
            addToPlaylistLayout.isSelected = false
            equalizerLayout.isSelected = false
            sleepTimerLayout.isSelected = false
        }
    }


    /**
     * Each focus change toggles play/pause once, and the value of focusChange is not examined; a
     * failing toggle is only printed.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        try {
            MusicPlayerManager.togglePlayPause(this)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    /**
     * Back closes things in order: first an open panel (bottomSheetView is reset, then
     * toggleBottomSheet runs), then the end-side drawer, and only then the default back handling.
     */
    override fun onBackPressed() {
        when {
            bottomSheetView != BottomSheetView.None -> {
                bottomSheetView = BottomSheetView.None
                toggleBottomSheet()
            }

            drawerLayout.isDrawerOpen(GravityCompat.END) -> {
                drawerLayout.closeDrawers()
            }

            else -> {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the MusicActivity check, so even an activity that finishes at once is
        // reachable through instance until onDestroy clears it.
        instance = this
        setContentView(R.layout.activity_music_player)
        // setupSongList later dereferences MusicActivity.instance with !!, so when none is alive
        // the screen finishes and returns before any listener or list is set up.
        if (MusicActivity.instance == null) {
            finish(); return
        }

        // A TextView has to be selected for marquee scrolling to run when the layout enables it.
        expandNameView.isSelected = true

        closeImage.setOnClickListener(CloseActivityClickListener(this))

        dialogBgLayout.setOnClickListener(DialogBgClickListener(this))

        favouriteLayout.setOnClickListener(FavouriteClickListener(this))

        addToPlaylistLayout.setOnClickListener(AddToPlaylistOpenClickListener(0, this))

        sleepTimerLayout.setOnClickListener(SleepTimerOpenClickListener(0, this))

        equalizerLayout.setOnClickListener(EqualizerOpenClickListener(0, this))

        // The repeat icon and the shuffle highlight mirror the manager's repeat mode. Only Repeat
        // switches to the repeat_one drawable. RepeatList and Repeat highlight the repeat icon,
        // Shuffle highlights only the shuffle icon, and None highlights neither.
        when (MusicPlayerManager.repeatMode) {
            MusicRepeatMode.RepeatList -> {
                expandRepeatImage.setImageResource(R.drawable.music_repeat_img)
                expandRepeatImage.isSelected = true
                expandShuffleImage.isSelected = false
            }

            MusicRepeatMode.Shuffle -> {
                expandRepeatImage.setImageResource(R.drawable.music_repeat_img)
                expandRepeatImage.isSelected = false
                expandShuffleImage.isSelected = true
            }

            MusicRepeatMode.Repeat -> {
                expandRepeatImage.setImageResource(R.drawable.repeat_one)
                expandRepeatImage.isSelected = true
                expandShuffleImage.isSelected = false
            }

            MusicRepeatMode.None -> {
                expandRepeatImage.setImageResource(R.drawable.music_repeat_img)
                expandRepeatImage.isSelected = false
                expandShuffleImage.isSelected = false
            }
        }

        expandRepeatImage.setOnClickListener(RepeatOrSortClickListener(0, this))

        expandNextImage.setOnClickListener(ShuffleOrSortClickListener(0, this))

        expandPlayPauseImage.setOnClickListener(PlayPauseClickListener(this))

        expandPreviousImage.setOnClickListener(ContextActionClickListener(this))

        expandShuffleImage.setOnClickListener(RepeatModeClickListener(this))

        slideToOpenImage.setOnClickListener(SlideToOpenClickListener(this))

        drawerLayout.setDrawerListener(DrawerStateListener())

        cancelTimeView.setOnClickListener(CancelTimeClickListener(this))

        setTimeView.setOnClickListener(SetTimeClickListener(this))

        expandMusicSeekBar.setOnSeekBarChangeListener(PlayerSeekBarListener(this))

        volumeSeekBar.setOnSeekBarChangeListener(VolumeSeekBarListener(this))

        // The queue list is built before playback starts, and the activity becomes the manager's
        // playback listener right after play.
        setupSongList()

        MusicPlayerManager.play(this)
        MusicPlayerManager.playbackListener = this

        // set up volume seekbar
        audioManager = baseActivity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The bar uses the music stream's own volume steps, so bar progress and stream volume
        // share one scale; with 15 steps, progress 15 is full volume.
        volumeSeekBar.max = audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        volumeSeekBar.progress = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)

        // Register receiver for volume changes
        volumeReceiver = VolumeReceiver()
        val intentFilter = IntentFilter()
        // Listens for the system volume-change broadcast; VolumeReceiver is then given this
        // activity as volumeListener, so its onVolumeChanged updates the bar.
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION")
        baseActivity.registerReceiver(volumeReceiver, intentFilter)
        volumeReceiver!!.volumeListener = this

        // Register progress listener
        MusicPlayerManager.progressListener = this

        // Loads the banner into frame_banner, with cardBAnner passed alongside as its container.
        AdBannerHelper.loadBanner(
            this, findViewById<FrameLayout>(R.id.frame_banner),
            findViewById<RelativeLayout>(R.id.cardBAnner)
        )

    }

    override fun onDestroy() {
        super.onDestroy()
        // Each listener is cleared only when it still points here, so a newer player screen that
        // has already registered keeps its callbacks.
        if (MusicPlayerManager.playbackListener === this) MusicPlayerManager.playbackListener = null
        if (MusicPlayerManager.progressListener === this) MusicPlayerManager.progressListener = null
        try {
            instance = null
            // unregisterReceiver throws IllegalArgumentException for a receiver that was never
            // registered, as when onCreate finished early, so the exception is swallowed.
            baseActivity.unregisterReceiver(volumeReceiver)
        } catch (ex: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Log the screen name and class
            // Create a Bundle object to hold the parameters
            val bundle = Bundle().apply {
                // The screen name and class are reported to Firebase Analytics on each resume; any
                // failure is printed and does not affect the screen.
                putString(FirebaseAnalytics.Param.SCREEN_NAME, "Music Player Activity")
                putString(FirebaseAnalytics.Param.SCREEN_CLASS, "MusicPlayerActivity")
            }

            // Obtain Firebase Analytics instance
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
            mFirebaseAnalytics.a(bundle)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The first call creates the queue adapter and a one-column grid. Later calls keep the
     * adapter, hand it the manager's current playlist and sort order, and then refresh it.
     * filteredList gets its own copy, so filtering it leaves the playlist list alone.
     */
    fun setupSongList() {

        songAdapter?.let {

            val changeList = MusicPlayerManager.playlist
            val sortList = MusicPlayerManager.sortOrder

            it.musicList = changeList
            it.sortList = sortList
            it.filteredList = ArrayList(changeList)
            it.refreshList()

        } ?: run {

            songAdapter = MusicQueueAdapter(
                MusicActivity.instance!!,
                MusicPlayerManager.playlist,
                MusicPlayerManager.sortOrder
            )

            gridLayoutManager = GridLayoutManager(this, 1)
            with(songListView) {
                layoutManager = gridLayoutManager
                adapter = songAdapter
            }
        }
    }


    /**
     * Updates the whole now-playing view from MusicPlayerManager: track details only when the path
     * changes, then play state and position. It relies on currentIndex being a valid index into
     * the non-empty playlist.
     */
    override fun onPlaybackComplete() {
        if (MusicPlayerManager.playlist.isNotEmpty() && MusicPlayerManager.mediaPlayer != null) {

            if (lastAudioPath != MusicPlayerManager.playlist[MusicPlayerManager.currentIndex].audioPath) {
                lastAudioPath = MusicPlayerManager.playlist[MusicPlayerManager.currentIndex].audioPath
                expandNameView.text = MusicPlayerManager.playlist[MusicPlayerManager.currentIndex].audioName
                expandArtistView.text = MusicPlayerManager.playlist[MusicPlayerManager.currentIndex].audioArtist

                try {

                    val imageUri = ContentUris.withAppendedId(
                        Uri.parse("content://media/external/audio/albumart"),
                        MusicPlayerManager.playlist[MusicPlayerManager.currentIndex].audioImageUri
                    )

                    Glide.with(baseActivity)
                        .load(imageUri)
                        .centerCrop()
                        .placeholder(R.drawable.music_plc_img)
                        .override(150, 150)
                        .into(expandThumbImage)

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The favourite state comes from ConstantFavorite by path, and it sets both the
                // tab's selected state and its label.
                favouriteLayout.isSelected = ConstantFavorite.isFavorite(MusicPlayerManager.playlist[MusicPlayerManager.currentIndex].audioPath)

                val isSelected = favouriteLayout.isSelected
                expandFavoriteView.text = if (isSelected) "Unfavorite" else "Favorite"
            }

            expandPlayPauseImage.isSelected = MusicPlayerManager.mediaPlayer!!.isPlaying


            // If seek bar is not being touched, update progress
            if (!isSeekBarTouched) {
                expandTimeStartView.text = MusicListHelper.formatDuration(
                    MusicPlayerManager.mediaPlayer!!.currentPosition / 1000
                )
                expandTimeEndView.text = MusicListHelper.formatDuration(
                    MusicPlayerManager.mediaPlayer!!.duration / 1000
                )
                expandMusicSeekBar.max = MusicPlayerManager.mediaPlayer!!.duration
                expandMusicSeekBar.progress = MusicPlayerManager.mediaPlayer!!.currentPosition
            }
        }
    }

    /**
     * Sleep-timer tick, with progress in milliseconds of remaining time. While the strip is
     * visible, 3725000 ms becomes 3725 s, that is 1 h, 2 min and 5 s, shown as 01:02:05, and the
     * bar fills against savedPosition as its max. If the strip is hidden and not yet marked shown,
     * this call only slides it in, and the next tick fills in the numbers.
     */
    override fun onProgress(progress: Long) {
        if (sleepTimerViewLayout.visibility == View.VISIBLE) {
            val remainingTime = (progress / 1000).toInt()
            val hoursLeft = remainingTime / 3600
            val minutesLeft = remainingTime / 60 % 60
            val secondsLeft = remainingTime % 60

            val formattedTime =
                String.format("%02d:%02d:%02d", hoursLeft, minutesLeft, secondsLeft)
            expandSleepTimerView.text = formattedTime
            sleepTimerBottomView.text = expandSleepTimerView.text
            setTimeView.text = "Reset"
            // toInt keeps only the low 32 bits, so both bar values hold only below Int.MAX_VALUE
            // milliseconds, about 24.8 days.
            sleepTimerProgressBar.max = MusicPlayerManager.savedPosition.toInt()

            sleepTimerProgressBar.progress = progress.toInt()

        } else {
            if (!isSleepTimerShown) {

                // Show the view before animation
                sleepTimerViewLayout.visibility = View.VISIBLE

                val animDown = AnimationUtils.loadAnimation(baseActivity, R.anim.start_sleep_animation)

                animDown.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}

                    override fun onAnimationEnd(animation: Animation) {
                        sleepTimerViewLayout.visibility = View.VISIBLE
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
                sleepTimerViewLayout.startAnimation(animDown)

                // Update sleep timer state
                isSleepTimerShown = true
            }
        }
    }

    companion object {
        @JvmField
        var instance: MusicPlayerActivity? = null
    }
}
