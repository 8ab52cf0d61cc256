/*
 * Shows one RecyclerView row per PlayListModel, with the playlist name and artwork taken from the
 * playlist's song model. Each row gets an ItemClickListener built from this adapter, the playlist
 * and the value 1. The constructor keeps the caller's list itself, so later changes to it appear
 * after a RecyclerView notify call. onCreateViewHolder inflates list_add_to_playlist, and
 * PlaylistViewHolder finds the name and thumbnail views once.
 */
package app.musicui;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.cyrara.audiovideoplayer.Model.PlayListModel;
import com.cyrara.audiovideoplayer.R;

import java.util.ArrayList;

import callbacks.PlaylistSelectCallback;

public final class PlaylistAdapter extends RecyclerView.Adapter {

  public final Context context;
  public final PlaylistSelectCallback clickListener;
  public final ArrayList<PlayListModel> playlists;

  public PlaylistAdapter(
    final ArrayList<PlayListModel> backing,
    final Context context,
    final PlaylistSelectCallback clickListener
  ) {
    this.playlists = backing;
    this.context = context;
    this.clickListener = clickListener;
  }

  public final class PlaylistViewHolder extends RecyclerView.ViewHolder {

    public final TextView nameView;
    public final ImageView thumbnailView;

    public PlaylistViewHolder(final View itemView) {
      super(itemView);
      View found = itemView.findViewById(R.id.tvPlaylistName);
      this.nameView = (TextView) found;
      found = itemView.findViewById(R.id.ivPlaylistThumbnail);
      this.thumbnailView = (ImageView) found;
    }
  }

  @Override
  public final int getItemCount() {
    return this.playlists.size();
  }

  @Override
  public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    final PlaylistViewHolder mHolder = (PlaylistViewHolder) holder;
    final Object musicPlaylist = this.playlists.get(position);
    final PlayListModel playlist = (PlayListModel) musicPlaylist;

    try {
      final Uri albumArtBase = Uri.parse("content://media/external/audio/albumart");
      final ArrayList<PlayListModel> items = this.playlists;
      long imageId;
      // A playlist with no song model falls back to image id 0, so a load is still issued, for
      // albumart/0, and the music placeholder covers the view while it runs.
      if (items.get(position).getMusicModel() != null) {
        imageId = items.get(position).getMusicModel().getAudioImageUri();
      } else {
        imageId = 0L;
      }
      final Uri artworkUri = ContentUris.withAppendedId(albumArtBase, imageId);

      ((RequestBuilder) ((RequestBuilder) Glide.with(this.context)
          .load(artworkUri)
          .centerCrop())
          .placeholder(R.drawable.music_plc_img))
          .into(mHolder.thumbnailView);
    } catch (final Exception exception) {
      // Artwork is optional; the row is still shown without it.
    }
    {
      final String name = playlist.getPlaylistName();
      mHolder.nameView.setText(name);
      // The listener is rebuilt on each bind so that a recycled row refers to the playlist at its
      // current position.
      mHolder.itemView.setOnClickListener(
        new ItemClickListener(this, playlist, 1)
      );
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(
    final ViewGroup parent,
    final int viewType
  ) {
    // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies the
    // layout parameters.
    final View view = LayoutInflater.from(this.context).inflate(
      R.layout.list_add_to_playlist,
      parent,
      false
    );
    return new PlaylistViewHolder(view);
  }
}
