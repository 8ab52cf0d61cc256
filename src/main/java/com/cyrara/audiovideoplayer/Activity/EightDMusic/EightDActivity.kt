/*
 * Lists the 8D tracks converted into the app's EightDSong folder and starts new conversions with
 * mobile-ffmpeg's asynchronous executor. onCreate points appDirectory at that folder and then
 * calls refreshList. refreshList asks getConvertedMusicList for the rows, which are the existing
 * files in the folder plus a "Converting..." placeholder for each source track while conversionId
 * is not -1, and hands them to SongAdapter. startConversion stores the FFmpeg execution id in
 * conversionId. onBackPressed reads it to decide whether to ask before leaving. The static
 * instance exposes the live activity while it exists.
 */
package com.cyrara.audiovideoplayer.Activity.EightDMusic

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ContentUris
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.arthenica.mobileffmpeg.FFmpeg
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.analytics.FirebaseAnalytics
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicActivity
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicPlayerActivity
import com.cyrara.audiovideoplayer.Enum.SortList
import com.cyrara.audiovideoplayer.Model.MusicModel
import com.cyrara.audiovideoplayer.R
import com.cyrara.audiovideoplayer.Utils.BaseActivity
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicListHelper
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager
import com.cyrara.audiovideoplayer.View.BottomSheetBehaviourView
import app.listeners.ActionClickListener
import app.listeners.CancelConvertListener
import app.listeners.DismissDialogListener
import app.listeners.ConvertCallback
import app.listeners.ConvertClickListener
import app.listeners.MusicItemClickListener
import listeners.MusicQueueHolder
import app.videotrimmer.listeners.AdBannerHelper
import java.io.File

class EightDActivity : BaseActivity() {
    lateinit var songAdapter: SongAdapter
    lateinit var recyclerView: RecyclerView
    /**
     * Used in the output file name by both startConversion and getConvertedMusicList, so the two
     * names match only while this value stays the same between the calls.
     */
    var timestamp: Long = 0
    lateinit var layoutManager: GridLayoutManager
    var bannerLoaded = false
    @JvmField
    var selectedIndex = 0
    @JvmField
    var conversionId: Long = -1

    /**
     * These lookups run on first access, so they must not be touched before setContentView in
     * onCreate.
     */
    private val addNewViewLazy = lazy { findViewById<ImageView>(R.id.ivAddNew) }
    private val clearViewLazy = lazy { findViewById<ImageView>(R.id.ivClear) }
    private val searchViewLazy = lazy { findViewById<EditText>(R.id.etSearch) }
    lateinit var noDataLayout: LinearLayout
    private val bottomSheetViewLazy = lazy { findViewById<BottomSheetBehaviourView>(R.id.bottomSheetBehaviourView) }

    /**
     * Expects index to be valid in musicList and appDirectory to end with a separator, as onCreate
     * sets it.
     */
    fun startConversion(index: Int) {
        selectedIndex = index
        val sourceFile = File(musicList[index].audioPath)
        val outputDir = File(appDirectory)
        if (!outputDir.exists()) {
            outputDir.mkdirs()
        }
        // With a source named song and timestamp 42, the name is 8D_song42 followed by whatever
        // getFileExtension returns; getConvertedMusicList rebuilds exactly this path to spot the
        // finished file.
        val outputPath = appDirectory +
                "8D_" + BaseActivity.removeFileExtension(sourceFile.name) +
                timestamp + BaseActivity.getFileExtension(sourceFile.name)
        val inputPath = sourceFile.absolutePath

        // Apply 8D effect: swirling audio effect
        val command =
            arrayOf("-i", inputPath, "-af", "apulsator=mode=sine:hz=0.125", outputPath)

        // Execute the command asynchronously
        conversionId = FFmpeg.executeAsync(command, ConvertCallback(outputPath, this))
    }

    companion object {
        @JvmField
        var instance: EightDActivity? = null
    }

    val bottomSheetView: BottomSheetBehaviourView
        get() = bottomSheetViewLazy.value
    val searchEditText: EditText
        get() = searchViewLazy.value
    val clearImageView: ImageView
        get() = clearViewLazy.value

    /**
     * Shows the empty-state layout and hides the search bar when there is nothing to list, and
     * does the reverse otherwise.
     */
    fun updateSearchVisibility() {
        if (getConvertedMusicList().isEmpty()) {
            noDataLayout.visibility = View.VISIBLE
            findViewById<View>(R.id.cl_search).visibility = View.GONE
        } else {
            findViewById<View>(R.id.cl_search).visibility = View.VISIBLE
            noDataLayout.visibility = View.GONE
        }
        // Setting the text to itself fires the TextWatcher again, so the adapter filter reruns on
        // the current query; the cursor is then moved back to the end.
        searchEditText.setText(searchEditText.text)
        searchEditText.setSelection(searchEditText.length())
    }


    @JvmField
    var filteredMusicList: ArrayList<MusicModel> = ArrayList()

    /**
     * Also replaces the public filteredMusicList field on every call, so callers that kept the old
     * list do not see later rows.
     */
    fun getConvertedMusicList(): ArrayList<MusicModel> {
        filteredMusicList = ArrayList() // Ensure we start with a fresh list

        for (i in MusicListHelper.allSongs.indices) {
            val musicFile = File(MusicListHelper.allSongs[i].audioPath)
            // absolutePath drops the trailing separator that onCreate adds to appDirectory, which
            // lets it compare equal to a File's parent.
            if (musicFile.exists() && musicFile.parent == File(appDirectory).absolutePath) {
                filteredMusicList.add(MusicListHelper.allSongs[i])
            }
        }

        // While a conversion is tracked, each entry of musicList gets a placeholder row unless a
        // file at its expected output path was already found above.
        if (conversionId.toInt() != -1) {
            for (i in musicList.indices) {
                val convertedFilePath =
                    appDirectory + "8D_" +
                            BaseActivity.removeFileExtension(musicList[i].audioName) + timestamp + BaseActivity.getFileExtension(musicList[i].audioName)

                // Check if the converted file is already added
                val isFileAdded = filteredMusicList.any { it.audioPath == convertedFilePath }
                if (!isFileAdded) {
                    val model = MusicModel()
                    // The placeholder copies duration, size, date, artwork id and id from the
                    // source; pineApple set to "Converting..." is what SongAdapter checks to dim
                    // the row and hide its menu.
                    model.audioName =
                        "8D_" + BaseActivity.removeFileExtension(musicList[i].audioName) + timestamp + BaseActivity.getFileExtension(musicList[i].audioName)
                    model.audioPath =
                        appDirectory + "8D_" + BaseActivity.removeFileExtension(musicList[i].audioName) + timestamp + BaseActivity.getFileExtension(musicList[i].audioName)
                    model.audioDuration = musicList[i].audioDuration
                    model.audioLastModifiedDate = musicList[i].audioLastModifiedDate
                    model.audioSize = musicList[i].audioSize
                    model.audioAlbum = "<unknown>"
                    model.audioArtist = "<unknown>"
                    model.audioImageUri = musicList[i].audioImageUri
                    model.id = musicList[i].id
                    model.pineApple = "Converting..."
                    filteredMusicList.add(model)
                }
            }
        }
        return filteredMusicList
    }


    /**
     * Back is handled in priority order: collapse an expanded player sheet, then clear a non-empty
     * search, then ask for confirmation while a conversion is tracked, and only then leave.
     */
    override fun onBackPressed() {
        if (bottomSheetView.mBottomSheetBehavior != null && bottomSheetView.mBottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetView.collapseOrCloseSheet()
        } else if (searchEditText.text.toString().isNotEmpty()) {
            searchEditText.setText("")
        } else if (conversionId != -1L) {
            val dialog: Dialog = Dialog(this)
            dialog.setContentView(R.layout.dialog_confirm_close_converting)
            var llNo = dialog.findViewById<View>(R.id.llNo) as TextView
            var llYes = dialog.findViewById<View>(R.id.llYes) as TextView
            // The transparent window background lets the layout's own shape show, and the width is
            // forced to match the screen.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = dialog.window!!.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog.window!!.attributes = params
            dialog.show()
            dialog.setCancelable(true)
            llNo.setOnClickListener(DismissDialogListener(dialog, 0))
            // No goes to DismissDialogListener and Yes to CancelConvertListener, which receives
            // both the activity and the dialog.
            llYes.setOnClickListener(CancelConvertListener(this, dialog))
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Binds items, the rows on screen, and keeps filteredItems as a separate copy of the list it
     * was built with, for EightDSongFilter to work from.
     */
    class SongAdapter(baseActivity: BaseActivity, musicList: ArrayList<MusicModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        Filterable {
        @JvmField
        val activity: Activity
        @JvmField
        var items: ArrayList<MusicModel>
        var filteredItems: ArrayList<MusicModel>
        @JvmField
        var sortOrder = SortList.ATOZ

        @JvmField
        val filter: EightDSongFilter

        init {
            activity = baseActivity
            items = musicList
            filteredItems = ArrayList(musicList)
            filter = EightDSongFilter(this)
        }

        /**
         * Counts items, not filteredItems, so whatever list the filter writes into items is what
         * is shown.
         */
        override fun getItemCount(): Int {
            return items.size
        }

        override fun getFilter(): Filter {
            return filter
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(activity)
            val view = inflater.inflate(R.layout.song_listview_list, parent, false)
            return SongViewHolder(view)
        }

        /**
         * Every visual state is reset before it is set, because recycled holders keep the look of
         * the row they last showed.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
            val songViewHolder = holder as SongViewHolder
            val song = items[position]
            songViewHolder.playingAnimation.visibility = View.GONE
            songViewHolder.itemView.isSelected = false
            if (MusicPlayerManager.playlist.isNotEmpty() && MusicPlayerManager.mediaPlayer != null) {
                // Marks the row whose path equals the playlist entry at currentIndex; this assumes
                // currentIndex is in range whenever the playlist is non-empty.
                if (song.audioPath == MusicPlayerManager.playlist[MusicPlayerManager.currentIndex].audioPath) {
                    songViewHolder.playingAnimation.visibility = View.VISIBLE
                    songViewHolder.itemView.isSelected = true
                    if (MusicPlayerManager.mediaPlayer!!.isPlaying) {
                        songViewHolder.playingAnimation.playAnimation()
                    } else {
                        songViewHolder.playingAnimation.pauseAnimation()
                    }
                } else {
                    songViewHolder.playingAnimation.visibility = View.GONE
                    songViewHolder.itemView.isSelected = false
                }
            }
            // If any row is still converting, the menu is hidden on every row, not just the
            // converting one.
            var noProcessing = true
            for (i in items.indices) {
                if (items[i].pineApple == "Converting...") {
                    noProcessing = false
                }
            }
            songViewHolder.menuView.visibility = if (noProcessing) View.VISIBLE else View.GONE
            songViewHolder.processAnimation.visibility = View.GONE
            songViewHolder.itemView.alpha = 1F
            if (song.pineApple != null) {
                if (song.pineApple == "Converting...") {
                    songViewHolder.menuView.visibility = View.GONE
                    songViewHolder.processAnimation.visibility = View.VISIBLE
                    songViewHolder.itemView.alpha = 0.5F
                }
            }
            try {
                // Builds a MediaStore album-art content URI using audioImageUri as the id; Glide
                // shows the placeholder drawable when loading fails, and exceptions thrown while
                // building the request are only printed.
                val sArtworkUri = Uri.parse("content://media/external/audio/albumart")
                val albumArtUri = ContentUris.withAppendedId(sArtworkUri, song.audioImageUri)
                Glide.with(activity.applicationContext).load(albumArtUri).dontAnimate()
                    .placeholder(R.drawable.music_grid_plc_img)
                    .override(150, 150)

                    .into(songViewHolder.playPauseView)
            } catch (exception: java.lang.Exception) {
                exception.printStackTrace()
            }
            val songName = song.audioName
            songViewHolder.nameView.text = songName
            val songArtist = song.audioArtist
            songViewHolder.artistView.text = songArtist


            songViewHolder.itemView.setOnClickListener(MusicItemClickListener(song, this, position))
            songViewHolder.menuView.setOnClickListener(MusicQueueHolder(this, song, 0))

        }

        class SongViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val playPauseView: ImageView = itemView.findViewById(R.id.ivPlayPause)
            val menuView: ImageView = itemView.findViewById(R.id.ivMenu)
            val nameView: TextView = itemView.findViewById(R.id.tvMusicName)
            val artistView: TextView = itemView.findViewById(R.id.tvMusicArtist)
            val playingAnimation: LottieAnimationView = itemView.findViewById(R.id.lavPlaying)
            val processAnimation: LottieAnimationView = itemView.findViewById(R.id.lottie_process)
        }
    }
    /**
     * The first call builds the adapter and a one-column grid; later calls swap in a fresh list,
     * reset sorting to ATOZ and redraw everything.
     */
    fun refreshList() {
        if (::songAdapter.isInitialized) {
            val list = getConvertedMusicList()
            songAdapter.items = list
            songAdapter.sortOrder = SortList.ATOZ
            songAdapter.filteredItems = ArrayList(list)
            songAdapter.notifyDataSetChanged()

        } else {
            songAdapter = SongAdapter(baseActivity!!, getConvertedMusicList())
            layoutManager = GridLayoutManager(this, 1)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = songAdapter
            updateSearchVisibility()
        }
        updateSearchVisibility()
        // A visible player sheet and MusicPlayerActivity reload their song lists, and the sheet is
        // hidden once the playlist is empty.
        if (bottomSheetView.visibility == View.VISIBLE) {
            bottomSheetView.setupMusicList()
            MusicPlayerActivity.instance?.setupSongList()
            if (MusicPlayerManager.playlist.size == 0)
                bottomSheetView.visibility = View.GONE
        }


    }

    @JvmField
    var musicList = ArrayList<MusicModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_eight_d)
        instance = this
        noDataLayout = findViewById(R.id.llNoData)
        recyclerView = findViewById(R.id.rvSelected)
        // Must run before refreshList, because getConvertedMusicList and startConversion both
        // build paths from appDirectory.
        appDirectory = "$appDirectory/EightDSong/"

        refreshList()
        val list = getConvertedMusicList()
        // The banner is requested only when there is at least one row, and bannerLoaded keeps it
        // from being loaded twice.
        if (list.size != 0) {
            if (!bannerLoaded) {
                AdBannerHelper.loadBanner(this, findViewById(R.id.frame_banner),findViewById(R.id.cardBAnner))
                bannerLoaded = true
            }
        }
        addNewViewLazy.value.setOnClickListener(ConvertClickListener(this))
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i2: Int, i3: Int, i4: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i2: Int, i3: Int, i4: Int) {
                // Each pass drops one leading space; setText inside onTextChanged fires this
                // watcher again for the shorter text.
                for (i in 0 until searchEditText.text.toString().length) {
                    if (searchEditText.text.toString().startsWith(" ")) {
                        searchEditText.setText(searchEditText.text.toString().substring(1))
                    }
                }
                // The clear icon is toggled only when its visibility differs from whether the
                // trimmed query is non-empty.
                if ((clearImageView.isVisible) != (searchEditText.text.trim().toString().isNotEmpty())) {
                    clearImageView.isVisible = searchEditText.text.trim().toString().isNotEmpty()
                }
                songAdapter.filter.filter(searchEditText.text.toString())
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        clearImageView.setOnClickListener(ActionClickListener(this, 0))
        // Mirrors the player sheet visibility of MusicActivity when that activity is alive.
        if (MusicActivity.instance != null) {
            bottomSheetView.isVisible = MusicActivity.instance!!.bottomSheetBehaviourView.isVisible
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the sheet's volumeReceiver through the sheet's own context, then clears
        // instance so the destroyed activity is no longer reachable through it.
        bottomSheetView.context.unregisterReceiver(bottomSheetView.volumeReceiver)
        instance = null
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard(baseActivity)
    }

    /**
     * Refreshes the now-playing info of a visible sheet and sends the screen name and class to
     * Firebase Analytics; any exception there is only printed.
     */
    override fun onResume() {
        super.onResume()
        if (bottomSheetView.isVisible) {
            bottomSheetView.refreshNowPlayingInfo()
        }
        try {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            val bundle = Bundle()
            bundle.putString("screen_name", "Eight D Activity");
            bundle.putString("screen_class", "EightDActivity");
            firebaseAnalytics.a(bundle);
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
