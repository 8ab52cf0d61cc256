/*
 * Shows a searchable single-column list of the songs held in the shared songResults list and
 * filters it as the user types. refreshList drops songs that MusicListHelper does not keep, then
 * builds or updates the SongAdapter. It then re-sets the query text so the TextWatcher applies the
 * current filter again. The static instance is set in onCreate and cleared in onDestroy, and
 * refreshList needs it set because the adapter is built from it. A banner ad is requested once per
 * screen, the first time more than two results are present.
 */
package com.cyrara.audiovideoplayer.Activity.MusicPlayer

import app.musicui.SongAdapter
import app.videotrimmer.listeners.AdBannerHelper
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
import com.google.firebase.analytics.FirebaseAnalytics
import com.cyrara.audiovideoplayer.Enum.SortList
import com.cyrara.audiovideoplayer.Model.MusicModel
import com.cyrara.audiovideoplayer.R
import com.cyrara.audiovideoplayer.Utils.BaseActivity
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicListHelper
import app.listeners2.SearchClearClickListener
import app.listeners2.SearchCloseClickListener

class SearchMusicActivity : BaseActivity() {

    private val searchList by lazy { findViewById<RecyclerView>(R.id.rvSearch) }
    val searchInput by lazy { findViewById<EditText>(R.id.etSearch) }
    val clearIcon by lazy { findViewById<ImageView>(R.id.ivClear) }
    private val backIcon by lazy { findViewById<ImageView>(R.id.ivBack) }
    val noDataView by lazy { findViewById<TextView>(R.id.tvNoDataFound) }

    private var adapter: SongAdapter? = null
    private var layoutManager: GridLayoutManager? = null

    /**
     * These static fields outlive the screen: songResults is read by every refresh, and instance
     * is null before onCreate and after onDestroy.
     */
    companion object {
        @JvmField
        var instance:SearchMusicActivity? = null
        @JvmField
        var songResults=ArrayList<MusicModel>()

    }

    /**
     * Keeps the banner from being requested more than once per activity instance.
     */
    private var bannerShown = false

    // ----------------------------------------------------
    // UI HELPERS
    // ----------------------------------------------------
    private fun updateNoDataVisibility() {
        if (songResults.isEmpty()) {
            noDataView.visibility = View.VISIBLE
        } else {
            noDataView.visibility = View.GONE
            // Three or more songs load the banner, while two or fewer only update the empty-state
            // view; a size of 3 passes and a size of 2 does not.
            if (songResults.size > 2 && !bannerShown) {
                AdBannerHelper.loadBanner(
                    this,
                    findViewById<FrameLayout>(R.id.frame_banner),
                    findViewById<RelativeLayout>(R.id.cardBAnner)
                )
                bannerShown = true
            }
        }
    }
    fun refreshList() {
        // The shared list is replaced by whatever the helper returns, so later readers of
        // songResults see only the songs it kept.
        songResults = MusicListHelper.filterExistingSongs(songResults)
        if (adapter != null) {
            adapter!!.musicList = songResults
            adapter!!.sortList = SortList.ATOZ
            // The filtered view is reset to a separate copy holding every song, so a stale query
            // result from before the refresh is dropped.
            adapter!!.filteredMusicList = ArrayList(songResults)
            adapter!!.notifyDataSetChanged()
        } else {
            adapter = SongAdapter(instance!!, songResults)
            layoutManager = GridLayoutManager(this, 1)
            searchList.layoutManager = layoutManager
            searchList.adapter = adapter
            updateNoDataVisibility()
        }
        updateNoDataVisibility()

        // Update search box
        val txtSearch = searchInput.text
        // Setting the same text fires onTextChanged, which runs the adapter filter again with the
        // current query over the refreshed list; the cursor is then moved back to the end.
        searchInput.setText(txtSearch)
        searchInput.setSelection(searchInput.length())
    }

    override fun onBackPressed() {
        // A first back press only clears the query, which through the watcher shows every song
        // again; leaving the screen needs an empty box.
        if (searchInput.text.isNotEmpty()) searchInput.setText("")
        else super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_music)
        instance = this

        // A second refresh runs 500 ms later on the main thread; by then the direct call at the
        // end of onCreate has built the adapter, so this call takes the update branch.
        Handler(mainLooper).postDelayed({
            refreshList()
        }, 500)


        searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {}

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                var i=0
                // Strip leading spaces, at most as many as the text had when the change arrived
                val length = searchInput.text.toString().length
                // For example, "  ab" loses one space per pass and becomes "ab" after two passes;
                // each setText fires this listener again.
                while (i < length && searchInput.text.toString().startsWith(" ")){
                    searchInput.setText(searchInput.text.toString().substring(1))
                    i++
                }
                // Toggle clear icon
                if ((clearIcon.visibility == View.VISIBLE) != searchInput.text.trim().isNotEmpty()
                ) clearIcon.visibility =
                    if (searchInput.text.trim().isNotEmpty()) View.VISIBLE else View.GONE

                // Perform filtering
                adapter!!.filter.filter(searchInput.text.toString())
            }
        })

        clearIcon.setOnClickListener(
            SearchClearClickListener(
                0, this@SearchMusicActivity)
        )

        backIcon.setOnClickListener(
            SearchCloseClickListener(
                this@SearchMusicActivity)
        )
        refreshList()
    }

    override fun onDestroy() {
        super.onDestroy()
        instance = null
    }

    override fun onPause() {
        super.onPause()
        // The soft keyboard is hidden whenever the screen leaves the foreground.
        hideKeyboard(baseActivity)
    }

    override fun onResume() {
        super.onResume()

        // Any exception while logging the screen view is printed and swallowed so that it does not
        // interrupt resuming.
        try {
            val params = Bundle()
            params.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Search Music Activity")
            params.putString(
                FirebaseAnalytics.Param.SCREEN_CLASS,
                "SearchMusicActivity"
            )
            FirebaseAnalytics.getInstance(this).a(params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
