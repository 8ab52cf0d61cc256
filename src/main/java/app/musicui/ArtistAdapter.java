/*
 * Shows one RecyclerView row per entry in artists, with album art and the artist name, and
 * attaches an ArtistClickListener that holds the row's model. onCreateViewHolder inflates
 * list_artist, and ArtistViewHolder keeps the image and name views it finds once. Unlike the album
 * rows, a failure to start the art load is rethrown as a RuntimeException instead of being
 * printed, so that failure ends the bind.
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

import java.util.ArrayList;

public final class ArtistAdapter extends RecyclerView.Adapter {
  public final Activity activity;
  public ArrayList<MusicModel> artists;

  public ArtistAdapter(MusicActivity musicActivity, ArrayList<MusicModel> artists) {
    Activity host = musicActivity;
    this.activity = host;
    this.artists = artists;
  }

  @Override
  public final int getItemCount() {
    return this.artists.size();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ArtistAdapter.ArtistViewHolder artistHolder = (ArtistAdapter.ArtistViewHolder) holder;
    Object item = this.artists.get(position);
    MusicModel model = (MusicModel) item;
    TextView nameView = artistHolder.artistNameView;
    // Selecting the TextView lets a marquee ellipsize, if the layout sets one, scroll a long
    // artist name.
    nameView.setSelected(true);

    try {
      // Glide is bound to the application context, so the load follows the application's
      // lifecycle, not the activity's; with no override, Glide sizes the image to the target view
      // before center-cropping.
      RequestBuilder request = (RequestBuilder) Glide.with(this.activity.getApplicationContext()).load(ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), ((MusicModel) this.artists.get(position)).getAudioImageUri()));
      ((RequestBuilder) ((RequestBuilder) request.centerCrop()).placeholder(R.drawable.artist_name)).into(artistHolder.thumbView);
    } catch (Exception exception) {
      throw new RuntimeException(exception);
    }

    nameView.setText(model.getAudioArtist());
    artistHolder.itemView.setOnClickListener(new ArtistClickListener(this, model));
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(this.activity).inflate(R.layout.list_artist, parent, false);
    return new ArtistAdapter.ArtistViewHolder(view);
  }

  public final class ArtistViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbView;
    public final TextView artistNameView;

    public ArtistViewHolder(View itemView) {
      super(itemView);
      View found = itemView.findViewById(R.id.tvArtistThumb);
      this.thumbView = (ImageView) found;
      found = this.itemView.findViewById(R.id.tvArtistName);
      this.artistNameView = (TextView) found;
    }
  }
}
