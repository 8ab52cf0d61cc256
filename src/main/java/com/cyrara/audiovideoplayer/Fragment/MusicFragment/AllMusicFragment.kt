/*
 * Lists the songs from MusicListHelper.allSongs whose files still exist in a RecyclerView. The
 * list shows as one column or a three-column grid and can be sorted by name, duration or
 * modification time. View references, the adapter and the current sort order sit in companion
 * fields shared by every instance, and onDestroyView clears them and resets the order to ATOZ.
 * setupAdapter builds the adapter, and refreshList later pushes a freshly sorted list into it;
 * both defer by 500 ms while the views or host activity are missing. getSortedAudioList both
 * produces the list and syncs the sort buttons' selection and icon.
 */
package com.cyrara.audiovideoplayer.Fragment.MusicFragment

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
import app.listeners2.DateSortClickListener
import app.listeners2.GridButtonClickListener
import app.listeners2.ListButtonClickListener
import app.listeners2.RepeatOrSortClickListener
import app.listeners2.ShuffleOrSortClickListener
import app.musicui.SongAdapter
import com.cyrara.audiovideoplayer.Enum.SortList
import com.cyrara.audiovideoplayer.Model.MusicModel
import com.cyrara.audiovideoplayer.R
import com.cyrara.audiovideoplayer.Utils.BaseActivity
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicListHelper
import java.io.File
import tasks.RefreshListRetryTask
import tasks.SetupAdapterRetryTask

/**
 * activity may be passed in or filled in by onAttach; setupAdapter and refreshList wait until it
 * is non-null.
 */
class AllMusicFragment(@JvmField var activity: BaseActivity? = null) : Fragment() {
    var layoutManager: GridLayoutManager? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_all_music, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Used only when no activity was passed to the constructor; a host that is not a
        // BaseActivity leaves it null.
        if (activity == null && context is BaseActivity) activity = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        noDataText = view.findViewById(R.id.tvNoDataFound)
        audioRecyclerView = view.findViewById(R.id.rv_audio_list)

        listViewButton = view.findViewById(R.id.ivList)
        gridViewButton = view.findViewById(R.id.ivGrid)
        sortDateButton = view.findViewById(R.id.ivSortCalender)
        sortTimeButton = view.findViewById(R.id.ivSortTime)
        sortNameButton = view.findViewById(R.id.ivSortAToZ)

        // Every new view starts in list mode, which setupAdapter reads as a span count of 1.
        listViewButton!!.setSelected(true)
        gridViewButton!!.setSelected(false)

        listViewButton!!.setOnClickListener(ListButtonClickListener(1, this))
        gridViewButton!!.setOnClickListener(GridButtonClickListener(1, this))
        sortDateButton!!.setOnClickListener(DateSortClickListener(1, this))
        sortTimeButton!!.setOnClickListener(RepeatOrSortClickListener(1, this))
        sortNameButton!!.setOnClickListener(ShuffleOrSortClickListener(1, this))
    }

    fun setupAdapter() {
        if (gridViewButton == null || activity == null) {
            // The views or the activity are not ready yet, so a retry task is posted 500 ms later
            // and nothing is built now.
            Handler(Looper.getMainLooper()).postDelayed(SetupAdapterRetryTask(this), 500)
            return
        }

        audioAdapter = SongAdapter(activity!!, getSortedAudioList(), gridViewButton!!.isSelected, sortOrder)
        // Grid mode shows 3 songs per row, list mode 1.
        val spanCount = if (gridViewButton!!.isSelected) 3 else 1
        layoutManager = GridLayoutManager(audioRecyclerView!!.context, spanCount)
        audioRecyclerView!!.setLayoutManager(layoutManager)
        audioRecyclerView!!.setAdapter(audioAdapter)
        // Calls getSortedAudioList again, which rechecks every file, to decide whether the empty
        // message shows.
        val isListEmpty = getSortedAudioList().isEmpty()
        noDataText!!.setVisibility(if (isListEmpty) View.VISIBLE else View.GONE)
    }

    fun refreshList() {
        if (gridViewButton == null || activity == null) {
            Handler(Looper.getMainLooper()).postDelayed(RefreshListRetryTask(this), 500)
            return
        }

        if (audioAdapter != null) {
            val currentList = getSortedAudioList()
            // filteredMusicList gets its own copy, so later changes to it leave musicList
            // untouched.
            audioAdapter!!.musicList = currentList
            audioAdapter!!.sortList = sortOrder
            audioAdapter!!.filteredMusicList = ArrayList(currentList)
            audioAdapter!!.notifyDataSetChanged()
        } else {
            // With no adapter yet, one is built here, and setupAdapter also sets the empty-message
            // visibility.
            setupAdapter()
        }

        val isListEmpty = getSortedAudioList().isEmpty()
        noDataText!!.setVisibility(if (isListEmpty) View.VISIBLE else View.GONE)
    }

    fun getSortedAudioList(): ArrayList<MusicModel> {
        val list = ArrayList<MusicModel>()
        // Songs whose audioPath no longer points to an existing file are dropped, so the result
        // can be shorter than allSongs.
        for (i in MusicListHelper.allSongs.indices) {
            val theFile = File(MusicListHelper.allSongs[i].audioPath)
            if (theFile.exists()) {
                list.add(MusicListHelper.allSongs[i])
            }
        }
        when (sortOrder) {
            // Case-insensitive, so the names "beta" and "Alpha" come out as Alpha, beta.
            SortList.ATOZ -> {
                list.sortWith(Comparator { obj1: MusicModel, obj2: MusicModel ->
                    obj1.audioName.compareTo(obj2.audioName, ignoreCase = true)
                })
            }

            SortList.ZTOA -> {
                list.sortWith(Comparator { obj1: MusicModel, obj2: MusicModel ->
                    obj2.audioName.compareTo(obj1.audioName, ignoreCase = true)
                })
            }

            // Descending by audioDuration, so values 180 and 240 come out as 240, 180.
            SortList.DURATION -> {
                list.sortWith(Comparator { obj1: MusicModel, obj2: MusicModel ->
                    obj2.audioDuration.compareTo(obj1.audioDuration)
                })
            }

            // Descending by audioLastModifiedDate, with the newest entry first.
            SortList.TIME -> {
                list.sortWith(Comparator { obj1: MusicModel, obj2: MusicModel ->
                    obj2.audioLastModifiedDate.compareTo(obj1.audioLastModifiedDate)
                })
            }
            // DATE keeps the order of allSongs unchanged.
            SortList.DATE -> {}
        }

        // These writes to the shared buttons require the view to exist; DURATION leaves all three
        // buttons unselected.
        sortNameButton!!.isSelected = (sortOrder == SortList.ATOZ || sortOrder == SortList.ZTOA)
        sortTimeButton!!.isSelected = (sortOrder == SortList.TIME)
        sortDateButton!!.isSelected = (sortOrder == SortList.DATE)


        // Update only the icon based on sort order
        if (sortOrder == SortList.ATOZ) {
            sortNameButton!!.setImageResource(R.drawable.atoz_sorting_press_img)
        } else {
            // Every order other than ATOZ, including DURATION, TIME and DATE, shows the Z-to-A
            // icon.
            sortNameButton!!.setImageResource(R.drawable.ztoa_sorting_press_img)
        }

        return list
    }

    override fun onDestroyView() {
        super.onDestroyView()
        noDataText = null
        audioRecyclerView = null
        listViewButton = null
        gridViewButton = null
        sortDateButton = null
        sortTimeButton = null
        sortNameButton = null
        audioAdapter = null
        // The companion fields outlive the view, so they are cleared here, and the sort order
        // returns to ATOZ for the next view.
        sortOrder = SortList.ATOZ
    }

    companion object {
        @JvmField
        var noDataText: TextView? = null
        @JvmField
        var audioRecyclerView: RecyclerView? = null
        @JvmField
        var listViewButton: ImageView? = null
        @JvmField
        var gridViewButton: ImageView? = null
        @JvmField
        var sortDateButton: ImageView? = null
        @JvmField
        var sortTimeButton: ImageView? = null
        @JvmField
        var sortNameButton: ImageView? = null
        @JvmField
        var audioAdapter: SongAdapter? = null
        @JvmField
        var sortOrder: SortList = SortList.ATOZ
    }
}
