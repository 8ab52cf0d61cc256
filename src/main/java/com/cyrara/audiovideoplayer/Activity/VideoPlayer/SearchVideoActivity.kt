/*
 * Shows a searchable single-column list of the videos held in the shared companion videoList, and
 * filters it through VideoAdapter's filter as the user types. onCreate sets the static instance,
 * wires the text watcher and the buttons, then calls loadVideos. loadVideos replaces videoList
 * with the result of VideoFiles.filterExisting, creates or refreshes the adapter, and updates the
 * empty message and the banner. The watcher uses adapter!! and loadVideos uses instance!!, so both
 * depend on onCreate having run first; onDestroy clears instance again.
 */
package com.cyrara.audiovideoplayer.Activity.VideoPlayer

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.video.VideoAdapter
import app.videotrimmer.listeners.AdBannerHelper
import com.google.android.exoplayer2.ui.w_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.cyrara.audiovideoplayer.Model.VideoModel
import com.cyrara.audiovideoplayer.R
import com.cyrara.audiovideoplayer.Utils.BaseActivity
import app.video.popup.VideoUtilsKt as VideoFiles
import app.ui.handlers.CloseSearchClickListener
import app.dormetix.DeferredUiTask

class SearchVideoActivity : BaseActivity() {

    /**
     * The JVM getter is named getSearchView, so Java callers see that name instead of
     * getSearchInput.
     */
    @get:JvmName("getSearchView")
    val searchInput: EditText by lazy { findViewById(R.id.etSearch) }
    val clearButton: ImageView by lazy { findViewById(R.id.ivClear) }
    private val backButton: ImageView by lazy { findViewById(R.id.ivBack) }
    private val recyclerView: RecyclerView by lazy { findViewById(R.id.rvSearch) }
    private val noDataText: TextView by lazy { findViewById(R.id.tvNoDataFound) }


    /**
     * Both fields are static, so the list and the live activity reference are shared outside any
     * single activity object.
     */
    companion object{
        @JvmField
        var videoList:ArrayList<VideoModel> = arrayListOf()
        @JvmField
        var instance: SearchVideoActivity? = null
    }

    var adapter: VideoAdapter? = null
    var layoutManager: GridLayoutManager? = null
    /**
     * Keeps the banner from loading more than once per activity instance, even though
     * updateEmptyState runs on every load.
     */
    var bannerShown = false

    fun updateEmptyState() {
        noDataText.text = "Video not found!"

        if (videoList.isEmpty()) {
            noDataText.visibility = View.VISIBLE
        } else {
            noDataText.visibility = View.GONE

            // Show banner ads when there are more than 2 items
            if (videoList != null && videoList!!.size > 2 && !bannerShown) {
                AdBannerHelper.loadBanner(this, findViewById<FrameLayout>(R.id.frame_banner), findViewById<RelativeLayout>(R.id.cardBAnner))
                bannerShown = true
            }
        }
    }

    fun loadVideos() {
        videoList = VideoFiles.filterExisting(videoList)
        // An existing adapter gets the full list plus a separate copy as its filtered list, so the
        // refresh starts from all items.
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
        // On the first load this is a second call, and bannerShown stops it from loading another
        // banner.
        updateEmptyState()
        // Setting the text to itself fires the TextWatcher, which reapplies the current query to
        // the refreshed list; the selection then puts the cursor back at the end.
        searchInput.setText(searchInput.text)
        searchInput.setSelection(searchInput.length())
    }

    override fun onBackPressed() {
        val query = searchInput.text.toString()
        // A typed query is cleared first, which refires the watcher so all items show again; only
        // an empty query leaves the screen.
        if (query.isNotEmpty()) {
            searchInput.setText("")
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_music)
        instance = this
        Handler(mainLooper).postDelayed(DeferredUiTask(this, 1), 500)
        searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var originalFoldersModle = videoList

                // Strip leading spaces from the query
                val length = searchInput.text.toString().length
                // Each setText re-enters this listener, and the loop is bounded by the starting
                // length; for "  cat" two spaces are removed, leaving "cat".
                for (container in 0 until length) {
                    if (!searchInput.text.toString().startsWith(" ")) break
                    searchInput.setText(searchInput.text.toString().substring(1))
                }

                // Visibility is written only when it differs; a query of only spaces trims to
                // empty, so the button stays hidden.
                if ((clearButton.visibility == View.VISIBLE) != (searchInput.text.toString().trim().isNotEmpty())) {
                    clearButton.visibility = if (searchInput.text.toString().trim().isNotEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
                // The filter receives the untrimmed text, so trailing spaces count as part of the
                // query.
                adapter!!.filter.filter(searchInput.text.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        clearButton.setOnClickListener(w_2(1, this))
        backButton.setOnClickListener(CloseSearchClickListener(this))
        loadVideos()
    }

    override fun onDestroy() {
        super.onDestroy()
        instance = null
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard(baseActivity)
    }

    override fun onResume() {
        super.onResume()
        // Any exception while building or sending the screen event is printed and swallowed, so an
        // analytics failure does not stop onResume.
        try {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Search Video Activity")
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "SearchVideoActivity")
            val firebaseAnalytics: FirebaseAnalytics? = FirebaseAnalytics.getInstance(this)
            firebaseAnalytics?.a(bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
