/*
 * Filterable RecyclerView adapter for a song list, drawn as grid or list cells depending on isTab.
 * Binding compares each song's path with the track at MusicPlayerManager's current index to
 * highlight that row and to run or pause its Lottie animation. It also loads album art through
 * Glide and wires SongClickListener on the row and MusicItemClickListener on the menu. Row count
 * and binding read musicList, while filteredMusicList holds a copy of the starting list made in
 * the constructor. MusicFilter is created once with this adapter and returned by getFilter.
 */
package app.musicui;

import android.app.Activity;
import android.content.ContentUris;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.cyrara.audiovideoplayer.Enum.SortList;
import com.cyrara.audiovideoplayer.Model.MusicModel;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager;

import java.util.ArrayList;

/**
 * Adapter for displaying and filtering a list of {@link MusicModel} items.
 */
public final class SongAdapter extends RecyclerView.Adapter<SongAdapter.SongViewHolder> implements Filterable {

    public final Activity context;
    /**
     * Fixed at construction and read only when views are created, so all rows of one adapter share
     * one layout.
     */
    public final boolean isTab;
    /**
     * Not final; it is handed to MusicPlayerManager.setPlaylist with the list when a row is
     * clicked.
     */
    public SortList sortList;
    /**
     * The list actually displayed, held by reference; it is public and not final, so code outside
     * this class can replace it.
     */
    public ArrayList<MusicModel> musicList;
    /**
     * Starts as a separate shallow copy, so adding or removing items in one list does not change
     * the other.
     */
    public ArrayList<MusicModel> filteredMusicList;
    /**
     * One filter instance per adapter, so every getFilter call returns the same object.
     */
    public final MusicFilter musicFilter;


    // Constructor with default values for isTab and sortList
    public SongAdapter(BaseActivity context, ArrayList<MusicModel> musicList) {
        // Defaults: list layout rather than grid, and A-to-Z sort.
        this(context, musicList, false, SortList.ATOZ);
    }

    // Constructor with initialization for fields
    public SongAdapter(@NonNull BaseActivity context, @NonNull ArrayList<MusicModel> musicList, boolean isTab, @NonNull SortList sortList) {
        this.context = context;
        this.musicList = musicList;
        this.isTab = isTab;
        this.sortList = sortList;
        this.filteredMusicList = new ArrayList<>(this.musicList);
        this.musicFilter = new MusicFilter(this);
    }

    @Override
    public final int getItemCount() {
        // Counts musicList, not filteredMusicList, so the rows shown are whatever musicList holds
        // at the time.
        return musicList.size();
    }

    @Override
    public final Filter getFilter() {
        return musicFilter;
    }

    @Override
    public final void onBindViewHolder(@NonNull SongViewHolder holder, int position) {
        MusicModel audioModel = musicList.get(position);

        // Handle playing animation and highlight if the song is being played
        if (!MusicPlayerManager.playlist.isEmpty()) {
            if (MusicPlayerManager.mediaPlayer != null) {
                // Matching is by audio path, so if the same file appears twice in musicList, both
                // rows are highlighted.
                if (Intrinsics.areEqual(audioModel.getAudioPath(),MusicPlayerManager.playlist.get(MusicPlayerManager.currentIndex).getAudioPath())) {
                    holder.playingAnimation.setVisibility(View.VISIBLE);
                    holder.itemView.setSelected(true);
                    // The highlighted row keeps its animation visible in both states: running
                    // while playing, frozen when paused.
                    if (MusicPlayerManager.mediaPlayer.isPlaying()) {
                        holder.playingAnimation.playAnimation();
                    } else {
                        // Not playing: halt the animation
                        holder.playingAnimation.pauseAnimation();
                    }
                } else {
                    // Every branch sets both visibility and selection, because holders are
                    // recycled and would otherwise keep a previous row's highlight.
                    holder.playingAnimation.setVisibility(View.GONE);
                    holder.itemView.setSelected(false);
                }
            } else {
                holder.playingAnimation.setVisibility(View.GONE);
                holder.itemView.setSelected(false);
            }
        } else {
            holder.playingAnimation.setVisibility(View.GONE);
            holder.itemView.setSelected(false);
        }

        // Load the image using Glide
        try {
            // The album id from getAudioImageUri is appended to the MediaStore album-art URI, and
            // the image is loaded at 150 by 150 pixels.
            Glide.with(context.getApplicationContext())
                    .load(ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), audioModel.getAudioImageUri()))
                    .centerCrop()
                    .placeholder(R.drawable.music_grid_plc_img)
                    .override(150, 150)
                    .into(holder.playPauseIcon);
        } catch (Exception e) {
            // The exception is only printed, so binding continues and the title and artist are
            // still set.
            e.printStackTrace();
        }

        // Set music title and artist
        holder.titleText.setText(audioModel.getAudioName());
        holder.artistText.setText(audioModel.getAudioArtist());

        // Set item click listener
        holder.itemView.setOnClickListener(new SongClickListener(this, position));

        // Set click listener for menu
        MusicItemClickListener menuClickListener = new MusicItemClickListener(this, audioModel);
        // A new listener is made on each bind, so the menu acts on the song now shown in this
        // holder.
        holder.menuIcon.setOnClickListener(menuClickListener);
    }

    @NonNull
    @Override
    public final SongViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate correct view based on isTab flag
        View view;
        // Both layouts must contain the same view ids, since SongViewHolder looks them up
        // regardless of which one was inflated.
        if (isTab) {
            // Inflate GridView layout if isTab is true
            view = LayoutInflater.from(context).inflate(R.layout.song_gridview_list, parent, false);
        } else {
            // Inflate ListView layout if isTab is false
            view = LayoutInflater.from(context).inflate(R.layout.song_listview_list, parent, false);
        }
        return new SongViewHolder(view);
    }

    // ViewHolder class to hold the views for each item
    public static final class SongViewHolder extends RecyclerView.ViewHolder {
        /**
         * Receives the album art loaded in onBindViewHolder.
         */
        private final ImageView playPauseIcon;
        private final ImageView menuIcon;
        private final TextView titleText;
        private final TextView artistText;
        /**
         * Shown and animated only on the row matching the currently indexed track; hidden on all
         * others.
         */
        private final LottieAnimationView playingAnimation;

        public SongViewHolder(@NonNull View itemView) {
            super(itemView);
            this.playPauseIcon = itemView.findViewById(R.id.ivPlayPause);
            this.menuIcon = itemView.findViewById(R.id.ivMenu);
            this.titleText = itemView.findViewById(R.id.tvMusicName);
            this.artistText = itemView.findViewById(R.id.tvMusicArtist);
            this.playingAnimation = itemView.findViewById(R.id.lavPlaying);
        }
    }
}
