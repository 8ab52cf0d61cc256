/*
 * Filters songs for the song list of EightDActivity. Android's Filter calls performFiltering
 * first. It keeps the entries of adapter.filteredItems whose audio name contains the query,
 * ignoring case. publishResults then copies the matches into adapter.items, shows or hides the
 * activity's no-data layout, and redraws the list.
 */
package com.cyrara.audiovideoplayer.Activity.EightDMusic

import android.annotation.SuppressLint
import android.view.View
import android.widget.Filter

import com.cyrara.audiovideoplayer.Model.MusicModel

import java.util.Locale

class EightDSongFilter(val adapter: EightDActivity.SongAdapter) : Filter() {
    override fun performFiltering(constraint: CharSequence): FilterResults {
        val filteredList = arrayListOf<MusicModel>()

        // An empty query keeps every entry of filteredItems, so clearing the search shows that
        // whole list again.
        if (constraint.length == 0) {
            filteredList.addAll(adapter.filteredItems)
        } else {
            // Both sides are lowercased with the default locale, and characters at or below a
            // space are trimmed from the query, so " Rock " matches "Rock Ballad".
            @SuppressLint("NewApi") val trimmedQuery =
                constraint.toString().lowercase(Locale.getDefault()).trim { it <= ' ' }
            for (item in adapter.filteredItems) {
                if (item.getAudioName().lowercase(Locale.getDefault()).contains(
                        trimmedQuery
                    ) || item.getAudioName().lowercase(Locale.getDefault()).contains(
                        trimmedQuery
                    )
                ) {
                    filteredList.add(item)
                }
            }
        }
        return FilterResults().apply {
            values = filteredList
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun publishResults(constraint: CharSequence, results: FilterResults) {
        adapter.items.clear()
        adapter.items.addAll(results.values as ArrayList<MusicModel>)

        // instance can be null, for example when the activity is gone; the list is still refilled
        // and redrawn.
        if (EightDActivity.instance != null) {
            EightDActivity.instance!!.noDataLayout!!.visibility =
                if (adapter.items.isEmpty()) View.VISIBLE else View.GONE
        }
        adapter.notifyDataSetChanged()

    }
}
