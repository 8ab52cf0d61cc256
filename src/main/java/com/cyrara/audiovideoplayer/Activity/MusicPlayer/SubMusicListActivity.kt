/*
 * Lists a set of songs handed over through static fields, with a header, subtitle, song count and
 * a shared player bottom sheet. Callers fill songs, title and subText through
 * SongListLauncher.start. onCreate reads the header texts once, and refreshList reads songs on
 * every call. refreshList keeps only the songs MusicListHelper returns, then updates or builds the
 * SongAdapter. When the player sheet is visible, it also rebuilds the sheet's list and the player
 * screen's list.
 */
package com.cyrara.audiovideoplayer.Activity.MusicPlayer

import app.musicui.SongAdapter
import app.videotrimmer.listeners.AdBannerHelper
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.analytics.FirebaseAnalytics
import com.cyrara.audiovideoplayer.Enum.SortList
import com.cyrara.audiovideoplayer.Model.MusicModel
import com.cyrara.audiovideoplayer.R
import com.cyrara.audiovideoplayer.Utils.BaseActivity
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicListHelper
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager
import com.cyrara.audiovideoplayer.View.BottomSheetBehaviourView
import app.listeners2.OpenListOrSortClickListener

class SubMusicListActivity : BaseActivity() {

    object SongListLauncher {
        @JvmStatic
        fun start(songs: ArrayList<MusicModel>, title: String, subtitle: String) {
            SubMusicListActivity.songs = songs
            SubMusicListActivity.title = title
            SubMusicListActivity.subText = subtitle
            SubMusicListActivity.songs = MusicListHelper.filterExistingSongs(SubMusicListActivity.songs)
        }
    }

    private val songCount by lazy { findViewById<TextView>(R.id.tvSongCount) }
    private val songRecycler by lazy { findViewById<RecyclerView>(R.id.rvSubMusicList) }
    private val noDataView by lazy { findViewById<TextView>(R.id.tvNoDataFound) }
    private val searchIcon by lazy { findViewById<ImageView>(R.id.ivSearch) }
    private val subTextView by lazy { findViewById<TextView>(R.id.tvSubText) }
    private val headerView by lazy { findViewById<TextView>(R.id.tvHeader) }
    /**
     * Other code can reach the now-playing sheet through this property; the sheet must exist in
     * the layout because onDestroy and onResume use it without a null check.
     */
    val bottomSheet by lazy { findViewById<BottomSheetBehaviourView>(R.id.bottomSheetBehaviourView) }

    private var adapter: SongAdapter? = null
    private var layoutManager: GridLayoutManager? = null
    private var bannerShown = false

    companion object {
        @JvmField
        var songs = ArrayList<MusicModel>()
        @JvmField
        var title = ""
        @JvmField
        var subText = ""
        @JvmField
        var instance: SubMusicListActivity? = null
    }

    override fun onBackPressed() {
        // An expanded sheet takes the first back press and is collapsed; back leaves the screen
        // only when the sheet is not expanded or has no behavior yet.
        if (bottomSheet.mBottomSheetBehavior != null && bottomSheet.mBottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheet.collapseOrCloseSheet()
        } else {
            super.onBackPressed()
        }
    }


    private fun updateEmptyState() {
        val isEmpty = songs.isEmpty()
        noDataView.visibility = if (isEmpty) View.VISIBLE else View.GONE
        // The search icon is hidden when the list is empty, because there is nothing to filter.
        searchIcon.visibility = if (isEmpty) View.GONE else View.VISIBLE

        // Unlike the search screen, a single song is enough to request the banner, still only once
        // per instance.
        if (!bannerShown && !isEmpty) {
            AdBannerHelper.loadBanner(
                this,
                findViewById<FrameLayout>(R.id.frame_banner),
                findViewById<RelativeLayout>(R.id.cardBAnner)
            )
            bannerShown = true
        }
    }

    fun refreshList() {
        // Songs removed here also disappear from the companion list that other readers share.
        songs = MusicListHelper.filterExistingSongs(songs)
        if (adapter != null) {
            adapter!!.musicList = songs
            adapter!!.sortList = SortList.ATOZ
            adapter!!.filteredMusicList = ArrayList(songs)
            adapter!!.notifyDataSetChanged()
        } else {
            // The adapter is built from the static instance, so onCreate must set instance before
            // the first refresh.
            adapter = SongAdapter(
                instance!!,
                songs
            )
            layoutManager = GridLayoutManager(this, 1)
            songRecycler.setLayoutManager(layoutManager)
            songRecycler.setAdapter(adapter)
            updateEmptyState()
        }

        // For example, 12 songs left after filtering show as "12 Songs".
        songCount.setText("${songs.size} Songs")
        updateEmptyState()

        // A hidden sheet is left alone. A visible sheet is rebuilt, the player screen's list is
        // rebuilt if that screen is alive, and the sheet is hidden once the player's playlist is
        // empty.
        if (bottomSheet.visibility == View.VISIBLE) {
            bottomSheet.setupMusicList()
            if (MusicPlayerActivity.instance != null) MusicPlayerActivity.instance!!.setupSongList()
            if (MusicPlayerManager.playlist.isEmpty()) bottomSheet.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sub_music_list)
        instance = this

        headerView.text = SubMusicListActivity.title
        subTextView.text = subText
        searchIcon.setOnClickListener(OpenListOrSortClickListener(
            0, this))

        // The sheet mirrors the visibility of the main music screen's sheet; with no live
        // MusicActivity, it keeps its layout default.
        if (MusicActivity.instance != null)
            bottomSheet.visibility =
                if (MusicActivity.instance!!.bottomSheetBehaviourView.visibility == View.VISIBLE) View.VISIBLE else View.GONE

        refreshList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The sheet must already have registered this receiver on its context, because
        // unregisterReceiver throws for a receiver that is not registered.
        bottomSheet.context.unregisterReceiver(bottomSheet.volumeReceiver)
        instance = null
    }

    override fun onResume() {
        super.onResume()
        try {
            // A failure while refreshing the now-playing info is printed, so the analytics block
            // below still runs.
            bottomSheet.refreshNowPlayingInfo()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val b = Bundle()
            b.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Sub Music List Activity")
            b.putString(
                FirebaseAnalytics.Param.SCREEN_CLASS,
                "SubMusicListActivity"
            )
            FirebaseAnalytics.getInstance(this).a(b)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
