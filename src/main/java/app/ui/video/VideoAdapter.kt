/*
 * Shows video files in a RecyclerView as grid or list rows and lets them be searched by name.
 * videoList holds what the rows show, and filteredList is a copy taken at construction that
 * VideoFilter searches. Each search result replaces videoList's contents before the rows are
 * redrawn. Row taps go to VideoItemClickListener and menu taps go to VideoMenuClickListener.
 */
package app.ui.video

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.SearchVideoActivity
import com.cyrara.audiovideoplayer.Enum.SortList
import com.cyrara.audiovideoplayer.Model.VideoModel
import com.cyrara.audiovideoplayer.R
import com.cyrara.audiovideoplayer.Utils.BaseActivity
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicListHelper
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Suppress("NAME_SHADOWING")
class VideoAdapter(
    @JvmField
    val activity: BaseActivity,
    @JvmField
    var videoList: ArrayList<VideoModel>,
    val gridMode: Boolean,
    sortList: SortList
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() ,Filterable{

    /**
     * Defaults to the list layout and SortList.ATOZ.
     */
    constructor(activity: BaseActivity, videoList: ArrayList<VideoModel>) :
            this(activity, videoList, false, SortList.ATOZ)

    /**
     * One filter is created per adapter, and getFilter returns it on every call.
     */
    private val filter: VideoFilter = VideoFilter()
    var filteredList: ArrayList<VideoModel>

    /**
     * This is a separate ArrayList, so clearing videoList during a search leaves the search source
     * intact.
     */
    init {
        filteredList = ArrayList(videoList)
    }

    /**
     * Counts the displayed list, so after a search this is the number of matches.
     */
    override fun getItemCount(): Int = videoList.size

    /**
     * Redraws every row after videoList or filteredList has been replaced.
     */
    fun refresh() {
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
             return filter
         }

    /**
     * Binds the row from videoList and rebuilds both listeners on every bind, so they hold the
     * current item and position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as VideoViewHolder
        val item = videoList[position]

        // Glide loads a frame from the video path at 150 by 150 pixels and shows the placeholder
        // until it arrives. Exceptions thrown while starting the request are only printed.
        try {
            Glide.with(activity.applicationContext)
                .load(item.videoPath).centerCrop().placeholder(R.drawable.video_thumbnail)
                .override(150, 150)
                .into(holder.thumbnail)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        holder.nameView.text = item.videoName

        // The subtitle is the size text, two spaces, then the file's last-modified day as
        // dd/MM/yyyy in the device time zone.
        holder.artistView.text = MusicListHelper.formatFileSize(item.videoPath) + "  " + SimpleDateFormat("dd/MM/yyyy").format(Date(File(item.videoPath).lastModified()))

        holder.itemView.setOnClickListener(VideoItemClickListener(this, item,position))
        val menulisner = VideoMenuClickListener(this, item)

        holder.menuButton.setOnClickListener(menulisner)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        // Both layouts must contain every id that VideoViewHolder looks up, or creating the holder
        // throws.
        if (gridMode) {
            view = LayoutInflater.from(activity).inflate(R.layout.song_gridview_list, parent, false)
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.song_listview_list, parent, false)
        }
        // Return an instance of the VideoViewHolder with the correct view
        return VideoViewHolder(view)
    }


    class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.ivPlayPause)
        val menuButton: ImageView = view.findViewById(R.id.ivMenu)
        val nameView: TextView = view.findViewById(R.id.tvMusicName)
        val artistView: TextView = view.findViewById(R.id.tvMusicArtist)
        val lavPlaying: LottieAnimationView = view.findViewById(R.id.lavPlaying)


    }

    inner class VideoFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val filteredList = ArrayList<VideoModel>()
            if (constraint.isEmpty()) {
                filteredList.addAll(this@VideoAdapter.filteredList)
            } else {
                // Example: " Trip " becomes "trip", which matches a video named "Trip.mp4".
                val query = constraint.toString().lowercase(Locale.getDefault()).trim { it <= ' ' }
                for (song in this@VideoAdapter.filteredList) {
                    if (song.videoName.lowercase(Locale.getDefault())
                            .contains(query) || song.videoName.lowercase(Locale.getDefault())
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

        /**
         * Clears and refills the list object that videoList refers to, then asks the search
         * screen, if one exists, to update its empty state.
         */
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            videoList.clear()
            videoList.addAll(results.values as ArrayList<VideoModel>)
            SearchVideoActivity.instance?.updateEmptyState()
            notifyDataSetChanged()
        }

    }
}
