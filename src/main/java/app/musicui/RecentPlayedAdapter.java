/*
 * Binds recently played tracks into RecyclerView rows that show the name and album art. The row
 * whose audio path matches the track at MusicPlayerManager's current index is marked: its Lottie
 * container and animation are shown. On that row, both the animation and playPauseIcon's selected
 * state follow whether the shared MediaPlayer is playing. Each bind attaches two listeners built
 * with the row's position, RecentItemClickListener on the row and RecentThumbClickListener on
 * playPauseIcon. Both listeners read recentList from this adapter when clicked.
 */
package app.musicui;

import android.app.Activity;
import android.content.ContentUris;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.cyrara.audiovideoplayer.Model.MusicModel;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class RecentPlayedAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    /**
     * Non-final and read by both click listeners at click time, so it must hold the list the rows
     * were bound from for positions to line up.
     */
    public ArrayList<MusicModel> recentList;

    public RecentPlayedAdapter(BaseActivity baseActivity, ArrayList arrayList) {
        this.activity = baseActivity;
        this.recentList = arrayList;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.recentList.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        RecentViewHolder recentViewHolder = (RecentViewHolder) holder;
        Object obj = this.recentList.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "recentPlayedList[position]");
        MusicModel musicModel = (MusicModel) obj;
        // Three outcomes. An empty playlist hides the indicator and deselects the row. If the
        // playlist has tracks but no MediaPlayer exists, the indicator is hidden and the row is
        // deselected. Otherwise the
        // row matching the current track's path is shown and selected.
        if (!MusicPlayerManager.playlist.isEmpty()) {
            if (MusicPlayerManager.mediaPlayer != null) {
                // Comparison is by path string, so every row with the current track's path is
                // marked. currentIndex must be within the playlist's bounds, or get throws.
                if (Intrinsics.areEqual(musicModel.getAudioPath(), MusicPlayerManager.playlist.get(MusicPlayerManager.currentIndex).getAudioPath())) {
                    RelativeLayout relativeLayout = recentViewHolder.lottieLayout;
                    relativeLayout.setVisibility(View.VISIBLE);
                    recentViewHolder.itemView.setSelected(true);
                    MediaPlayer mediaPlayer = MusicPlayerManager.mediaPlayer;
                    Intrinsics.checkNotNull(mediaPlayer);
                    // The playing state drives both the animation and playPauseIcon's selected
                    // flag. RecentThumbClickListener later reads that flag through
                    // view.isSelected() to choose togglePlayPause over play.
                    boolean isPlaying = mediaPlayer.isPlaying();
                    LottieAnimationView lottieAnimationView = recentViewHolder.playingAnimation;
                    lottieAnimationView.setVisibility(View.VISIBLE);
                    ImageView imageView = recentViewHolder.playPauseIcon;
                    if (isPlaying) {
                        lottieAnimationView.playAnimation();
                        imageView.setSelected(true);
                    } else {
                        lottieAnimationView.pauseAnimation();
                        imageView.setSelected(false);
                    }
                } else {
                    recentViewHolder.itemView.setSelected(false);
                    // Only the container is hidden here, and playingAnimation keeps its own state.
                    // The next match in this recycled view makes the animation visible again.
                    recentViewHolder.lottieLayout.setVisibility(View.GONE);
                }
            } else {
                recentViewHolder.itemView.setSelected(false);
                recentViewHolder.lottieLayout.setVisibility(View.GONE);
            }
        } else {
            recentViewHolder.playingAnimation.setVisibility(View.GONE);
            recentViewHolder.itemView.setSelected(false);
            recentViewHolder.lottieLayout.setVisibility(View.GONE);
        }
        try {
            // The image id is appended to the album-art URI, so id 7 gives .../albumart/7. Unlike
            // the queue adapter, no fixed size override is applied. The element is read again from
            // recentList and is the same one as musicModel.
            com.bumptech.glide.Glide.with(this.activity.getApplicationContext()).load(ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), this.recentList.get(i).getAudioImageUri())).centerCrop().placeholder(R.drawable.recent_item_img).into(recentViewHolder.thumb);
        } catch (Exception e) {
            // The failure is rethrown as a RuntimeException, so the listeners and name set below
            // are skipped for this bind.
            throw new RuntimeException(e);
        }
        recentViewHolder.itemView.setOnClickListener(new RecentItemClickListener(this, i));
        // musicModel is passed so the icon handler can compare its path with the current track
        // without indexing recentList again.
        recentViewHolder.playPauseIcon.setOnClickListener(new RecentThumbClickListener(musicModel, this, i));
        recentViewHolder.nameText.setText(musicModel.getAudioName());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.list_recent_played, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new RecentViewHolder(inflate);
    }

    /**
     * As a non-static inner class, each holder keeps a reference to its adapter. The five views
     * are looked up once per inflated row.
     */
    public final class RecentViewHolder extends RecyclerView.ViewHolder {
        public final ImageView playPauseIcon;
        public final TextView nameText;
        public final ImageView thumb;
        public final RelativeLayout lottieLayout;
        public final LottieAnimationView playingAnimation;

        public RecentViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.ivPlayPause);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.ivPlayPause)");
            this.playPauseIcon = (ImageView) findViewById;
            View findViewById2 = view.findViewById(R.id.tvMusicName);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.tvMusicName)");
            this.nameText = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.ivMusicThumb);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.ivMusicThumb)");
            this.thumb = (ImageView) findViewById3;
            View findViewById4 = view.findViewById(R.id.rlLottie);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.rlLottie)");
            this.lottieLayout = (RelativeLayout) findViewById4;
            View findViewById5 = view.findViewById(R.id.lavPlaying);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.lavPlaying)");
            this.playingAnimation = (LottieAnimationView) findViewById5;
        }
    }
}
