/*
 * Feeds a RecyclerView with the tracks of a music queue, showing each track's name, artist and
 * album art in a row. The row whose audio path matches the track at MusicPlayerManager's current
 * index is selected, and its Lottie animation plays or pauses to follow the shared MediaPlayer.
 * Row count and binding read musicList, while the constructor also keeps a separate copy in
 * filteredList. The constructor builds a MusicPlaylistFilter around this adapter, and getFilter
 * returns it. Row state comes from static player fields, not from the adapter's own data, so a
 * track change shows only after rows are rebound.
 */
package app.musicui;

import android.app.Activity;
import android.content.ContentUris;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicActivity;
import com.cyrara.audiovideoplayer.Enum.SortList;
import com.cyrara.audiovideoplayer.Model.MusicModel;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class MusicQueueAdapter extends RecyclerView.Adapter implements Filterable {
    public final Activity activity;
    public ArrayList<MusicModel> filteredList;
    public final MusicPlaylistFilter filter;
    /**
     * Source for row count and binding: a position passed in by RecyclerView indexes straight into
     * this list.
     */
    public ArrayList<MusicModel> musicList;
    public SortList sortList;

    public MusicQueueAdapter(MusicActivity musicActivity, ArrayList arrayList, SortList sortList) {
        Intrinsics.checkNotNullParameter(arrayList, "musicList");
        Intrinsics.checkNotNullParameter(sortList, "sortList");
        this.activity = musicActivity;
        this.musicList = arrayList;
        this.sortList = sortList;
        // The copy constructor makes filteredList a distinct list object from musicList, while the
        // MusicModel elements themselves stay shared between the two.
        ArrayList<MusicModel> copyOf = new ArrayList<>(this.musicList);
        this.filteredList = copyOf;
        // The filter is created once, after both lists are set, and the same instance is returned
        // by every getFilter call.
        this.filter = new MusicPlaylistFilter(this);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // Counts musicList, not filteredList, so the number of rows follows whichever list is
        // currently assigned to musicList.
        return this.musicList.size();
    }

    /**
     * Rebinds every row after the queue or its sort order was swapped in.
     */
    public final void refreshList() {
        notifyDataSetChanged();
    }

    @Override // android.widget.Filterable
    public final Filter getFilter() {
        return this.filter;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        QueueViewHolder queueViewHolder = (QueueViewHolder) holder;
        Object obj = this.musicList.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "musicList[position]");
        MusicModel musicModel = (MusicModel) obj;
        // With an empty playlist or no MediaPlayer, the animation is hidden and the row is not
        // selected.
        if (!MusicPlayerManager.playlist.isEmpty() && MusicPlayerManager.mediaPlayer != null) {
            // Rows are matched by audio path string, so every row holding the current path is
            // highlighted. currentIndex must lie within the playlist's bounds here, or get throws
            // IndexOutOfBoundsException.
            if (Intrinsics.areEqual(musicModel.getAudioPath(), MusicPlayerManager.playlist.get(MusicPlayerManager.currentIndex).getAudioPath())) {
                LottieAnimationView lottieAnimationView = queueViewHolder.playingAnimation;
                lottieAnimationView.setVisibility(View.VISIBLE);
                queueViewHolder.itemView.setSelected(true);
                MediaPlayer mediaPlayer = MusicPlayerManager.mediaPlayer;
                // Re-reads the static field that was checked above. The animation then follows
                // isPlaying, so a paused current track keeps its highlighted row with a frozen
                // animation.
                Intrinsics.checkNotNull(mediaPlayer);
                if (mediaPlayer.isPlaying()) {
                    lottieAnimationView.playAnimation();
                } else {
                    lottieAnimationView.pauseAnimation();
                }
            } else {
                queueViewHolder.playingAnimation.setVisibility(View.GONE);
                queueViewHolder.itemView.setSelected(false);
            }
        } else {
            // Pausing before hiding stops an animation that was left running by an earlier binding
            // of this recycled view.
            queueViewHolder.playingAnimation.pauseAnimation();
            queueViewHolder.playingAnimation.setVisibility(View.GONE);
            queueViewHolder.itemView.setSelected(false);
        }
        try {
            ImageView imageView = queueViewHolder.playPauseIcon;
            // The track's image id is appended to the album-art content URI, so id 42 gives
            // .../albumart/42. The image is center-cropped, resized to 150x150 and shown in the
            // view held in playPauseIcon, with the placeholder drawn until it loads.
            com.bumptech.glide.Glide.with(this.activity.getApplicationContext()).load(ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), musicModel.getAudioImageUri())).centerCrop().placeholder(R.drawable.music_grid_plc_img).override(150, 150).into(imageView);
        } catch (Exception e) {
            // A failure here is only logged, so the name, artist and click listener below are
            // still set.
            e.printStackTrace();
        }
        queueViewHolder.nameText.setText(musicModel.getAudioName());
        queueViewHolder.artistText.setText(musicModel.getAudioArtist());
        // The position is captured at bind time, so rows must be rebound after items move for
        // clicks to carry the new index.
        queueViewHolder.itemView.setOnClickListener(new DrawerCloseClickListener(this, i));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // still lets the layout params resolve.
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.item_queue_list, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new QueueViewHolder(inflate);
    }

    /**
     * Looks up the four row views once per inflated layout, so binding does no findViewById work.
     * Each lookup throws if its id is missing from item_queue_list.
     */
    public static final class QueueViewHolder extends RecyclerView.ViewHolder {
        public final ImageView playPauseIcon;
        public final TextView nameText;
        public final TextView artistText;
        public final LottieAnimationView playingAnimation;

        public QueueViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.ivPlayPause);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.ivPlayPause)");
            this.playPauseIcon = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.tvMusicName);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.tvMusicName)");
            this.nameText = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.tvMusicArtist);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.tvMusicArtist)");
            this.artistText = (TextView) findViewById3;
            View findViewById4 = view.findViewById(R.id.lavPlaying);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.lavPlaying)");
            this.playingAnimation = (LottieAnimationView) findViewById4;
        }
    }
}
