/*
 * RecyclerView adapter that shows each PlayListModel as a row with album-art thumbnail, name, song
 * count and a menu icon. Binding asks PlaylistManager for the image id and the count. It attaches
 * two listeners that keep a reference back to this adapter: PlaylistMenuClickListener on the menu
 * icon and PlaylistClickListener on the row. Those listeners reach the host screen through the
 * public activity field.
 */
package app.musicui;

import android.app.Activity;
import android.content.ContentUris;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyrara.audiovideoplayer.Model.PlayListModel;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.PlaylistManager;

import java.util.ArrayList;

/**
 * Adapter for displaying a list of playlists.
 */
public final class PlaylistAdapter2 extends RecyclerView.Adapter<PlaylistAdapter2.PlaylistViewHolder> {

    /**
     * The list passed in is stored as is, not copied; getItemCount and onBindViewHolder both read
     * it, so edits to it show only after the adapter is notified.
     */
    public ArrayList<PlayListModel> playlists;
    /**
     * Read by the click listeners to open dialogs and screens, and used here to inflate rows and
     * start Glide requests.
     */
    public final Activity activity;

    public PlaylistAdapter2(BaseActivity context, ArrayList<PlayListModel> playList) {
        this.activity = context;
        this.playlists = playList;
    }

    @Override
    public final int getItemCount() {
        // An empty list gives zero rows, and onBindViewHolder is then never called.
        return playlists.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull PlaylistViewHolder holder, int position) {
        PlayListModel playList = playlists.get(position);
        // PlaylistManager.getPlaylistImage supplies the numeric id appended to the MediaStore
        // album-art URI. Glide uses the application context, so the request is not tied to this
        // screen's lifecycle, and the placeholder fills the view until an image arrives.
        Uri uri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), PlaylistManager.getPlaylistImage(playList));
        Glide.with(activity.getApplicationContext())
                .load(uri)
                .centerCrop()
                .placeholder(R.drawable.music_plc_img)
                .into(holder.thumbnail);

        // Set the playlist name and song count
        String playlistName = playList.getPlaylistName();
        holder.nameText.setText(playlistName);

        // The suffix is fixed, so a count of 1 still reads "1 Songs".
        String songCount = PlaylistManager.countSongs(playList) + " Songs";
        holder.sizeText.setText(songCount);

        // Handle click event on the menu icon
        PlaylistMenuClickListener playlistMenuClickListener = new PlaylistMenuClickListener(this,playList);
        // The menu listener gets this adapter and the bound playlist so it can open the rename or
        // delete options for this row.
        holder.menuIcon.setOnClickListener(playlistMenuClickListener);

        // New listeners are created on every bind, so a recycled holder always acts on the
        // playlist now shown in it, not an earlier one.
        holder.itemView.setOnClickListener(new PlaylistClickListener(this,playList));
    }

    @NonNull
    @Override
    public final PlaylistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate the layout for each playlist item
        View view = LayoutInflater.from(activity).inflate(R.layout.list_playlist, parent, false);
        return new PlaylistViewHolder(view);
    }

    // ViewHolder class to hold the views for each playlist item
    public final class PlaylistViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each view is looked up once per holder in the constructor and reused across later binds.
         */
        private final ImageView thumbnail;
        private final TextView nameText;
        private final TextView sizeText;
        private final ImageView menuIcon;

        public PlaylistViewHolder(@NonNull View itemView) {
            super(itemView);
            this.thumbnail = itemView.findViewById(R.id.ivPlaylistThumb);
            this.nameText = itemView.findViewById(R.id.tvPlaylistName);
            this.sizeText = itemView.findViewById(R.id.tvPlaylisSize);
            this.menuIcon = itemView.findViewById(R.id.ivMenu);
        }
    }
}
