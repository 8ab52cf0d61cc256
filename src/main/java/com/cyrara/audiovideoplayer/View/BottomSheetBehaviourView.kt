/*
 * Hosts a music player in a bottom sheet, with a collapsed mini bar and an expanded panel that
 * cross-fade as the sheet is dragged. The init block inflates the layout and wires every control
 * to a listener object holding this view. It then registers the view as MusicPlayerManager's
 * playback and progress listener and as a VolumeReceiver's volume listener, so song details, seek
 * position, sleep-timer countdown and system volume flow into the views. Three overlay panels
 * (sleep timer, equalizer, add to playlist) are driven by the bottomSheetView field: companion
 * helpers set it, then call animateSheetVisibility, directly or after 300 ms, to fade the dim
 * background and slide the chosen panel in or out.
 */
package com.cyrara.audiovideoplayer.View

import android.animation.Animator
import android.app.Dialog
import android.content.ContentUris
import android.content.Context
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.dormetix.ExitNoListener
import app.dormetix.ExitYesListener

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicActivity
import com.cyrara.audiovideoplayer.R
import com.cyrara.audiovideoplayer.Enum.BottomSheetView
import com.cyrara.audiovideoplayer.Enum.MusicRepeatMode
import com.cyrara.audiovideoplayer.Service.VolumeReceiver
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.ConstantFavorite
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.EqualizerController
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicListHelper
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.PlaylistManager

import app.listeners.BottomSheetClickListener
import app.listeners.ConfirmSelectionListener

import app.musicui.MusicQueueAdapter
import app.musicui.PlaylistAdapter

import clicklisteners.CancelTimerClickListener
import clicklisteners.CloseSheetListener
import clicklisteners.CollapsedPlayPauseClickListener
import clicklisteners.DialogBgClickListener

import app.ui.listeners.AddToPlaylistClickListener
import app.ui.listeners.BottomSheetTouchListener
import app.ui.listeners.DrawerOpenClickListener
import uilisteners.DrawerStateListener
import app.ui.listeners.SheetActionClickListener as EqualizerClickListener
import uilisteners.ExpandSeekBarListener
import app.ui.listeners.ExpandSheetClickListener
import app.ui.listeners.FavouriteClickListener
import app.ui.listeners.HideSheetRunnable
import app.listeners2.SelfTrimFocusWatcher as HourFirstFieldWatcher
import app.ui.listeners.HourFieldWatcher
import app.ui.listeners.HourFirstFocusListener
import app.ui.listeners.HourSecondFocusListener
import app.ui.listeners.MinuteFieldWatcher
import app.ui.listeners.MinuteFirstFocusListener
import app.ui.listeners.MinuteSecondFocusListener
import app.ui.listeners.PlaybackToggleClickListener
import app.ui.listeners.RepeatModeClickListener as RepeatClickListener
import app.ui.listeners.SecondFieldWatcher
import app.listeners2.SpaceTrimFocusWatcher as SecondFirstFieldWatcher
import app.ui.listeners.SecondFirstFocusListener
import app.listeners2.SpaceTrimWatcher as SecondSecondFieldWatcher
import app.ui.listeners.SleepTimerButtonClickListener as SetTimeClickListener
import app.ui.listeners.ShuffleModeClickListener as ShuffleClickListener
import app.ui.listeners.SleepTimerSheetClickListener as SleepTimerClickListener
import app.ui.listeners.SleepTimerStartClickListener
import app.ui.listeners.StopSleepClickListener
import uilisteners.VolumeSeekBarListener

import listeners.VolumeListener as VolumeChangeListener

import selection.FolderSelectionCallback

/**
 * Takes the (Context, AttributeSet) constructor so it can be declared in a layout file; the three
 * interfaces let the player manager and the volume receiver push updates straight into this view.
 */
class BottomSheetBehaviourView(
    context: Context,
    attrs: AttributeSet
) : CoordinatorLayout(context, attrs),
    MusicPlayerManager.PlaybackCompletionListener,
    VolumeChangeListener,
    MusicPlayerManager.ProgressListener {
    
    /**
     * Each view is looked up lazily on first access; this works because init inflates the layout
     * before touching any of them.
     */
    val rlExpendView: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.rlExpendView) }
    val rlCollapsedView: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.rlCollapsedView) }
    private val sbVolume: SeekBar by lazy { findViewById<SeekBar>(R.id.sbVolume) }
    private val sbExpendMusic: SeekBar by lazy { findViewById<SeekBar>(R.id.sbExpendMusic) }
    private val llFavourite: LinearLayout by lazy { findViewById<LinearLayout>(R.id.llFavourite) }
    private val llAddToPlaylist: LinearLayout by lazy { findViewById<LinearLayout>(R.id.llAddToPlaylist) }
    private val llSleepTimer: LinearLayout by lazy { findViewById<LinearLayout>(R.id.llSleepTimer) }
    private val llEqualizer: LinearLayout by lazy { findViewById<LinearLayout>(R.id.llEqualizer) }
    private val tvExpendTimeEnd: TextView by lazy { findViewById<TextView>(R.id.tvExpendTimeEnd) }
    private val tvExpendTimeStart: TextView by lazy { findViewById<TextView>(R.id.tvExpendTimeStart) }
    private val tvExpendArtist: TextView by lazy { findViewById<TextView>(R.id.tvExpendArtist) }
    private val tvExpendName: TextView by lazy { findViewById<TextView>(R.id.tvExpendName) }
    private val tvExpendFavorite: TextView by lazy { findViewById<TextView>(R.id.tvExpendFavorite) }
    private val ivExpendRepeat: ImageView by lazy { findViewById<ImageView>(R.id.ivExpendRepeat) }
    private val ivExpendNext: ImageView by lazy { findViewById<ImageView>(R.id.ivExpendNext) }
    private val ivExpendPlayPause: ImageView by lazy { findViewById<ImageView>(R.id.ivExpendPlayPause) }
    private val ivExpendPrevious: ImageView by lazy { findViewById<ImageView>(R.id.ivExpendPrevious) }
    private val ivExpendShuffle: ImageView by lazy { findViewById<ImageView>(R.id.ivExpendShuffle) }
    private val ivSlideToOpen: ImageView by lazy { findViewById<ImageView>(R.id.ivSlideToOpen) }
    private val ivExpendThumb: ImageView by lazy { findViewById<ImageView>(R.id.ivExpendThumb) }
    private val pbSleepTimer: ProgressBar by lazy { findViewById<ProgressBar>(R.id.pbSleepTimer) }
    private val tvCollapsedArtist: TextView by lazy { findViewById<TextView>(R.id.tvCollapsedArtist) }
    private val tvCancelTime: TextView by lazy { findViewById<TextView>(R.id.tvCancelTime) }
    private val tvSetTime: TextView by lazy { findViewById<TextView>(R.id.tvSetTime) }
    private val tvSleepTimerBottomView: TextView by lazy { findViewById<TextView>(R.id.tvSleepTimerBottomView) }
    private val tvCollapsedName: TextView by lazy { findViewById<TextView>(R.id.tvCollapsedName) }
    private val ivCollapsedNext: ImageView by lazy { findViewById<ImageView>(R.id.ivCollapsedNext) }
    private val ivCollapsedPlayPause: ImageView by lazy { findViewById<ImageView>(R.id.ivCollapsedPlayPause) }
    private val ivCollapsedPrevious: ImageView by lazy { findViewById<ImageView>(R.id.ivCollapsedPrevious) }
    private val ivCollapsedThumb: ImageView by lazy { findViewById<ImageView>(R.id.ivCollapsedThumb) }
    private val ivClose: ImageView by lazy { findViewById<ImageView>(R.id.ivClose) }
    private val rvSongList: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rvSongList) }
    /**
     * The sleep-timer countdown strip, bound to st_timing_linear; onProgress slides it in and
     * onTick slides it out.
     */
    private val rlSleepTimerView: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.st_timing_linear) }
    private val tvExpendSleepTimer: TextView by lazy { findViewById<TextView>(R.id.tvExpendSleepTimer) }
    private val rlEqualizer: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.rlEqualizer) }
    private val rlSleepTimer: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.rlSleepTimer) }
    private val rlAddToPlaylist: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.rlAddToPlaylist) }
    private val dialogBg: RelativeLayout by lazy { findViewById<RelativeLayout>(R.id.dialogBg) }
    /**
     * Public so the slide callback and collapseOrCloseSheet can check whether a drawer is open
     * before acting on the sheet.
     */
    val drawerLayout: DrawerLayout by lazy { findViewById<DrawerLayout>(R.id.drawerLayout) }

    /**
     * Created once by the first setupMusicList call with a single column; later calls reuse it.
     */
    var gridLayoutManager: GridLayoutManager? = null
    /**
     * Null until setupMusicList first runs; after that, playlist changes are pushed into this same
     * adapter instead of building a new one.
     */
    var songListAdapter: MusicQueueAdapter? = null
    /**
     * Assigned only by clickEqualizer, which builds a fresh controller each time it runs; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var equalizerView: EqualizerController
    /**
     * Assigned in init after setupMusicList; it supplies the music stream's range and starting
     * level for the volume bar.
     */
    private val audioManager: AudioManager
    /**
     * While true, refreshNowPlayingInfo and onPlaybackComplete leave the time labels and music
     * seek bar alone, so a position being dragged is not overwritten by player updates.
     */
    var fromUser: Boolean = false

    /**
     * Nullable in type but set in init, so later code dereferences it with !!.
     */
    var mBottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Registered in init for the volume-changed broadcast; it reports new levels back through
     * onVolumeChanged.
     */
    val volumeReceiver: VolumeReceiver
    /**
     * While true, onVolumeChanged does not move the volume bar, so broadcasts caused by the user's
     * own dragging don't fight the thumb.
     */
    var fromUserVolume: Boolean = false
    /**
     * Records whether the countdown strip has been slid in. onProgress sets it after starting the
     * slide-in, and onTick clears it after starting the slide-out, so each animation plays once
     * per timer run.
     */
    var startTimerViewAnimation: Boolean = false
    @JvmField
    var bottomSheetView: BottomSheetView = BottomSheetView.None


    /**
     * Path of the song whose details are on screen; onPlaybackComplete compares against it to skip
     * reloading text and artwork when the song hasn't changed.
     */
    private var lastAudioPath: String = ""

    /**
     * The layout must be inflated first because every lazy view property and the bottom-sheet
     * behaviour are found inside it.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_bottom_sheet_behaviour, this)
        // The behaviour is attached to fl_bottom_sheet in the inflated layout, and the sheet
        // starts collapsed so only the mini bar shows.
        mBottomSheetBehavior = BottomSheetBehavior.from(findViewById<View>(R.id.fl_bottom_sheet))
        mBottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        mBottomSheetBehavior!!.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(view: View, slideOffset: Float) {
                // While the start drawer is open, slide events are ignored, leaving both panels'
                // visibility and alpha as they were.
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    return
                }

                // During a drag both panels are shown so they can cross-fade; onStateChanged hides
                // the unneeded one once the sheet settles.
                rlExpendView.visibility = View.VISIBLE
                rlCollapsedView.visibility = View.VISIBLE
                // Only positive offsets (between collapsed and expanded) change alpha. For
                // example, offset 0.4 gives the mini bar 0.6 and the expanded panel 0.9, so the
                // expanded panel is fully opaque from halfway up. Negative offsets toward hidden
                // change nothing.
                if (slideOffset > 0) {
                    rlCollapsedView.alpha = 1 - slideOffset
                    rlExpendView.alpha = slideOffset + 0.5f
                }
            }

            override fun onStateChanged(view: View, newState: Int) {
                // Once settled, exactly one panel stays visible: expanded shows the full player,
                // collapsed shows the mini bar.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    rlExpendView.visibility = View.VISIBLE
                    rlCollapsedView.visibility = View.GONE
                }
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    rlExpendView.visibility = View.GONE
                    rlCollapsedView.visibility = View.VISIBLE
                }
                // A swipe down to hidden is bounced back to collapsed, so the mini bar cannot be
                // dismissed.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    mBottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
                }

            }
        })
        // Selecting the title views lets them scroll as a marquee when their ellipsize mode is
        // marquee.
        tvExpendName.isSelected = true
        tvCollapsedName.isSelected = true
        // Each listener object receives this view so it can reach the sheet's fields and the
        // companion helpers.
        rlCollapsedView.setOnClickListener(ExpandSheetClickListener(this))
        ivClose.setOnClickListener(CloseSheetListener(this, 1))
        dialogBg.setOnClickListener(DialogBgClickListener(this, 1))
        llFavourite.setOnClickListener(FavouriteClickListener(this))
        llAddToPlaylist.setOnClickListener(AddToPlaylistClickListener(this))
        llSleepTimer.setOnClickListener(SleepTimerClickListener(this))
        llEqualizer.setOnClickListener(EqualizerClickListener(this))
        // llDontDrag gets its own touch listener, separate from the sheet's drag handling.
        findViewById<View>(R.id.llDontDrag).setOnTouchListener(
            BottomSheetTouchListener(
                this
            )
        )
        // Icons mirror the stored mode. Repeat and RepeatList select the repeat icon, with the
        // repeat_one drawable only for Repeat. Shuffle selects only the shuffle icon, and None
        // selects neither. cycleRepeatMode and cycleShuffleMode keep this same mapping.
        when (MusicPlayerManager.repeatMode) {
            MusicRepeatMode.Repeat -> {
                ivExpendRepeat.setImageResource(R.drawable.repeat_one)
                ivExpendRepeat.isSelected = true
                ivExpendShuffle.isSelected = false
            }

            MusicRepeatMode.RepeatList -> {
                ivExpendRepeat.setImageResource(R.drawable.music_repeat_img)
                ivExpendRepeat.isSelected = true
                ivExpendShuffle.isSelected = false
            }

            MusicRepeatMode.Shuffle -> {
                ivExpendRepeat.setImageResource(R.drawable.music_repeat_img)
                ivExpendRepeat.isSelected = false
                ivExpendShuffle.isSelected = true
            }

            MusicRepeatMode.None -> {
                ivExpendRepeat.setImageResource(R.drawable.music_repeat_img)
                ivExpendRepeat.isSelected = false
                ivExpendShuffle.isSelected = false
            }
        }
        ivExpendRepeat.setOnClickListener(RepeatClickListener(this))
        ivExpendNext.setOnClickListener(PlaybackToggleClickListener(this))

        ivExpendPlayPause.setOnClickListener(ConfirmSelectionListener(this, 1))
        ivExpendPrevious.setOnClickListener(BottomSheetClickListener(this, 1))
        ivExpendShuffle.setOnClickListener(ShuffleClickListener(this))
        ivSlideToOpen.setOnClickListener(DrawerOpenClickListener(this))
        drawerLayout.setDrawerListener(DrawerStateListener(this))
        ivCollapsedNext.setOnClickListener(ExitYesListener(this, 1))
        ivCollapsedPrevious.setOnClickListener(ExitNoListener(this, 1))
        ivCollapsedPlayPause.setOnClickListener(CollapsedPlayPauseClickListener(this, 1))
        tvCancelTime.setOnClickListener(CancelTimerClickListener(this, 1))
        tvSetTime.setOnClickListener(SetTimeClickListener(this))
        sbExpendMusic.setOnSeekBarChangeListener(ExpandSeekBarListener(this))
        sbVolume.setOnSeekBarChangeListener(VolumeSeekBarListener(this))
        // Builds the queue list now; the first call needs MusicActivity.instance to be non-null.
        setupMusicList()
        // Assigning the single listener slot replaces whatever listener held it before.
        MusicPlayerManager.playbackListener = this
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The bar's range equals the music stream's volume steps, so one bar step is one volume
        // index; it starts at the current level.
        sbVolume.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC))
        sbVolume.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
        volumeReceiver = VolumeReceiver()
        val filter = IntentFilter()
        // Listens for the system's volume-changed broadcast action by its string name.
        filter.addAction("android.media.VOLUME_CHANGED_ACTION")
        context.registerReceiver(volumeReceiver, filter)
        // The listener is attached only after registration, so a broadcast arriving in between is
        // not forwarded here.
        volumeReceiver.volumeListener = this
        // Becoming the progress listener is what lets the sleep-timer reset path in
        // handleSleepTimerButton reach this view's onTick.
        MusicPlayerManager.progressListener = this
    }

    /**
     * Plays the closing animation on the panel for the given kind, then hides it through
     * HideLayoutListener. The companion toggles use it to close the currently open panel before
     * switching to another, always passing one of the three panel kinds.
     */
    fun showSheetLayout(bottomSheetView: BottomSheetView) {
        val endAnimation = AnimationUtils.loadAnimation(context, R.anim.end_animation)
        val relativeLayout : RelativeLayout?= when(bottomSheetView){
            BottomSheetView.SleepTimer -> rlSleepTimer
            BottomSheetView.Equalizer -> rlEqualizer
            BottomSheetView.AddToPlaylist -> rlAddToPlaylist
            else -> null
        }
        // Made visible first so the closing animation is actually drawn.
        relativeLayout!!.visibility = View.VISIBLE
        endAnimation.setAnimationListener(HideLayoutListener(relativeLayout))
        relativeLayout.startAnimation(endAnimation)
    }

    /**
     * Back handling, one step per call. An open overlay panel is closed first; otherwise an open
     * end drawer is closed; otherwise the sheet collapses.
     */
    fun collapseOrCloseSheet() {
        // The old value is read before bottomSheetView is reset, because animateSheetVisibility
        // relies on the new None value to pick the closing path.
        val bottomSheetViewHolder = bottomSheetView
        if (bottomSheetViewHolder != BottomSheetView.None) {
            bottomSheetView = BottomSheetView.None
            animateSheetVisibility()
        } else {
            if (!drawerLayout.isDrawerOpen(GravityCompat.END)) {
                mBottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
            } else {
                drawerLayout.closeDrawers()
            }
        }

    }
    /**
     * Reloads playlists from PlaylistManager and rebuilds the add-to-playlist row with a new
     * adapter, so the list shows the latest state each time the panel opens.
     */
    fun loadPlaylists() {
        val rv = findViewById<RecyclerView>(R.id.addToPlaylist)
        PlaylistManager.loadPlaylists(context)

        val btnCreate = findViewById<View>(R.id.rlCreateNewList)
        // The create-new-list button gets StopSleepClickListener, which holds this view.
        btnCreate.setOnClickListener(StopSleepClickListener(this@BottomSheetBehaviourView))

        val playlists = PlaylistManager.getUniquePlaylists(context)
        // FolderSelectionCallback receives this view to handle a chosen playlist.
        val adapter = PlaylistAdapter(playlists, context, FolderSelectionCallback(this@BottomSheetBehaviourView))

        // Horizontal with reverseLayout set to true, so items are laid out starting from the end
        // edge of the row.
        val manager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, true)

        rv.layoutManager = manager
        rv.adapter = adapter

    }
    /**
     * Opens the add-to-playlist panel immediately. Unlike toggleAddToPlaylistSheet, it does not
     * first close another open panel or wait before animating.
     */
    fun openAddToPlaylist() {
        bottomSheetView = BottomSheetView.AddToPlaylist
        loadPlaylists()
        llAddToPlaylist.isSelected = true
        llEqualizer.isSelected = false
        llSleepTimer.isSelected = false
        animateSheetVisibility()
    }
    /**
     * Opens or closes according to bottomSheetView as it stands now, so callers set the field
     * first. Opening fades the dim background in and locks sheet dragging; closing fades it out
     * over 300 ms and re-enables dragging.
     */
    fun animateSheetVisibility() {
        // The background is made visible before either fade, so a fade-in is seen; the fade-out's
        // end listener then sets it to GONE.
        dialogBg.visibility = View.VISIBLE
        if (bottomSheetView != BottomSheetView.None) {
            mBottomSheetBehavior!!.isDraggable = false
            dialogBg.animate().alpha(1f).setDuration(300)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {}
                    override fun onAnimationEnd(p0: Animator) {
                        dialogBg.visibility = View.VISIBLE
                    }

                    override fun onAnimationCancel(p0: Animator) {}
                    override fun onAnimationRepeat(p0: Animator) {}
                }).start()
        } else {
            mBottomSheetBehavior!!.isDraggable = true
            dialogBg.animate().alpha(0f).setDuration(300)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) {}
                    override fun onAnimationEnd(p0: Animator) {
                        dialogBg.visibility = View.GONE
                    }

                    override fun onAnimationCancel(p0: Animator) {}
                    override fun onAnimationRepeat(p0: Animator) {}
                }).start()
        }
        // start_animation slides a panel in and end_animation slides it out.
        val standardAnimation =
            if (bottomSheetView != BottomSheetView.None) R.anim.start_animation else R.anim.end_animation
        val loadedAnimation = AnimationUtils.loadAnimation(this.getContext(), standardAnimation)
        // With None there is no target, so the panel to close is found by visibility. The
        // equalizer is checked first, then add to playlist, and the sleep timer is the fallback.
        // If both the equalizer and add to playlist are visible, the equalizer is the one
        // animated.
        val relativeLayout: RelativeLayout = when (bottomSheetView) {
            BottomSheetView.SleepTimer -> rlSleepTimer
            BottomSheetView.Equalizer -> rlEqualizer
            BottomSheetView.AddToPlaylist -> rlAddToPlaylist
            BottomSheetView.None -> if (rlEqualizer.visibility == View.VISIBLE) {
                rlEqualizer
            } else {
                if (rlAddToPlaylist.visibility == View.VISIBLE) {
                    rlAddToPlaylist
                } else {
                    rlSleepTimer
                }
            }
        }
        relativeLayout.visibility = View.VISIBLE
        // ToggleLayoutListener decides the final visibility when the animation ends, so a state
        // change made during the animation wins.
        loadedAnimation.setAnimationListener(ToggleLayoutListener(relativeLayout, this))
        relativeLayout.startAnimation(loadedAnimation)
        // After a close, no panel button stays highlighted.
        if (bottomSheetView == BottomSheetView.None) {
            llAddToPlaylist.isSelected = false
            llEqualizer.isSelected = false
            llSleepTimer.isSelected = false
        }
    }

    /**
     * Copies the current song and player state into both panels. It needs a non-empty playlist, a
     * media player and a currentIndex inside the playlist. Unlike onPlaybackComplete, it always
     * reloads text and artwork. It also reclaims the playback listener slot.
     */
    fun refreshNowPlayingInfo() {
        MusicPlayerManager.playbackListener = this

        if (MusicPlayerManager.playlist.isNotEmpty() && MusicPlayerManager.mediaPlayer != null) {
            // Storing the path lets the next onPlaybackComplete skip reloading details for the
            // same song.
            lastAudioPath = MusicPlayerManager.playlist[MusicPlayerManager.currentIndex].audioPath
            tvCollapsedName.text = MusicPlayerManager.playlist[MusicPlayerManager.currentIndex].audioName
            tvCollapsedArtist.text = MusicPlayerManager.playlist[MusicPlayerManager.currentIndex].audioArtist
            tvExpendName.text = MusicPlayerManager.playlist[MusicPlayerManager.currentIndex].audioName
            tvExpendArtist.text = MusicPlayerManager.playlist[MusicPlayerManager.currentIndex].audioArtist
            try {
                // Album art comes from the MediaStore album-art content URI with audioImageUri
                // appended as the id. It is centre-cropped at 150×150, with a placeholder shown
                // while loading. A thrown exception is printed so the remaining fields still
                // update.
                Glide.with(getContext())
                    .load(
                        ContentUris.withAppendedId(
                            Uri.parse("content://media/external/audio/albumart"),
                            MusicPlayerManager.playlist[MusicPlayerManager.currentIndex].audioImageUri
                        )
                    ).centerCrop()
                    .placeholder(R.drawable.music_plc_img)
                    .override(150, 150)
                    .into(ivCollapsedThumb)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Same load for the expanded panel's larger thumbnail view.
            try {
                Glide.with(getContext())
                    .load(
                        ContentUris.withAppendedId(
                            Uri.parse("content://media/external/audio/albumart"),
                            MusicPlayerManager.playlist[MusicPlayerManager.currentIndex].audioImageUri
                        )
                    ).centerCrop()
                    .placeholder(R.drawable.music_plc_img)
                    .override(150, 150)
                    .into(ivExpendThumb)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The favourite button and its label are derived from ConstantFavorite by the song's
            // path: selected shows "Unfavorite", unselected shows "Favorite".
            llFavourite.isSelected = ConstantFavorite.isFavorite(MusicPlayerManager.playlist[MusicPlayerManager.currentIndex].audioPath)
            tvExpendFavorite.text =
                if (llFavourite.isSelected) "Unfavorite" else "Favorite"
            // Both play/pause buttons take the same isPlaying value; the companion's play toggles
            // read the collapsed one's selection.
            ivCollapsedPlayPause.isSelected = MusicPlayerManager.mediaPlayer!!.isPlaying
            ivExpendPlayPause.isSelected = MusicPlayerManager.mediaPlayer!!.isPlaying
            // Labels get whole seconds while the seek bar keeps milliseconds. For example, a
            // position of 125,400 ms shows as 125 s, and the bar's max is the duration in ms.
            if (!fromUser) {
                tvExpendTimeStart.text =
                    MusicListHelper.formatDuration(MusicPlayerManager.mediaPlayer!!.currentPosition / 1000)
                tvExpendTimeEnd.text =
                    MusicListHelper.formatDuration(MusicPlayerManager.mediaPlayer!!.duration / 1000)
                sbExpendMusic.setMax(MusicPlayerManager.mediaPlayer!!.duration)
                sbExpendMusic.setProgress(MusicPlayerManager.mediaPlayer!!.currentPosition)
            }
        }
    }


    /**
     * Re-reads the playing song's favourite state, for a change made elsewhere (ConstantFavorite).
     */
    fun refreshFavoriteState() {
        // The guard matters because showFavouriteState indexes the playlist without checking it.
        if (MusicPlayerManager.playlist.isNotEmpty()) {
            showFavouriteState(llFavourite, tvExpendFavorite)
        }
    }

    /**
     * The first call creates the adapter and list setup. Later calls push the current playlist,
     * sort order and a fresh filtered copy into the existing adapter, then ask it to refresh.
     */
    fun setupMusicList() {
        if (songListAdapter != null) {
            songListAdapter!!.musicList = MusicPlayerManager.playlist
            songListAdapter!!.sortList = MusicPlayerManager.sortOrder
            // A new ArrayList, so filtering the adapter's list leaves MusicPlayerManager.playlist
            // unchanged.
            songListAdapter!!.filteredList = ArrayList(MusicPlayerManager.playlist)
            songListAdapter!!.refreshList()
        } else {
            songListAdapter = MusicQueueAdapter(MusicActivity.instance!!, MusicPlayerManager.playlist, MusicPlayerManager.sortOrder)
            // A span count of 1 makes the grid a single-column list.
            gridLayoutManager = GridLayoutManager(context, 1)
            rvSongList.setLayoutManager(gridLayoutManager)
            rvSongList.setAdapter(songListAdapter)
        }
    }

    /**
     * Called by the player manager after playback completes. It has the same guard and updates as
     * refreshNowPlayingInfo, but song text, artwork and favourite state change only when the
     * current path differs from lastAudioPath. Play state and progress always update.
     */
    override fun onPlaybackComplete() {
        if (MusicPlayerManager.playlist.isNotEmpty() && MusicPlayerManager.mediaPlayer != null) {
            // If the same song repeats, the path is unchanged and the art is not reloaded.
            if (lastAudioPath != MusicPlayerManager.playlist[MusicPlayerManager.currentIndex].audioPath) {
                lastAudioPath =
                    MusicPlayerManager.playlist[MusicPlayerManager.currentIndex].audioPath
                tvCollapsedName.text =
                    MusicPlayerManager.playlist[MusicPlayerManager.currentIndex].audioName
                tvCollapsedArtist.text =
                    MusicPlayerManager.playlist[MusicPlayerManager.currentIndex].audioArtist
                tvExpendName.text = MusicPlayerManager.playlist[MusicPlayerManager.currentIndex].audioName
                tvExpendArtist.text = MusicPlayerManager.playlist[MusicPlayerManager.currentIndex].audioArtist
                try {
                    Glide.with(getContext())
                        .load(
                            ContentUris.withAppendedId(
                                Uri.parse("content://media/external/audio/albumart"),
                                MusicPlayerManager.playlist[MusicPlayerManager.currentIndex].audioImageUri
                            )
                        ).centerCrop()
                        .placeholder(R.drawable.music_plc_img)
                        .override(150, 150)
                        .into(ivCollapsedThumb)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    Glide.with(getContext())
                        .load(
                            ContentUris.withAppendedId(
                                Uri.parse("content://media/external/audio/albumart"),
                                MusicPlayerManager.playlist[MusicPlayerManager.currentIndex].audioImageUri
                            )
                        ).centerCrop()
                        .placeholder(R.drawable.music_plc_img)
                        .override(150, 150)
                        .into(ivExpendThumb)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                llFavourite.isSelected = ConstantFavorite.isFavorite(MusicPlayerManager.playlist[MusicPlayerManager.currentIndex].audioPath)
                tvExpendFavorite.text =
                    if (llFavourite.isSelected) "Unfavorite" else "Favorite"
            }
            // These run on every call, even when the song is unchanged, so a repeat restarts the
            // displayed time from the player's position.
            ivCollapsedPlayPause.isSelected = MusicPlayerManager.mediaPlayer!!.isPlaying
            ivExpendPlayPause.isSelected = MusicPlayerManager.mediaPlayer!!.isPlaying
            if (!fromUser) {
                tvExpendTimeStart.text =
                    MusicListHelper.formatDuration(MusicPlayerManager.mediaPlayer!!.currentPosition / 1000)
                tvExpendTimeEnd.text =
                    MusicListHelper.formatDuration(MusicPlayerManager.mediaPlayer!!.duration / 1000)
                sbExpendMusic.max = MusicPlayerManager.mediaPlayer!!.duration
                sbExpendMusic.progress = MusicPlayerManager.mediaPlayer!!.currentPosition
            }
        }
    }

    override fun onVolumeChanged(volume: Int) {
        // The bar moves only for changes not made by the user and only when the value differs,
        // avoiding a redundant progress change on the bar.
        if (!fromUserVolume && sbVolume.progress != volume) {
            sbVolume.progress = volume
        }
    }

    /**
     * Hides its panel unconditionally when the animation ends; showSheetLayout uses it for panels
     * being replaced.
     */
    class HideLayoutListener(private val rlTopLayout: RelativeLayout) : Animation.AnimationListener {
        override fun onAnimationStart(p0: Animation?) {

        }

        override fun onAnimationEnd(p0: Animation?) {
            rlTopLayout.visibility = View.GONE
        }

        override fun onAnimationRepeat(p0: Animation?) {

        }
    }

    /**
     * Unlike HideLayoutListener, it rechecks the owning view's bottomSheetView at animation end,
     * keeping the panel if an overlay is meant to be open.
     */
    class ToggleLayoutListener(
        private val relativeLayout: RelativeLayout,
        private val bottomSheetBehaviourView: BottomSheetBehaviourView
    ) : Animation.AnimationListener {
        override fun onAnimationStart(p0: Animation?) {

        }

        /**
         * Any non-None state leaves the panel visible, even if a different panel kind was chosen
         * meanwhile.
         */
        override fun onAnimationEnd(p0: Animation?) {
            relativeLayout.visibility =
                if (bottomSheetBehaviourView.bottomSheetView != BottomSheetView.None) View.VISIBLE else View.GONE

        }

        override fun onAnimationRepeat(p0: Animation?) {

        }
    }

    /**
     * Resets the sleep-timer display to "Set", 00:00:00 and an empty bar. If the strip was shown,
     * it slides out and becomes GONE when the animation ends. Clearing the flag lets the next
     * timer's first onProgress slide it in again.
     */
    override fun onTick() {
        tvSetTime.text = "Set"
        tvSleepTimerBottomView.text = "00:00:00"
        pbSleepTimer.progress = 0
        if (startTimerViewAnimation) {
            rlSleepTimerView.visibility = View.VISIBLE
            val loadAnimation =
                AnimationUtils.loadAnimation(context, R.anim.end_sleep_animation)
            loadAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation?) {

                }

                override fun onAnimationEnd(p0: Animation?) {
                    rlSleepTimerView.visibility = View.GONE
                }

                override fun onAnimationRepeat(p0: Animation?) {

                }
            })
            rlSleepTimerView.startAnimation(loadAnimation)

        }
        startTimerViewAnimation = false
    }

    /**
     * Two phases. If the strip is not yet visible and not yet animated, this call only starts the
     * slide-in and makes the strip visible, so the next call fills in the values. Once visible,
     * each call formats the time and updates the bar.
     */
    override fun onProgress(millis: Long) {
        if (rlSleepTimerView.visibility == View.VISIBLE) {
            // The count is whole seconds. For example, 3,725,000 ms gives 3725 s, shown as
            // 01:02:05.
            val time =  (millis / 1000).toInt()
            tvExpendSleepTimer.text = String.format("%02d:%02d:%02d",
                time / 3600,
                (time % 3600) / 60,
                time % 60)
            tvSleepTimerBottomView.text = tvExpendSleepTimer.text
            // After a timer starts, the button reads "Reset", which handleSleepTimerButton treats
            // as a request to stop.
            tvSetTime.text = "Reset"
            // The bar's max is MusicPlayerManager.savedPosition and its progress is the value
            // passed in, both in the same unit, so the bar fills in proportion to that value over
            // savedPosition.
            pbSleepTimer.max = MusicPlayerManager.savedPosition.toInt()
            pbSleepTimer.progress = millis.toInt()
        } else if (!startTimerViewAnimation) {
            rlSleepTimerView.visibility = View.VISIBLE
            val loadAnimation =
                AnimationUtils.loadAnimation(context, R.anim.start_sleep_animation)
            loadAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation?) {

                }

                override fun onAnimationEnd(p0: Animation?) {
                    rlSleepTimerView.visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(p0: Animation?) {

                }
            })
            rlSleepTimerView.startAnimation(loadAnimation)
            startTimerViewAnimation = true
        }
    }
    /**
     * Static helpers taking the view as an argument, so the Java listener classes can call them
     * without holding Kotlin-specific references.
     */
    companion object{
        // read by the Java listeners (the companion's static access)
        const val NO_STATE = 0

        /**
         * Toggles the add-to-playlist panel. From Equalizer, it closes the equalizer via
         * showSheetLayout, selects this button, and delays HideSheetRunnable by 300 ms. From
         * AddToPlaylist, it sets None with no delay.
         */
        @JvmStatic
        fun toggleAddToPlaylistSheet(bottomSheetBehaviourView: BottomSheetBehaviourView) {
            // The 300 ms delay applies only when another panel is being closed first, so the two
            // panel animations don't overlap.
            var handlerDelay = 0
            bottomSheetBehaviourView.bottomSheetView =
                if (bottomSheetBehaviourView.bottomSheetView != BottomSheetView.AddToPlaylist) {
                    if (bottomSheetBehaviourView.bottomSheetView != BottomSheetView.None) {
                        bottomSheetBehaviourView.showSheetLayout(bottomSheetBehaviourView.bottomSheetView)
                        handlerDelay = 300
                    }
                    bottomSheetBehaviourView.llAddToPlaylist.isSelected = true
                    bottomSheetBehaviourView.llEqualizer.isSelected = false
                    bottomSheetBehaviourView.llSleepTimer.isSelected = false
                    BottomSheetView.AddToPlaylist
                } else {
                    BottomSheetView.None
                }
            // Playlists are reloaded on both opening and closing.
            bottomSheetBehaviourView.loadPlaylists()
            Handler(Looper.getMainLooper()).postDelayed(
                HideSheetRunnable(bottomSheetBehaviourView),
                handlerDelay.toLong()
            )
        }
        /**
         * Same toggle pattern as toggleAddToPlaylistSheet for the sleep-timer panel, but it ends
         * by calling animateSheetVisibility after the delay.
         */
        @JvmStatic
        fun toggleSleepTimerSheet(bottomSheetBehaviourView: BottomSheetBehaviourView) {
            var duration = 0
            bottomSheetBehaviourView.bottomSheetView =
                if (bottomSheetBehaviourView.bottomSheetView != BottomSheetView.SleepTimer) {
                    if (bottomSheetBehaviourView.bottomSheetView != BottomSheetView.None) {
                        bottomSheetBehaviourView.showSheetLayout(bottomSheetBehaviourView.bottomSheetView)
                        duration = 300
                    }
                    bottomSheetBehaviourView.llAddToPlaylist.isSelected = false
                    bottomSheetBehaviourView.llEqualizer.isSelected = false
                    bottomSheetBehaviourView.llSleepTimer.isSelected = true
                    BottomSheetView.SleepTimer
                } else {
                    BottomSheetView.None
                }
            Handler(Looper.getMainLooper()).postDelayed(
                Runnable {
                    bottomSheetBehaviourView.animateSheetVisibility()
                },
                duration.toLong()
            )
        }

        /**
         * A selected button means the player was playing, so togglePlayPause is called; otherwise
         * play is called.
         */
        @JvmStatic
        fun togglePlaybackFromCollapsed(bottomSheetBehaviourView: BottomSheetBehaviourView) {
            if (bottomSheetBehaviourView.ivCollapsedPlayPause.isSelected) {
                MusicPlayerManager.togglePlayPause(bottomSheetBehaviourView.context)
            } else {
                MusicPlayerManager.play(bottomSheetBehaviourView.context)
            }
        }

        /**
         * Also decides from the collapsed button's selection; refresh code sets both buttons from
         * the same isPlaying value.
         */
        @JvmStatic
        fun togglePlaybackFromExpanded(bottomSheetBehaviourView: BottomSheetBehaviourView) {
            if (bottomSheetBehaviourView.ivCollapsedPlayPause.isSelected) {
                MusicPlayerManager.togglePlayPause(bottomSheetBehaviourView.context)
            } else {
                MusicPlayerManager.play(bottomSheetBehaviourView.context)
            }
        }

        /**
         * Flips between Shuffle and None only. Leaving Shuffle always lands on None, not the
         * repeat mode used before. The repeat icon is reset to the plain drawable either way.
         */
        @JvmStatic
        fun cycleShuffleMode(bottomSheetBehaviourView: BottomSheetBehaviourView) {
            if (MusicPlayerManager.repeatMode == MusicRepeatMode.Shuffle) {
                MusicPlayerManager.setRepeatMode(MusicRepeatMode.None)
            } else {
                MusicPlayerManager.setRepeatMode(MusicRepeatMode.Shuffle)
            }
            bottomSheetBehaviourView.ivExpendShuffle.isSelected =
                (MusicPlayerManager.repeatMode == MusicRepeatMode.Shuffle)
            bottomSheetBehaviourView.ivExpendRepeat.setImageResource(R.drawable.music_repeat_img)
            // The repeat icon is selected only for Repeat or RepeatList, so after this flip it is
            // never selected.
            bottomSheetBehaviourView.ivExpendRepeat.isSelected =
                (MusicPlayerManager.repeatMode == MusicRepeatMode.Repeat) || (MusicPlayerManager.repeatMode == MusicRepeatMode.RepeatList)
        }

        /**
         * Uses this sheet's own favourite button and label.
         */
        @JvmStatic
        fun toggleFavourite(bottomSheetBehaviourView: BottomSheetBehaviourView) {
            toggleFavourite(
                bottomSheetBehaviourView.context,
                bottomSheetBehaviourView.llFavourite, bottomSheetBehaviourView.tvExpendFavorite
            )
        }

        /** The favourite button of the sheet and of the full player (FavouriteClickListener). */
        @JvmStatic
        fun toggleFavourite(context: Context, llFavourite: View, tvExpendFavorite: TextView) {
            // The branch is chosen from the button's selection, not from ConstantFavorite, so the
            // button must match the stored state. showFavouriteState then re-reads the stored
            // state to correct the display. It needs a non-empty playlist and a valid
            // currentIndex.
            if (llFavourite.isSelected) {
                ConstantFavorite.removeFavorite(
                    context,
                    MusicPlayerManager.playlist[MusicPlayerManager.currentIndex])
            } else {
                ConstantFavorite.addFavorite(
                    context,
                    MusicPlayerManager.playlist[MusicPlayerManager.currentIndex])
            }
            showFavouriteState(llFavourite, tvExpendFavorite)
        }

        /** The playing song's favourite state, read back into the button and its label. */
        @JvmStatic
        fun showFavouriteState(llFavourite: View, tvExpendFavorite: TextView) {
            // Indexes the playlist without a guard, so callers must make sure it is non-empty.
            llFavourite.isSelected =
                ConstantFavorite.isFavorite(MusicPlayerManager.playlist[MusicPlayerManager.currentIndex].audioPath)
            tvExpendFavorite.text =
                if (llFavourite.isSelected) "Unfavorite" else "Favorite"
        }

        /**
         * Cycles RepeatList → Repeat → None → RepeatList; Shuffle also moves to RepeatList. The
         * else branch therefore covers Repeat. For example, from Shuffle the next tap gives
         * RepeatList, and the shuffle icon is deselected.
         */
        @JvmStatic
        fun cycleRepeatMode(bottomSheetBehaviourView: BottomSheetBehaviourView) {
            when (MusicPlayerManager.repeatMode) {
                MusicRepeatMode.RepeatList -> {
                    MusicPlayerManager.setRepeatMode(MusicRepeatMode.Repeat)
                    bottomSheetBehaviourView.ivExpendRepeat.setImageResource(R.drawable.repeat_one)
                }

                MusicRepeatMode.Shuffle, MusicRepeatMode.None -> {
                    MusicPlayerManager.setRepeatMode(MusicRepeatMode.RepeatList)
                    bottomSheetBehaviourView.ivExpendRepeat.setImageResource(R.drawable.music_repeat_img)
                }

                else -> {
                    MusicPlayerManager.setRepeatMode(MusicRepeatMode.None)
                    bottomSheetBehaviourView.ivExpendRepeat.setImageResource(R.drawable.music_repeat_img)
                }
            }
            bottomSheetBehaviourView.ivExpendRepeat.isSelected =
                (MusicPlayerManager.repeatMode == MusicRepeatMode.Repeat) || (MusicPlayerManager.repeatMode == MusicRepeatMode.RepeatList)
            bottomSheetBehaviourView.ivExpendShuffle.isSelected =
                MusicPlayerManager.repeatMode == MusicRepeatMode.Shuffle
        }

        @JvmStatic
        fun handleSleepTimerButton(bottomSheetBehaviourView: BottomSheetBehaviourView) {
            // The factory wires the dialog's OK button to a SleepTimerStartClickListener tied to
            // this view and the dialog.
            handleSleepTimerButton(bottomSheetBehaviourView.context, bottomSheetBehaviourView.tvSetTime) {
                    hourOne, hourTwo, minuteOne, minuteTwo, secondOne, secondTwo, bottomSheetDialog ->
                SleepTimerStartClickListener(
                    hourOne, hourTwo, minuteOne, minuteTwo, secondOne, secondTwo,
                    bottomSheetBehaviourView, bottomSheetDialog
                )
            }
        }

        /**
         * The Set/Reset button of the sheet and of the full player (SetTimeClickListener): the
         * dialog's OK gets the listener that startTimer makes for its screen.
         */
        @JvmStatic
        fun handleSleepTimerButton(
            context: Context, tvSetTime: TextView,
            startTimer: (EditText, EditText, EditText, EditText, EditText, EditText, Dialog) -> View.OnClickListener
        ) {
            // Branches on the button's label. "Set" (any case) opens the time-entry dialog; any
            // other label, such as the "Reset" written by onProgress, stops the timer.
            val status: String = tvSetTime.text.toString().lowercase()
            if (status.equals("set", ignoreCase = true)) {
                val bottomSheetDialog = Dialog(context)
                bottomSheetDialog.setContentView(R.layout.sleep_timer_dialog)
                // A transparent window background with full width and wrap-content height, so only
                // the dialog layout's own shape shows.
                bottomSheetDialog.getWindow()!!
                    .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                bottomSheetDialog.getWindow()!!
                    .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                // Six fields, two for each of hours, minutes and seconds; the casts fail if the
                // dialog layout lacks any of the ids.
                val hourOne = bottomSheetDialog.findViewById<EditText>(R.id.hour_first_et) as EditText
                val hourTwo = bottomSheetDialog.findViewById<EditText>(R.id.hour_second_et) as EditText
                val minuteOne = bottomSheetDialog.findViewById<EditText>(R.id.minute_first_et) as EditText
                val minuteTwo = bottomSheetDialog.findViewById<EditText>(R.id.minute_second_et) as EditText
                val secondOne = bottomSheetDialog.findViewById<EditText>(R.id.second_first_et) as EditText
                val secondTwo = bottomSheetDialog.findViewById<EditText>(R.id.second_second_et) as EditText

                val tvOk = bottomSheetDialog.findViewById<View>(R.id.tvSetTimeOk) as View

                // Each editor-action listener receives the next field in order hour, minute,
                // second; secondTwo gets none.
                hourOne.setOnEditorActionListener(HourFirstFocusListener(hourTwo))
                hourTwo.setOnEditorActionListener(HourSecondFocusListener(minuteOne))
                minuteOne.setOnEditorActionListener(MinuteFirstFocusListener(minuteTwo))
                minuteTwo.setOnEditorActionListener(MinuteSecondFocusListener(secondOne))
                secondOne.setOnEditorActionListener(SecondFirstFocusListener(secondTwo))

                // Each watcher receives its own field plus hourOne, and all but secondTwo's also
                // receive the following field.
                hourOne.addTextChangedListener(HourFirstFieldWatcher(hourOne, hourTwo))
                hourTwo.addTextChangedListener(HourFieldWatcher(hourTwo, hourOne, minuteOne))
                minuteOne.addTextChangedListener(MinuteFieldWatcher(minuteOne, hourOne, minuteTwo))
                minuteTwo.addTextChangedListener(SecondFieldWatcher(minuteTwo, hourOne, secondOne))
                secondOne.addTextChangedListener(SecondFirstFieldWatcher(secondOne, hourOne, secondTwo))
                secondTwo.addTextChangedListener(SecondSecondFieldWatcher(secondTwo, hourOne))

                tvOk.setOnClickListener(
                    startTimer(
                        hourOne, hourTwo, minuteOne, minuteTwo, secondOne, secondTwo,
                        bottomSheetDialog
                    )
                )

                bottomSheetDialog.show()
            } else {
                // Stop the running sleep timer and reset its display
                MusicPlayerManager.equalizerCallback?.cancel()
                // Calls onTick on whichever view is the progress listener, resetting that view's
                // countdown display.
                MusicPlayerManager.progressListener?.onTick()
                // Zeroing savedPosition also clears the value onProgress uses as the bar's max.
                MusicPlayerManager.savedPosition = 0L
            }
        }

        @JvmStatic
        fun clickSleepTimer(bottomSheetBehaviourView: BottomSheetBehaviourView) {
            // Routes through the button's click listener, so the effect matches a real tap.
            bottomSheetBehaviourView.llSleepTimer.performClick()
        }

        @JvmStatic
        fun clickEqualizer(bottomSheetBehaviourView: BottomSheetBehaviourView) {
            // A new EqualizerController is built on every call, including the call that closes the
            // panel.
            bottomSheetBehaviourView.equalizerView = EqualizerController(bottomSheetBehaviourView.context, bottomSheetBehaviourView.rlEqualizer)
            // Same toggle pattern as the other panels: close another open panel first and wait 300
            // ms, or toggle straight between Equalizer and None.
            var duration = 0
            bottomSheetBehaviourView.bottomSheetView =
                if (bottomSheetBehaviourView.bottomSheetView != BottomSheetView.Equalizer) {
                    if (bottomSheetBehaviourView.bottomSheetView != BottomSheetView.None) {
                        bottomSheetBehaviourView.showSheetLayout(bottomSheetBehaviourView.bottomSheetView)
                        duration = 300
                    }
                    bottomSheetBehaviourView.llAddToPlaylist.isSelected = false
                    bottomSheetBehaviourView.llEqualizer.isSelected = true
                    bottomSheetBehaviourView.llSleepTimer.isSelected = false
                    BottomSheetView.Equalizer
                } else {
                    BottomSheetView.None
                }
            Handler(Looper.getMainLooper()).postDelayed(
                Runnable {
                    bottomSheetBehaviourView.animateSheetVisibility()
                },
                duration.toLong()
            )
        }

    }

}
