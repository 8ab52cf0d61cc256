/*
 * Shows one RecyclerView row per album entry in songs, with the album name, a second text line, a
 * track count and album art. onCreateViewHolder inflates list_album, and AlbumViewHolder looks up
 * its four views once. onBindViewHolder fills them for a position and attaches an
 * AlbumClickListener that holds this adapter and the row's model. The track count is not taken
 * from songs: each bind recounts it from the shared MusicListHelper.allSongs list, so every bind
 * walks the whole library.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicActivity;
import com.cyrara.audiovideoplayer.Model.MusicModel;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicListHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumAdapter extends RecyclerView.Adapter {
  public final Activity activity;
  /**
   * Each element yields one row and its size is the item count; the list is held by reference, so
   * changes show only after a RecyclerView notify call.
   */
  public List<? extends MusicModel> songs;

  public AlbumAdapter(MusicActivity musicActivity, ArrayList<? extends MusicModel> songs) {
    Activity host = musicActivity;
    this.activity = host;
    this.songs = songs;
  }

  @Override
  public final int getItemCount() {
    return this.songs.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    AlbumAdapter.AlbumViewHolder albumHolder = (AlbumAdapter.AlbumViewHolder) holder;
    MusicModel model = (MusicModel) this.songs.get(position);
    StringBuilder builder = new StringBuilder();
    ArrayList allSongs = MusicListHelper.allSongs;
    int songCount = MusicListHelper.allSongs.size();
    int trackCount = 0;

    // Counts library songs whose file still exists and whose album equals this row's album;
    // Intrinsics.areEqual also treats two null albums as equal. With three songs tagged album X
    // and one of their files deleted, the label reads 2 Tracks.
    for (int i = 0; i < songCount; ++i) {
      File songFile = new File(((MusicModel) MusicListHelper.allSongs.get(i)).getAudioPath());
      if (songFile.exists() && Intrinsics.areEqual(model.getAudioAlbum(), ((MusicModel) MusicListHelper.allSongs.get(i)).getAudioAlbum())) {
        ++trackCount;
      }
    }

    builder.append(trackCount).append(" Tracks");
    TextView countView = albumHolder.songCountView;
    String trackLabel = builder.toString();
    countView.setText(trackLabel);

    // Art comes from the MediaStore albumart URI with the song's image id appended, decoded at 150
    // by 150 and center-cropped, with the grid placeholder shown meanwhile; any exception is only
    // printed, so the text fields below are still set.
    try {
      Activity activity = this.activity;
      ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(activity)
          .load(ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"),
              this.songs.get(position).getAudioImageUri()))
          .override(150, 150)).centerCrop()).placeholder(R.drawable.music_grid_plc_img)).into(albumHolder.thumbView);
    } catch (Exception exception) {
      exception.printStackTrace();
    }

    albumHolder.albumNameView.setText(model.getAudioAlbum());
    albumHolder.artistNameView.setText(model.getAudioName());
    // A new listener is set on every bind so that a recycled row opens the album at its current
    // position, not an earlier one.
    albumHolder.itemView.setOnClickListener(new AlbumClickListener(this, model));
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(this.activity).inflate(R.layout.list_album, parent, false);
    return new AlbumViewHolder(view);
  }

  public final class AlbumViewHolder extends RecyclerView.ViewHolder {
    public final TextView albumNameView;
    public final TextView artistNameView;
    public final ImageView thumbView;
    public final TextView songCountView;

    public AlbumViewHolder(View itemView) {
      super(itemView);
      View found = itemView.findViewById(R.id.ivAlbumThumb);
      this.thumbView = (ImageView) found;
      found = this.itemView.findViewById(R.id.tvAlbumName);
      this.albumNameView = (TextView) found;
      found = this.itemView.findViewById(R.id.tvArtistName);
      this.artistNameView = (TextView) found;
      found = this.itemView.findViewById(R.id.tvSongCount);
      this.songCountView = (TextView) found;
    }
  }
}
