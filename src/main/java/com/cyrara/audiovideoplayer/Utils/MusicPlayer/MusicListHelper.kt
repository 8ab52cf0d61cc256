/*
 * Holds a shared in-memory song list and builds filtered views of it, formats file sizes and
 * durations, shares media files and shows a per-song popup menu. The allSongs list must be filled
 * by the caller before the album, artist and folder queries run, since those functions read only
 * that field and never load songs themselves. The grouping functions keep the first existing song
 * seen for each album, artist or parent folder, in list order, so that one song can stand for its
 * group. The popup wires each row of the menu to its own click listener, built with the popup, the
 * song and the activity.
 */
package com.cyrara.audiovideoplayer.Utils.MusicPlayer

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.FileProvider
import com.cyrara.audiovideoplayer.Model.MusicModel
import com.cyrara.audiovideoplayer.R
import com.cyrara.audiovideoplayer.Service.NotificationService
import com.cyrara.audiovideoplayer.Utils.BaseActivity
import guard.ActionGuard
import java.io.File
import java.text.DecimalFormat

object MusicListHelper {

    @JvmField
    var allSongs = ArrayList<MusicModel>()
    @JvmField
    var isActive = false

    /**
     * Returns a new list with the songs whose audioPath names an existing file, in their original
     * order. The input list is left unchanged.
     */
    @JvmStatic
    fun filterExistingSongs(musicList: ArrayList<MusicModel>): ArrayList<MusicModel> {
        val filteredList = ArrayList<MusicModel>()
        for (i in musicList.indices) {
            val file = File(musicList[i].audioPath)
            if (file.exists()) {
                filteredList.add(musicList[i])
            }
        }
        return filteredList
    }

    /**
     * Keeps the first existing song for each album name. For example, songs A1, A2 and B1 with
     * albums A, A and B give [A1, B1]. The contains check on an ArrayList makes the scan quadratic
     * in the number of albums.
     */
    @JvmStatic
    fun getUniqueAlbumSongs(): ArrayList<MusicModel> {
        val uniqueSongs: ArrayList<MusicModel> = ArrayList()
        val uniqueAlbums: ArrayList<String> = ArrayList()
        for (song in allSongs) {
            if (File(song.audioPath).exists() && !uniqueAlbums.contains(song.audioAlbum)) {
                uniqueAlbums.add(song.audioAlbum)
                uniqueSongs.add(song)
            }
        }
        return uniqueSongs
    }

    /**
     * Same first-wins rule as the album grouping, keyed on audioArtist.
     */
    @JvmStatic
    fun getUniqueArtistSongs(): ArrayList<MusicModel> {
        val uniqueSongs: ArrayList<MusicModel> = ArrayList()
        val uniqueArtists: ArrayList<String> = ArrayList()
        for (song in allSongs) {
            if (File(song.audioPath).exists() && !uniqueArtists.contains(song.audioArtist)) {
                uniqueArtists.add(song.audioArtist)
                uniqueSongs.add(song)
            }
        }
        return uniqueSongs
    }

    /**
     * Matches when the song's parent path string equals path exactly, so "/sdcard/Music/a.mp3"
     * matches "/sdcard/Music" but not "/sdcard/Music/". File existence is not checked here.
     */
    @JvmStatic
    fun getSongsInFolder(activity: Activity, path: String): ArrayList<MusicModel> {
        val uniqueSongs: ArrayList<MusicModel> = ArrayList()
        for (song in allSongs) {
            if (File(song.audioPath).parent == path) {
                uniqueSongs.add(song)
            }
        }
        return uniqueSongs
    }

    /**
     * First existing song per parent directory. The !! on parent throws NullPointerException for a
     * path with no directory part, such as a bare "a.mp3".
     */
    @JvmStatic
    fun getUniqueFolderSongs(): ArrayList<MusicModel> {
        val uniqueSongs: ArrayList<MusicModel> = ArrayList()
        val uniqueFolders: ArrayList<String> = ArrayList()
        for (song in allSongs) {
            if (File(song.audioPath).exists() && !uniqueFolders.contains(File(song.audioPath).parent!!)) {
                uniqueFolders.add(File(song.audioPath).parent!!)
                uniqueSongs.add(song)
            }
        }
        return uniqueSongs
    }

    @JvmStatic
    fun getFolderName(model: MusicModel): String {
        // Returns only the last path segment, for example "Music" for "/sdcard/Music/a.mp3".
        return File(model.audioPath).parentFile!!.name
    }

    /**
     * Sums file lengths recursively through directories. For a missing file, length() gives 0. The
     * !! throws if listFiles returns null for a directory that cannot be listed.
     */
    @JvmStatic
    fun getTotalFileSize(file: File): Long {
        var size: Long = 0
        if (file.isDirectory) {
            for (child in file.listFiles()!!) {
                size += getTotalFileSize(child)
            }
        } else {
            size = file.length()
        }
        return size
    }

    @JvmStatic
    fun formatFileSize(path: String): String {
        // Bytes are divided by 1000 to get the KB value, but the unit steps then divide by 1024.
        // For example, 2,048,000 bytes gives 2048, which is not under 1024, so the result is 2048
        // / 1024 = "2 MB". The "##.##" pattern shows at most two decimals.
        val fileSize = getTotalFileSize(File(path)).toDouble() / 1000
        return when {
            fileSize < 1024 -> DecimalFormat("##.##").format(fileSize) + " KB"
            fileSize < 1024 * 1024 -> DecimalFormat("##.##").format(fileSize / 1024) + " MB"
            else -> DecimalFormat("##.##").format(fileSize / (1024 * 1024)) + " GB"
        }
    }

    /**
     * Takes a duration in seconds. For example, 3725 gives 1 hour, 2 minutes and 5 seconds, so
     * "01:02:05". The value 125 has no hours and gives "02:05".
     */
    @JvmStatic
    fun formatDuration(duration: Int): String {
        val hours = duration / 3600
        val minutes = duration % 3600 / 60
        val seconds = duration % 3600 % 60
        return if (hours > 0) String.format("%02d:%02d:%02d", hours, minutes, seconds) else String.format(
            "%02d:%02d",
            minutes,
            seconds
        )
    }

    @JvmStatic
    fun isServiceRunning(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Looks through the running services the system reports and compares each class name with
        // NotificationService.
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (NotificationService::class.java.name == service.service.className) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun shareMedia(activity: BaseActivity, selectedVideoList: ArrayList<String>, isVideo: Boolean) {
        // Sharing only proceeds when the guard allows the action
        if (ActionGuard.isAllowed()) {
            // The selected paths are copied into videoPath, and each one becomes a content URI
            // from the app's FileProvider authority. getUriForFile throws IllegalArgumentException
            // for a file outside the provider's configured paths.
            val videoPath = ArrayList<String>()
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND_MULTIPLE
            shareIntent.type = if (isVideo) "video/*" else "audio/*"
            val uris = ArrayList<Uri>()
            for (i in selectedVideoList.indices) {
                videoPath.add(selectedVideoList[i])
            }
            for (path in videoPath) {
                val file = File(path)
                val uri =
                    FileProvider.getUriForFile(activity, "com.cyrara.audiovideoplayer.provider",
                        file
                    )
                uris.add(uri)
            }
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            // ACTION_SEND_MULTIPLE with EXTRA_STREAM lets the chooser hand every selected file to
            // a single target app.
            activity.startActivity(Intent.createChooser(shareIntent, "Share using"))
        }
    }

    @JvmStatic
    fun showSongPopup(
        activity: BaseActivity,
        anchorView: View,
        model: MusicModel,
    ) {
        BaseActivity.hideKeyboard(activity)
        val popupView =
            activity.layoutInflater.inflate(R.layout.pop_up_all_song, null)
        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        // If getLocationOnScreen throws, the location stays at [0, 0], so the popup is placed as
        // if the anchor were at the top-left of the screen.
        val location = IntArray(2)
        try {
            anchorView.getLocationOnScreen(location)
        } catch (e: NullPointerException) {
        }
        val anchorRect = Rect(
            location[0],
            location[1],
            location[0] + anchorView.width,
            location[1] + anchorView.height
        )
        // The x position is the anchor's horizontal center shifted left by 200 pixels, and y is
        // its vertical center. For example, an anchor at (100, 500) sized 400 by 80 has its center
        // at (300, 540), so the popup goes to (100, 540).
        popupWindow.showAtLocation(
            anchorView,
            Gravity.TOP or Gravity.LEFT,
            anchorRect.centerX() - 200,
            anchorRect.centerY()
        )
        popupWindow.contentView = popupView
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0)

        val llInfo = popupView.findViewById<LinearLayout>(R.id.llInfo)
        val llShare = popupView.findViewById<LinearLayout>(R.id.llShare)
        val llDelete = popupView.findViewById<LinearLayout>(R.id.llDelete)
        val llAddToPlaylist =
            popupView.findViewById<LinearLayout>(R.id.llAddToPlaylist)
        val llFavourite =
            popupView.findViewById<LinearLayout>(R.id.llFavourite)
        val llDormeTix =
            popupView.findViewById<LinearLayout>(R.id.llDormeTix)
        val tvFavorite = popupView.findViewById<TextView>(R.id.tvFavorite)
        // The row starts selected when the song's path is already a favorite, and its label is set
        // to match.
        llFavourite.isSelected = ConstantFavorite.isFavorite(model.audioPath)
        tvFavorite.text = if (llFavourite.isSelected) "Unfavorite" else "Add to Favorite"
        llInfo.setOnClickListener(
            MusicInfoClickListener(
                popupWindow,
                model,
                activity
            )
        )
        llShare.setOnClickListener(
            AddToPlaylistClickListener(
                popupWindow,
                model,
                activity
            )
        )
        llDelete.setOnClickListener(
            DeleteMusicClickListener(
                popupWindow,
                model,
                activity
            )
        )
        llAddToPlaylist.setOnClickListener(
            ShowAddPlaylistListener(
                popupWindow,
                model,
                activity
            )
        )
        // The favorite listener also receives the row view, unlike the other listeners, and its
        // arguments come in a different order.
        llFavourite.setOnClickListener(
            FavoriteToggleListener(
                llFavourite,
                activity,
                model,
                popupWindow
            )
        )
        llDormeTix.setOnClickListener(
            DormeTixClickListener(
                popupWindow,
                model,
                activity
            )
        )
    }

}
