/*
 * Lists the songs of MusicListHelper.allSongs whose files exist on disk, sorted by name, in one
 * column with a search box and a go button. The adapter keeps three lists. originalList is a fixed
 * snapshot that every search runs over. musicList holds the rows shown, and SongFilter rewrites
 * it. filteredList holds the songs drawn with the selected icon. Typing strips leading spaces,
 * updates the clear icon and runs the filter; back first empties a non-empty search before
 * leaving. currentInstance points at this activity from onCreate until onDestroy.
 */
package com.cyrara.audiovideoplayer.Activity.EightDMusic

import android.annotation.SuppressLint
import android.content.ContentUris
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Filter
import android.widget.Filterable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.cyrara.audiovideoplayer.Activity.MyApplication
import com.cyrara.audiovideoplayer.Model.MusicModel
import com.cyrara.audiovideoplayer.R
import com.cyrara.audiovideoplayer.Utils.BaseActivity
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicListHelper

import app.listeners.BottomSheetClickListener
import app.listeners.ConfirmSelectionListener
import app.listeners.SongItemClickListener

import java.io.File
import java.util.Locale

class SelectConvertingListActivity : BaseActivity() {

    /**
     * Assigned in onCreate before the text watcher is added, because every keystroke calls its
     * filter.
     */
    lateinit var convertAdapter: SelectConvertAdapter
    var noDataText: TextView? = null
    var songRecyclerView: RecyclerView? = null
    var layoutManager: GridLayoutManager? = null

    val goButton: ImageView by lazy { findViewById(R.id.ivGo) }
    val clearButton: ImageView by lazy { findViewById(R.id.ivClose) }
    val searchEditText: EditText by lazy { findViewById(R.id.etSearch) }

    fun getEtSearch(): EditText { return searchEditText }
    fun getIvClear(): ImageView { return clearButton }


    /**
     * Walks allSongs in order and keeps entries whose audio path is an existing file. It then
     * sorts them by audioName ignoring case; the sort is stable, so "abc" and "ABC" keep their
     * original order.
     */
    fun loadSortedMusic(): ArrayList<MusicModel> {
        val songList = ArrayList<MusicModel>()
        for (i in MusicListHelper.allSongs.indices) {
            if (File(MusicListHelper.allSongs[i].getAudioPath()).exists()) {
                songList.add(MusicListHelper.allSongs[i])
            }
        }

        songList.sortWith(
            Comparator { obj1: MusicModel, obj2: MusicModel -> obj1.audioName.compareTo(obj2.audioName, ignoreCase = true) }
        )

        return songList
    }

    /**
     * With text present, back only empties the box; the watcher then refilters to the full list,
     * and a second back leaves.
     */
    override fun onBackPressed() {
        if (getEtSearch().text.toString().length == 0) {
            super.onBackPressed()
        } else {
            getEtSearch().setText("")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_converting_list)

        currentInstance = this

        noDataText = findViewById<TextView>(R.id.tvNoData)
        songRecyclerView = findViewById(R.id.rv_select)
        // The adapter gets its own freshly built list, which SongFilter later empties and refills
        // in place.
        convertAdapter = SelectConvertAdapter(baseActivity!!, loadSortedMusic())
        layoutManager = GridLayoutManager(this, 1)
        songRecyclerView!!.setLayoutManager(layoutManager)
        songRecyclerView!!.setAdapter(convertAdapter)

        val myList = ArrayList<MusicModel>()
        this@SelectConvertingListActivity.intent.putExtra("mylist", myList)
        // Each loadSortedMusic call rescans the files and re-sorts. The small native ad is shown
        // only when at least one song exists.
        if (loadSortedMusic().size != 0) {
            MyApplication.instance.nativeAdLoader.showSmallNativeAd(this@SelectConvertingListActivity,
                findViewById<CardView>(R.id.small_native_card),
                findViewById<FrameLayout>(R.id.small_native_frame))
        }
        // With no songs, the search bar is hidden and only the no-data text shows.
        if (loadSortedMusic().isEmpty()) {
            noDataText!!.visibility = View.VISIBLE
            findViewById<View>(R.id.search_bar_linear).visibility = View.GONE
        } else {
            noDataText!!.visibility = View.GONE
            findViewById<View>(R.id.search_bar_linear).visibility = View.VISIBLE
        }

        appDirectory = "$appDirectory/EightDSong/"

        goButton.setOnClickListener(ConfirmSelectionListener(this@SelectConvertingListActivity, 0))

        getEtSearch().addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // strip leading spaces, bounded by the length the text had on entry
                val length = getEtSearch().text.toString().length
                var i = 0
                while (i < length &&
                    getEtSearch().text.toString().startsWith(" ")
                ) {
                    // setText fires this watcher again, so the stripping also happens in nested
                    // calls; "  ab" ends as "ab", with each level stopping once no leading space
                    // remains.
                    getEtSearch().setText(getEtSearch().text.toString().substring(1))
                    i++
                }
                // The clear icon is only written when its state disagrees with the trimmed text.
                // For example, "ab " trims to "ab", so the icon shows; "" hides it.
                if ((getIvClear().visibility == View.VISIBLE) != (getEtSearch().text.trim().toString().length > 0)) {
                    getIvClear().visibility =
                        if (getEtSearch().text.trim().toString().length > 0) View.VISIBLE else View.GONE
                }
                // Filter runs performFiltering off the main thread and publishResults back on it,
                // so the rows change after this call returns.
                convertAdapter.filter.filter(getEtSearch().text.toString())
            }

            override fun afterTextChanged(s: Editable) {}
        }
        )
        getIvClear().setOnClickListener(BottomSheetClickListener(this@SelectConvertingListActivity, 0));
    }

    /**
     * An inner class, so SongFilter can reach the activity's noDataText. musicList is both the row
     * source and the filter's target, so positions always index the current search result.
     */
    inner class SelectConvertAdapter(
        @JvmField
        val activity: BaseActivity,
        val musicList: ArrayList<MusicModel>
    ) : RecyclerView.Adapter<SelectConvertAdapter.SongViewHolder>(), Filterable {

        /**
         * Copied at construction, before any filtering, so each search starts from the full sorted
         * list rather than the last result.
         */
        val originalList = ArrayList<MusicModel>(musicList)
        /**
         * Whether a row shows the selected icon is tested with contains, so it depends on
         * MusicModel's equals.
         */
        @JvmField
        val filteredList = ArrayList<MusicModel>()
        /**
         * One Filter instance is reused for every query and returned by getFilter.
         */
        @JvmField
        val filter = SongFilter(this)
        override fun getFilter(): Filter {
            return filter
        }

        inner class SongViewHolder(view: View) :
            RecyclerView.ViewHolder(view) {
            val playPauseIcon: ImageView = view.findViewById(R.id.ivPlayPause)
            val menuIcon: ImageView = view.findViewById(R.id.ivMenu)
            val selectedIcon: ImageView = view.findViewById(R.id.ivSelected)
            val nameText: TextView = view.findViewById(R.id.tvMusicName)
            val artistText: TextView = view.findViewById(R.id.tvMusicArtist)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SongViewHolder {
            val view = LayoutInflater.from(activity).inflate(R.layout.song_listview_list, parent, false)
            return SongViewHolder(view)
        }

        override fun onBindViewHolder(holder: SongViewHolder, position: Int) {
            // position indexes musicList, which holds only the rows matching the current search.
            val song = musicList[position]
            holder.menuIcon.visibility = View.GONE
            holder.selectedIcon.visibility = if (filteredList.contains(song)) View.VISIBLE else View.GONE
            try {
                // The art URI is the media store albumart path with the song's image id appended.
                // Glide shows the placeholder until the image loads, sized to 150 by 150. Any
                // exception here is printed, and the row still gets its texts and click listener.
                val trackUri = ContentUris.withAppendedId(
                    Uri.parse("content://media/external/audio/albumart"),
                    song.getAudioImageUri()
                )

                val requestBuilder = Glide.with(activity.applicationContext)
                    .load(trackUri)
                    .dontAnimate()

                requestBuilder.placeholder(R.drawable.music_grid_plc_img)
                    .override(150, 150)
                    .into(holder.playPauseIcon)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            holder.nameText.text = song.getAudioName()
            holder.artistText.text = song.getAudioArtist()
            // Each bind sets a new listener bound to this row's song, so a recycled view acts on
            // the song it now shows.
            holder.itemView.setOnClickListener(SongItemClickListener(this, song, 0))
        }
        override fun getItemCount(): Int = musicList.size

        /** Redraws the rows after a selection tap, so the selection marks follow filteredList. */
        @SuppressLint("NotifyDataSetChanged")
        fun refreshItems() {
            notifyDataSetChanged()
        }

        /**
         * Searches originalList, not musicList, so widening a query after narrowing it finds again
         * the songs the narrower one dropped.
         */
        inner class SongFilter(val adapter: SelectConvertAdapter) : Filter() {
            @SuppressLint("NewApi")
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val filtered = ArrayList<MusicModel>()
                // An empty query restores every original song in sorted order.
                if (constraint.length == 0) {
                    filtered.addAll(adapter.originalList)
                } else {
                    // " Love " becomes "love" and matches "Lovely Day", since the name is
                    // lowercased the same way.
                    val query = constraint.toString().lowercase(Locale.getDefault()).trim { it <= ' ' }
                    for (item in adapter.originalList) {
                        if (item.getAudioName().lowercase(Locale.getDefault()).contains(query) || item.getAudioName().lowercase(Locale.getDefault()).contains(
                                query
                            )
                        ) {
                            filtered.add(item)
                        }
                    }
                }
                val results = FilterResults()
                results.values = filtered
                return results
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                // Cleared and refilled rather than replaced, because onBindViewHolder and
                // getItemCount read this same list object.
                adapter.musicList.clear()
                adapter.musicList.addAll(results.values as ArrayList<MusicModel>)
                // The no-data text also serves as the message for a search with no matches.
                this@SelectConvertingListActivity.noDataText!!.visibility = if (adapter.musicList.isEmpty()) View.VISIBLE else View.GONE
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard(baseActivity)
    }

    override fun onResume() {
        super.onResume()
        // A failure while logging the screen to analytics is printed and does not stop onResume.
        try {
            val bundle = Bundle()
            bundle.putString("screen_name", "Select Converting List Activity")
            bundle.putString("screen_class", "SelectConvertingListActivity")
            FirebaseAnalytics.getInstance(this).a(bundle)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared so currentInstance no longer refers to this activity once it is destroyed.
        currentInstance = null
    }

    companion object {
        @JvmField
        var currentInstance : SelectConvertingListActivity? = null
    }
}
