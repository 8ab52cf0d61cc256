/*
 * Takes the result of the launched conversion picker and, when it returns OK, turns each chosen
 * track into a placeholder row for the 8D screen. Each row gets a new "8D_" name and path, copies
 * its length, date, size, image and id from the source, and is marked "Converting...". The adapter
 * then shows the grown list sorted A to Z, and the conversion is started.
 */
package handlers

import android.view.View
import androidx.activity.result.ActivityResult
import com.cyrara.audiovideoplayer.Activity.EightDMusic.EightDActivity
import com.cyrara.audiovideoplayer.Enum.SortList
import com.cyrara.audiovideoplayer.Model.MusicModel
import com.cyrara.audiovideoplayer.R
import com.cyrara.audiovideoplayer.Utils.BaseActivity
import app.evnenix.ActivityLauncher
import java.util.ArrayList

class ConvertResultCallback(val activity: EightDActivity) : ActivityLauncher.ResultCallback<ActivityResult> {

    public override fun onActivityResult(activityResult: ActivityResult) {
        val result = activityResult as ActivityResult
        // -1 is Activity.RESULT_OK; a cancelled or empty result leaves the screen untouched.
        if (result.resultCode == -1) {
            val data = result.data
            if (data != null) {
                // The chosen tracks replace musicList, which the loop below reads entry by entry.
                activity.musicList = data.getSerializableExtra("convertAudioList") as ArrayList<MusicModel>
                // One timestamp is taken for the whole batch, so every name made here carries the
                // same number between its base name and its extension.
                activity.timestamp = System.currentTimeMillis()
                for (i in 0 until activity.musicList.size) {
                    BaseActivity.getFileExtension(activity.musicList[i].audioName)
                    val m = MusicModel()
                    m.audioName = "8D_" + BaseActivity.removeFileExtension(activity.musicList[i].audioName) + activity.timestamp + BaseActivity.getFileExtension(activity.musicList[i].audioName)
                    // The directory path is joined with no separator, so appDirectory must
                    // already end with one.
                    m.audioPath = activity.appDirectory + "8D_" + BaseActivity.removeFileExtension(activity.musicList[i].audioName) + activity.timestamp + BaseActivity.getFileExtension(activity.musicList[i].audioName)
                    m.audioDuration = activity.musicList[i].audioDuration
                    m.audioLastModifiedDate = activity.musicList[i].audioLastModifiedDate
                    m.audioSize = activity.musicList[i].audioSize
                    // Album and artist of the new file are not known yet, so both show
                    // "<unknown>".
                    m.audioAlbum = "<unknown>"
                    m.audioArtist = "<unknown>"
                    m.audioImageUri = activity.musicList[i].audioImageUri
                    m.id = activity.musicList[i].id
                    m.pineApple = "Converting..."
                    // Entries are appended, so items already in filteredMusicList stay.
                    activity.filteredMusicList.add(m)
                }
                val adapter = activity.songAdapter!!
                val filteredList = activity.filteredMusicList
                val sortList = SortList.ATOZ
                adapter.items = filteredList
                adapter.sortOrder = sortList
                // filteredItems is a separate copy, so later changes to items do not alter it.
                adapter.filteredItems = ArrayList(filteredList)
                adapter.notifyDataSetChanged()
                // The search bar shows only when the list has entries, and the empty-state layout
                // only when it has none.
                activity.findViewById<View>(R.id.cl_search)!!.visibility = (if (activity.filteredMusicList.isEmpty()) View.GONE else View.VISIBLE)
                activity.noDataLayout!!.visibility = (if (activity.filteredMusicList.isEmpty()) View.VISIBLE else View.GONE)
                // Conversion is started from index 0, after the placeholders are already visible.
                activity.startConversion(0)
            }
        }
    }
}
