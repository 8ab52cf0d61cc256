/*
 * Shows a music library of seven pages, with a horizontal tab strip and a ViewPager that stay in
 * step; each page is a fragment created once with the activity. On the first resume a
 * PermissionChecker is built, and its callback cancels any running LoadMusicTask and starts a new
 * one with the granted flag. The task queries the device's audio media store off the main thread
 * and fills the shared MusicListHelper.allSongs, sorted with NameComparator. It then reloads every
 * page, and, while the sheet is visible, the bottom sheet's list and an open MusicPlayerActivity's
 * song list. When the task ends, the loader hides, the search icon follows whether any songs
 * exist, and half a second later a PermissionListener receives the same flag. The companion's
 * instance and isPaused track the live activity and whether it is paused.
 */
package com.cyrara.audiovideoplayer.Activity.MusicPlayer

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.analytics.FirebaseAnalytics
import com.cyrara.audiovideoplayer.Fragment.MusicFragment.AlbumFragment
import com.cyrara.audiovideoplayer.Fragment.MusicFragment.AllMusicFragment
import com.cyrara.audiovideoplayer.Fragment.MusicFragment.ArtistFragment
import com.cyrara.audiovideoplayer.Fragment.MusicFragment.FavoriteFragment
import com.cyrara.audiovideoplayer.Fragment.MusicFragment.FolderFragment
import com.cyrara.audiovideoplayer.Fragment.MusicFragment.PlaylistFragment
import com.cyrara.audiovideoplayer.Fragment.MusicFragment.RecentPlayedFragment
import com.cyrara.audiovideoplayer.Model.MusicModel
import com.cyrara.audiovideoplayer.R
import com.cyrara.audiovideoplayer.Utils.BaseActivity
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.FunctionComparator
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicListHelper
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager as MusicQueueHolder
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.NameComparator
import com.cyrara.audiovideoplayer.View.BottomSheetBehaviourView
import com.cyrara.audiovideoplayer.Activity.EightDMusic.EightDActivity as Audio8DActivity
import com.cyrara.audiovideoplayer.Activity.MyApplication
import com.cyrara.audiovideoplayer.Activity.SettingActivity
import app.listeners2.OpenVideoListListener

import adapters.ViewPagerAdapter

import java.io.File
import java.util.ArrayList

import permissions.PermissionChecker

class MusicActivity : BaseActivity() {
    /**
     * Views resolve lazily on first access, so none of them may be read before setContentView runs
     * in onCreate.
     */
    private val settingCard by lazy { findViewById<CardView>(R.id.cvSetting) }
    private val card8D by lazy { findViewById<CardView>(R.id.cv8D) }
    private val videoPlayerCard by lazy { findViewById<CardView>(R.id.cvVideoPlayer) }
    val viewPagerMusic by lazy { findViewById<ViewPager>(R.id.viewPagerMusic) }
    private val tabHeader by lazy { findViewById<RecyclerView>(R.id.rvTabHeader) }
    val llLoader by lazy { findViewById<LinearLayout>(R.id.llLoader) }
    val ivSearch by lazy { findViewById<ImageView>(R.id.ivSearch) }
    val bottomSheetBehaviourView by lazy { findViewById<BottomSheetBehaviourView>(R.id.bottomSheetBehaviourView) }

    /**
     * The fragments are built once per activity and are the same instances added to the pager
     * adapter in onCreate, so every refresh call reaches the pages the adapter holds.
     */
    private val allMusicFragment = AllMusicFragment(baseActivity)
    val recentPlayedFragment = RecentPlayedFragment(baseActivity)
    val playlistFragment = PlaylistFragment(baseActivity)
    val favoriteFragment = FavoriteFragment(baseActivity)
    private val albumFragment = AlbumFragment(baseActivity)
    private val artistFragment = ArtistFragment(baseActivity)
    private val folderFragment = FolderFragment(baseActivity)

    /**
     * Keeps the latest load so that a newer permission result or onDestroy can cancel it.
     */
    private var currentTask: LoadMusicTask? = null

    /**
     * Set after a scan finishes; while it is true and the shared list is non-empty, later tasks
     * skip the media query.
     */
    private var songsLoaded = false

    private var tabPagerAdapter: ViewPagerAdapter? = null
    private val tabAdapter = TabAdapter(this)


    private var isTabbed = false

    /**
     * Reloads all seven pages; the sheet's list and the player's song list are rebuilt only while
     * the sheet is visible.
     */
    fun refreshAllTabs() {
        allMusicFragment.refreshList()
        recentPlayedFragment.refreshData()
        playlistFragment.refreshData()
        favoriteFragment.refreshAdapter()
        albumFragment.refreshAdapter()
        artistFragment.refreshAdapter()
        folderFragment.refreshAdapter()
        if(bottomSheetBehaviourView.visibility == View.VISIBLE){
            bottomSheetBehaviourView.setupMusicList()
            MusicPlayerActivity.instance?.setupSongList()
        }
    }

    /**
     * Refreshes only the song, recent and favourite pages; with the sheet showing, it rebuilds the
     * sheet's list and then hides the sheet when the MusicQueueHolder playlist has no entries
     * left.
     */
    fun refreshAndHideSheet(){
        allMusicFragment.refreshList()
        recentPlayedFragment.refreshData()
        favoriteFragment.refreshAdapter()

        if(bottomSheetBehaviourView.visibility == View.VISIBLE){
            bottomSheetBehaviourView.setupMusicList()
            MusicPlayerActivity.instance?.setupSongList()

            val queueActive = MusicQueueHolder.isActive
            if(MusicQueueHolder.playlist.size == 0){
                bottomSheetBehaviourView.visibility = View.GONE
            }
        }
    }

    /**
     * loadSongs carries the permission result; when it is false nothing is scanned and only the
     * loader and search-icon steps after execution run.
     */
    inner class LoadMusicTask(val loadSongs: Boolean) : AsyncTask<Void, Void, Void>() {
        override fun doInBackground(vararg params: Void): Void? {
            if(loadSongs) {
                // Rescans when the list was never loaded or is empty, so a grant after an empty
                // scan still queries again.
                if (!songsLoaded || MusicListHelper.allSongs.size == 0) {
                    val oldList = MusicListHelper.allSongs
                    val context: Context = baseActivity
                    // The shared list is replaced before filling, so readers during the scan see
                    // the new, partly filled list rather than the previous one.
                    MusicListHelper.allSongs = ArrayList()
                    // With null projection, selection and order, every column of every external
                    // audio row is returned; a null cursor or no rows leaves the new list empty.
                    val cursor: Cursor? = context.contentResolver
                        .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null)
                    try {
                        if (cursor != null && cursor.moveToFirst()) {
                            do {
                                // Any row that throws, such as one with a null path (the !! fails)
                                // or a duration that isn't numeric, is printed and skipped, and
                                // the loop goes on.
                                try {
                                    val path = cursor.getString(cursor.getColumnIndex("_data"))
                                    val duration = cursor.getString(cursor.getColumnIndex("duration"))
                                    val album = cursor.getString(cursor.getColumnIndex("album"))
                                    val artist = cursor.getString(cursor.getColumnIndex("artist"))
                                    val albumId = cursor.getLong(cursor.getColumnIndex("album_id"))
                                    val model = MusicModel()
                                    val id = cursor.getLong(cursor.getColumnIndex("_id"))
                                    // For example, the path "/x/Music/a.mp3" gives the name
                                    // "a.mp3"; size and modified date are read from the file and
                                    // are 0 when it doesn't exist.
                                    val file = File(path!!)
                                    model.audioName = file.name
                                    model.audioPath = path
                                    model.audioDuration = duration.toLong()
                                    model.audioLastModifiedDate = file.lastModified()
                                    model.audioSize = file.length()
                                    model.audioAlbum = album
                                    model.audioArtist = artist
                                    model.audioImageUri = albumId
                                    model.id = id
                                    // Skip missing files and clips of 100 ms or less
                                    if (file.exists() && duration.toLong() > 100L) {
                                        MusicListHelper.allSongs.add(model)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } while (cursor.moveToNext())
                        }
                        // Sorting runs once after all rows, and also on an empty list.
                        MusicListHelper.allSongs.sortWith(NameComparator)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        // The cursor is closed on every path, including when the loop or the sort
                        // throws.
                        cursor?.close()
                    }
                    // Page refreshes are posted to the main thread, and only once onCreate has set
                    // the pager adapter.
                    if (viewPagerMusic.adapter != null) {
                        runOnUiThread {
                            allMusicFragment.refreshList()
                            recentPlayedFragment.refreshData()
                            playlistFragment.refreshData()
                            favoriteFragment.refreshAdapter()
                            albumFragment.refreshAdapter()
                            artistFragment.refreshAdapter()
                            folderFragment.refreshAdapter()

                            if(bottomSheetBehaviourView.visibility == View.VISIBLE){
                                bottomSheetBehaviourView.setupMusicList()
                                MusicPlayerActivity.instance?.setupSongList()
                            }
                        }
                    }
                    // Set even when the query failed or found nothing; the empty-list check above
                    // still allows a later rescan.
                    songsLoaded = true
                }
            }
            return null
        }

        override fun onPreExecute() {
            super.onPreExecute()
            // AsyncTask runs this on the main thread, so runOnUiThread runs the block at once.
            runOnUiThread { llLoader.visibility = View.VISIBLE }
        }

        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)

            runOnUiThread {
                llLoader.visibility = View.GONE
                // The search icon is shown only when there are songs to search; onResume applies
                // the same rule.
                if (MusicListHelper.allSongs.isEmpty())
                    ivSearch.visibility = View.GONE
                else
                    ivSearch.visibility = View.VISIBLE
            }

            // 500 ms after loading ends, the grant result goes to PermissionListener, which does
            // nothing on false.
            Handler(Looper.getMainLooper()).postDelayed({
                PermissionListener(this@MusicActivity).onPermissionResult(loadSongs)
            }, 500)
        }
    }

    /**
     * Each tab's index matches the order in which fragments are added in onCreate; the highlight
     * is read from the pager's current item at bind time, so tabs must be rebound whenever the
     * page changes.
     */
    inner class TabAdapter(private val context: Context) : RecyclerView.Adapter<TabAdapter.TabViewHolder>() {

        /**
         * Seven labels in the same order as the addFragment calls; if the two orders differed, a
         * tab would open a different page from its label.
         */
        val tabNames = ArrayList<String>().apply {
            add("Songs")
            add("Recently Played")
            add("Playlist")
            add("Favorite")
            add("Album")
            add("Artist")
            add("Folder")
        }
        inner class TabViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val tabText: TextView = itemView.findViewById(R.id.tvTabName)
            val tabLayout : LinearLayout = itemView.findViewById(R.id.llTab)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.list_tab_item, parent, false)
            return TabViewHolder(view)
        }

        override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
            val tabName = tabNames[position]
            holder.tabLayout.isSelected = position == viewPagerMusic.currentItem
            holder.tabText.text = tabName
            // Clicking moves the pager, and the page-change listener then re-highlights and
            // scrolls the strip.
            holder.itemView.setOnClickListener {
                viewPagerMusic.currentItem = position
            }
        }

        override fun getItemCount(): Int {
            return tabNames.size
        }
    }

    /**
     * Back first collapses an expanded sheet; the next press returns from any other page to Songs,
     * and only on Songs does the activity close.
     */
    override fun onBackPressed() {
        if (bottomSheetBehaviourView.mBottomSheetBehavior != null && bottomSheetBehaviourView.mBottomSheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehaviourView.collapseOrCloseSheet()
        } else {
            if (tabPagerAdapter != null && viewPagerMusic.currentItem != 0)
                viewPagerMusic.currentItem = 0
            else
                super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cleared in onDestroy, so the static reference lasts only as long as this activity.
        instance = this

        setContentView(R.layout.activity_music)

        // A new activity forces its first granted scan to query again, even when the shared list
        // still holds songs from before.
        songsLoaded = false
        tabHeader.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        tabHeader.adapter = tabAdapter

        settingCard.setOnClickListener { startActivity(Intent(baseActivity, SettingActivity::class.java)) }
        card8D.setOnClickListener { startActivity(Intent(baseActivity, Audio8DActivity::class.java)) }
        // An empty listener makes the loader take taps, so views under it don't react while
        // loading.
        llLoader.setOnClickListener { }
        videoPlayerCard.setOnClickListener {
            // The video home opens after the interstitial step, through the app's callback for it
            MyApplication.instance.dialogManager.requestShowAd(baseActivity, OpenVideoListListener(this))
        }
        ivSearch.setOnClickListener {
            // The search screen filters the list handed to it: here, every song still on disk
            SearchMusicActivity.songResults = MusicListHelper.filterExistingSongs(MusicListHelper.allSongs)
            startActivity(Intent(baseActivity, SearchMusicActivity::class.java)) }

        tabPagerAdapter = ViewPagerAdapter(supportFragmentManager)
        tabPagerAdapter!!.addFragment(allMusicFragment, "AllMusic")
        tabPagerAdapter!!.addFragment(recentPlayedFragment, "RecentPlayed")
        tabPagerAdapter!!.addFragment(playlistFragment, "Playlist")
        tabPagerAdapter!!.addFragment(favoriteFragment, "Favourite")
        tabPagerAdapter!!.addFragment(albumFragment, "Album")
        tabPagerAdapter!!.addFragment(artistFragment, "Artist")
        tabPagerAdapter!!.addFragment(folderFragment, "Folder")

        viewPagerMusic.adapter = tabPagerAdapter
        // A limit of 7 with seven pages keeps every other page in the retained range, so refresh
        // calls reach pages that aren't on screen.
        viewPagerMusic.offscreenPageLimit = 7

        viewPagerMusic.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageSelected(position: Int) {
                // Highlight the selected tab and keep it in view
                tabAdapter.notifyDataSetChanged()
                tabHeader.smoothScrollToPosition(position)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The sheet's volume receiver is unregistered through the sheet's own context.
        val sheetView = bottomSheetBehaviourView
        sheetView.context.unregisterReceiver(sheetView.volumeReceiver)
        instance = null
        try {
            // Interrupts a scan that is still running; any failure while cancelling is printed and
            // not rethrown.
            currentTask?.cancel(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        isPaused = false

        if (MusicListHelper.allSongs.isEmpty())
            ivSearch.visibility = View.GONE
        else
            ivSearch.visibility = View.VISIBLE

        // The checker is built on the first resume only; later resumes reuse it through
        // checkPermission.
        val checker = dialog
        if (checker == null) {
            val permissions = ArrayList<String>()
            val audioPermission: String
            // Android 13 and later use the dedicated audio permission
            if (Build.VERSION.SDK_INT > 32) {
                audioPermission = "android.permission.READ_MEDIA_AUDIO"
            } else {
                // Below API 33 write access is requested as well, so API 30 asks for two
                // permissions and API 33 for one.
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE")
                audioPermission = "android.permission.READ_EXTERNAL_STORAGE"
            }
            permissions.add(audioPermission)
            dialog = PermissionChecker(
                baseActivity,
                permissions,
                false,
                findViewById<View>(R.id.llPermission),
                object : PermissionChecker.PermissionCallback {
                    override fun onPermissionResult(granted: Boolean) {
                        // The previous task is cancelled before a new one starts, so only the
                        // latest result drives a scan; a denial still starts a task, which only
                        // hides the loader.
                        currentTask?.cancel(true)
                        currentTask = LoadMusicTask(granted)
                        currentTask?.execute()
                    }
                })
        } else
            checker.checkPermission()

        // Back from another screen the sheet shows what plays now, as on the other list screens.
        if (bottomSheetBehaviourView.visibility == View.VISIBLE) {
            bottomSheetBehaviourView.refreshNowPlayingInfo()
        }

        // A failure in the analytics call is printed and does not stop the resume.
        try {
            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "Music Activity")
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "MusicActivity")
            FirebaseAnalytics.getInstance(this).a(bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmField
        var isPaused = false

        @JvmField
        var instance: MusicActivity? = null
    }
}
