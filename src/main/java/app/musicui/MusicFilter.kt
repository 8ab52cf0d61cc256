/*
 * Searches a SongAdapter's songs by name. performFiltering builds the matches from
 * adapter.filteredMusicList, and publishResults copies them into adapter.musicList, shows or hides
 * the search screen's empty view, and redraws. Android's Filter runs the first step on a worker
 * thread and the second on the UI thread.
 */
package app.musicui

import android.view.View
import android.widget.Filter
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.SearchMusicActivity
import com.cyrara.audiovideoplayer.Model.MusicModel
import java.util.Locale

class MusicFilter(val adapter: SongAdapter) : Filter() {
    override fun performFiltering(constraint: CharSequence): FilterResults {
        val filteredList = ArrayList<MusicModel>()
        // An empty constraint keeps every song from the source list.
        if (constraint.isEmpty()) {
            filteredList.addAll(adapter.filteredMusicList)
        } else {
            // Example: " Rock " becomes "rock", which matches a song named "Rock Anthem".
            val query = constraint.toString().lowercase(Locale.getDefault()).trim { it <= ' ' }
            for (song in adapter.filteredMusicList) {
                if (song.audioName.lowercase(Locale.getDefault())
                        .contains(query) || song.audioName.lowercase(Locale.getDefault())
                        .contains(query)
                ) {
                    filteredList.add(song)
                }
            }
        }
        val results = FilterResults()
        results.values = filteredList
        return results
    }

    override fun publishResults(constraint: CharSequence, results: FilterResults) {
        adapter.musicList.clear()
        adapter.musicList.addAll(results.values as ArrayList<MusicModel>)
        SearchMusicActivity.instance?.noDataView?.visibility =
            if (adapter.musicList.isEmpty()) View.VISIBLE else View.GONE
        adapter.notifyDataSetChanged()
    }
}
