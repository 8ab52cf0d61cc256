/*
 * Searches a MusicQueueAdapter's songs by name, matching against adapter.filteredList and writing
 * the matches into adapter.musicList. Android's Filter calls performFiltering on a worker thread
 * and then publishResults on the UI thread. publishResults replaces the shown list, toggles
 * SearchMusicActivity's empty view when an instance exists, and redraws.
 */
package app.musicui

import android.view.View
import android.widget.Filter
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.SearchMusicActivity
import com.cyrara.audiovideoplayer.Model.MusicModel
import java.util.Locale

class MusicPlaylistFilter(val adapter: MusicQueueAdapter) : Filter() {
    override fun performFiltering(constraint: CharSequence): FilterResults {
        val filteredList = ArrayList<MusicModel>()
        // With no query text, every song in the source list is kept.
        if (constraint.isEmpty()) {
            filteredList.addAll(adapter.filteredList)
        } else {
            // The query is lowercased with the default locale and stripped of leading and trailing
            // characters up to space, so "  Jazz" gives "jazz".
            val query = constraint.toString().lowercase(Locale.getDefault()).trim { it <= ' ' }
            for (song in adapter.filteredList) {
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
