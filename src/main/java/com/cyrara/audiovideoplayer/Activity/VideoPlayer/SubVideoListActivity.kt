/*
 * Lists the videos in the shared companion videoList under the header and subtitle texts set in
 * the companion fields, with a video count and a search button. onCreate records the static
 * instance, copies headerTitle and subTitle into their views, wires the search button and calls
 * loadVideos. loadVideos replaces videoList with VideoFiles.filterExisting's result, creates or
 * refreshes the adapter, writes the count, and updates the empty message and the banner.
 * loadVideos uses instance!!, so it needs onCreate to have run; onDestroy sets instance back to
 * null.
 */
package com.cyrara.audiovideoplayer.Activity.VideoPlayer

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.video.VideoAdapter
import app.videotrimmer.listeners.AdBannerHelper
import com.google.android.exoplayer2.ui.y_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.cyrara.audiovideoplayer.Model.VideoModel
import com.cyrara.audiovideoplayer.R
import com.cyrara.audiovideoplayer.Utils.BaseActivity
import app.video.popup.VideoUtilsKt as VideoFiles

class SubVideoListActivity : BaseActivity() {
    companion object{
        @JvmField
        var headerTitle=""
        @JvmField
        var subTitle=""
        @JvmField
        var videoList:ArrayList<VideoModel>  = arrayListOf()
        @JvmField
        var instance: SubVideoListActivity? = null

    }
    var adapter: VideoAdapter? = null
    /**
     * Set after the first banner load so that later updateEmptyState calls skip it; unlike the
     * search screen, any non-empty list qualifies.
     */
    var bannerShown = false
    var layoutManager: GridLayoutManager? = null


    private val recyclerView: RecyclerView by lazy { findViewById(R.id.rvSubMusicList) }
    private val noDataText: TextView by lazy { findViewById(R.id.tvNoDataFound) }
    private val headerText: TextView by lazy { findViewById(R.id.tvHeader) }
    private val subTitleText: TextView by lazy { findViewById(R.id.tvSubText) }
    private val songCountText: TextView by lazy { findViewById(R.id.tvSongCount) }
    private val searchButton: ImageView by lazy { findViewById(R.id.ivSearch) }

    fun updateEmptyState() {

        if (videoList.isEmpty()) {
            noDataText.visibility = View.VISIBLE
        } else {
            noDataText.visibility = View.GONE

            // Show the banner ad once when the list has items
            if (!bannerShown) {
                AdBannerHelper.loadBanner(this, findViewById<FrameLayout>(R.id.frame_banner123), findViewById<RelativeLayout>(R.id.cardBAnner123))
                bannerShown = true
            }
        }
    }

    fun loadVideos() {
        videoList = VideoFiles.filterExisting(videoList)
        // An existing adapter gets the new list plus a separate copy as its filtered list, then
        // refreshes.
        if(adapter!=null){
            adapter?.videoList = videoList
            adapter?.filteredList = ArrayList(videoList)
            adapter?.refresh()
        }else{
            adapter = VideoAdapter(instance!!, videoList)
            layoutManager = GridLayoutManager(this, 1)
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            updateEmptyState()
        }

        // The count is taken after filterExisting, e.g. 5 remaining items show "5 Videos" and 1
        // shows "1 Videos".
        songCountText.text = "${videoList.size} Videos"
        // On the first load updateEmptyState runs twice here, and bannerShown keeps the second
        // call from loading another banner.
        updateEmptyState()
    }

    override fun onBackPressed() {
        super.onBackPressed()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sub_music_list)
        instance = this
        // The titles are read only once here, so changing the companion fields later does not
        // update a screen that already exists.
        headerText.text = headerTitle
        subTitleText.text = subTitle
        searchButton.setOnClickListener(y_2(2, this))
        loadVideos()
    }

    override fun onDestroy() {
        super.onDestroy()
        instance = null
    }

    override fun onResume() {
        super.onResume()
        // Exceptions from the analytics call are printed and swallowed so that onResume completes.
        try {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Sub Video List Activity")
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "SubVideoListActivity")
            val firebaseAnalytics: FirebaseAnalytics? = FirebaseAnalytics.getInstance(this)
            firebaseAnalytics?.a(bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
