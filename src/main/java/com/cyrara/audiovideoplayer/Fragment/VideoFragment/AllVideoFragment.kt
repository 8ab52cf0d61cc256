/*
 * Shows the stored videos in a RecyclerView, keeping only entries whose file still exists and
 * ordering them by the shared sortList. Views, adapter and sort order sit in the companion object,
 * so all instances and outside listeners share one set of them. onViewCreated binds views and
 * listeners; setupList builds the adapter and layout manager; refreshList pushes new data into an
 * existing adapter or falls back to setupList. Both retry every 500 ms until views and activity
 * exist, and onDestroyView clears everything and resets the order to ATOZ.
 */
package com.cyrara.audiovideoplayer.Fragment.VideoFragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners2.OpenListOrSortClickListener
import app.listeners2.PrivacyOrToggleClickListener
import app.listeners2.RateAppOrToggleClickListener
import app.listeners2.ShareAppOrSortClickListener
import app.ui.video.VideoAdapter
import app.video.popup.VideoUtilsKt
import app.video.ui.SortByTimeListener
import com.cyrara.audiovideoplayer.R
import com.cyrara.audiovideoplayer.Enum.SortList
import com.cyrara.audiovideoplayer.Model.VideoModel
import com.cyrara.audiovideoplayer.Utils.BaseActivity
import java.io.File
import java.util.ArrayList
import java.util.Comparator

class AllVideoFragment(@JvmField var activity: BaseActivity? = null) : Fragment() {

    /**
     * These fields are static, so any second instance's onViewCreated overwrites the views of the
     * first.
     */
    companion object {
        @JvmField var noDataText: TextView? = null
        @JvmField var recyclerView: RecyclerView? = null
        @JvmField var listViewIcon: ImageView? = null
        @JvmField var gridViewIcon: ImageView? = null
        @JvmField var sortByDateIcon: ImageView? = null
        @JvmField var sortByTimeIcon: ImageView? = null
        @JvmField var sortByNameIcon: ImageView? = null
        @JvmField var videoAdapter: VideoAdapter? = null
        /**
         * Read by getSortedVideos and handed to the adapter; onDestroyView puts it back to ATOZ.
         */
        @JvmField var sortList: SortList = SortList.ATOZ
    }

    /**
     * The four orders of getSortedVideos as two-argument functions (Kotlin's form of a comparison
     * lambda); ComparatorAdapterA..D in app.video.ui turn them into Comparators.
     */
    class NameAscComparator : (VideoModel, VideoModel) -> Int {
        override fun invoke(o1: VideoModel, o2: VideoModel): Int = o1.videoName.compareTo(o2.videoName, true)
    }

    class NameDescComparator : (VideoModel, VideoModel) -> Int {
        override fun invoke(o1: VideoModel, o2: VideoModel): Int = o2.videoName.compareTo(o1.videoName, ignoreCase = true)
    }

    class DurationComparator : (VideoModel, VideoModel) -> Int {
        /**
         * o2 is compared with o1, so the longest video comes first.
         */
        override fun invoke(o1: VideoModel, o2: VideoModel): Int = o2.videoDuration.compareTo(o1.videoDuration)
    }

    class DateModifiedComparator : (VideoModel, VideoModel) -> Int {
        /**
         * o2 is compared with o1, so the newest file comes first; java.io.File reports 0 for a
         * missing file, which sorts it last.
         */
        override fun invoke(o1: VideoModel, o2: VideoModel): Int = File(o2.videoPath).lastModified().compareTo(File(o1.videoPath).lastModified())
    }

    @JvmField var gridLayoutManager: GridLayoutManager? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity comes from the context only when the constructor got none.
        if (activity == null && context is BaseActivity) {
            activity = context
            // Restored by the system, so no pager set the list up: it sets itself up.
            Handler(Looper.getMainLooper()).post { setupList() }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_all_music, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        noDataText = view.findViewById(R.id.tvNoDataFound)
        recyclerView = view.findViewById(R.id.rv_audio_list)
        listViewIcon = view.findViewById(R.id.ivList)
        gridViewIcon = view.findViewById(R.id.ivGrid)
        sortByDateIcon = view.findViewById(R.id.ivSortCalender)
        sortByTimeIcon = view.findViewById(R.id.ivSortTime)
        sortByNameIcon = view.findViewById(R.id.ivSortAToZ)


        noDataText!!.text = "No video found."

        // List mode is the start state; setupList reads gridViewIcon.isSelected to choose its
        // column count.
        listViewIcon!!.isSelected = true
        gridViewIcon!!.isSelected = false
        listViewIcon!!.setOnClickListener(PrivacyOrToggleClickListener(1,this))
        gridViewIcon!!.setOnClickListener(RateAppOrToggleClickListener(1,this))
        sortByDateIcon!!.setOnClickListener(ShareAppOrSortClickListener(1,this))
        sortByTimeIcon!!.setOnClickListener(SortByTimeListener(this))
        sortByNameIcon!!.setOnClickListener(OpenListOrSortClickListener(1,this))

    }

    fun setupList() {
        // Views or activity not ready yet; retry shortly
        if (gridViewIcon == null || activity == null) {
            Handler(Looper.getMainLooper()).postDelayed(
                { setupList() }, 500
            )
            return
        }

        // Grid mode gives 3 columns, list mode 1, so selecting the grid icon and rebuilding turns
        // a single column into three.
        videoAdapter = VideoAdapter(activity!!, getSortedVideos(), gridViewIcon!!.isSelected, sortList)
        gridLayoutManager =
            GridLayoutManager(
                requireContext(),
                if (gridViewIcon!!.isSelected) 3 else 1
            )
        recyclerView!!.layoutManager = gridLayoutManager
        recyclerView!!.adapter = videoAdapter
        // Calls getSortedVideos a second time, filtering and sorting again just to test for
        // emptiness.
        noDataText!!.setVisibility(if (getSortedVideos().isEmpty()) View.VISIBLE else View.GONE)
    }

    fun getSortedVideos(): ArrayList<VideoModel> {
        val videoFiles = ArrayList<VideoModel>()

        // Only entries whose file is still on disk are kept: 5 stored videos with 2 deleted give a
        // list of 3.
        for (i in 0 until VideoUtilsKt.videos.size) {
            if (File(VideoUtilsKt.videos[i].videoPath).exists()) {
                videoFiles.add(VideoUtilsKt.videos[i])
            }
        }

        // Any other SortList value falls to else and keeps the stored order.
        when (sortList) {
            SortList.ATOZ -> videoFiles.sortWith(
                Comparator { o1, o2 ->
                    o1.videoName.compareTo(
                        o2.videoName,
                        true
                    )
                }
            )

            SortList.ZTOA -> videoFiles.sortWith(
                Comparator { o1, o2 ->
                    o2.videoName.compareTo(
                        o1.videoName,
                        ignoreCase = true
                    )
                }
            )

            SortList.TIME -> videoFiles.sortWith(
                Comparator { o1, o2 ->
                    o2.videoDuration.compareTo(
                        o1.videoDuration
                    )
                }
            )

            SortList.DATE -> videoFiles.sortWith(
                Comparator { o1, o2 ->
                    File(o2.videoPath).lastModified().compareTo(
                        File(o1.videoPath).lastModified()
                    )
                }
            )

            else -> {}
        }

        // These lines need the views bound, so calling the method before onViewCreated or after
        // onDestroyView throws at the !!.
        sortByNameIcon!!.isSelected = sortList == SortList.ATOZ || sortList == SortList.ZTOA
        sortByTimeIcon!!.isSelected = sortList == SortList.TIME
        sortByDateIcon!!.isSelected = sortList == SortList.DATE
        // The A-Z image appears only for ATOZ; every other order, TIME and DATE included, shows
        // the Z-A image.
        sortByNameIcon!!.setImageResource(if (sortList == SortList.ATOZ) R.drawable.atoz_sorting_press_img else R.drawable.ztoa_sorting_press_img)

        return videoFiles
    }


    fun refreshList() {
        // Views or activity not ready yet; retry shortly
        if (gridViewIcon == null || activity == null) {
            Handler(Looper.getMainLooper()).postDelayed({ refreshList() }, 500)
            return
        }

        if (videoAdapter != null) {
            val sortedVideos = getSortedVideos()
            // filteredList gets its own copy, so the two lists never share storage.
            videoAdapter!!.videoList = sortedVideos
            videoAdapter!!.filteredList = ArrayList(sortedVideos)
            videoAdapter!!.notifyDataSetChanged()
        } else {
            // With no adapter yet, the whole list is built from scratch instead.
            setupList()
        }

        // After setupList this sets the same visibility again, running the filter and sort once
        // more.
        noDataText!!.setVisibility(if (getSortedVideos().isEmpty()) View.VISIBLE else View.GONE)
    }

    /**
     * Nulling the static views and adapter stops them from outliving this view, and resetting the
     * order makes the next view start A-Z.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        noDataText = null
        recyclerView = null
        listViewIcon = null
        gridViewIcon = null
        sortByDateIcon = null
        sortByTimeIcon = null
        sortByNameIcon = null
        videoAdapter = null
        sortList = SortList.ATOZ
    }

}
