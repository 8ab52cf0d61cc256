/*
 * Shows the cast queue as rows with a title, thumbnail and duration, and highlights the entry
 * whose path equals PathHolder.CURRENT_Path. A tap on a row casts that entry through
 * PositionClickListener. Pressing the handle starts a drag through DragTouchListener, and
 * ItemTouchCallback then reorders aVideoCurrentList in place. Both listeners reach the casting
 * screen through the CastAdapterCallback set with setOnItemClickListener, so that must be set
 * before rows are used.
 */
package com.cyrara.audiovideoplayer.casting.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.CastingActivity;
import com.cyrara.audiovideoplayer.Model.VideoModel;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.casting.PathHolder;

import java.util.ArrayList;

import app.ui.handlers.CastAdapterCallback;

public final class VideoQueueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchCallback.DraggableAdapter {

    public interface ClickHost {
    }

    Context context;
    /**
     * Held by reference; ItemTouchCallback reorders it in place and passes the same object to
     * CastDialog.
     */
    ArrayList<VideoModel> aVideoCurrentList;

    ClickHost onItemClickListenerS;


    public final class VideoViewHolder extends RecyclerView.ViewHolder {
        TextView tvVideoName;
        ImageView ivThumb;
        TextView tvDuration;
        ImageView btnMenu;

        public VideoViewHolder(View itemView) {
            super(itemView);
            tvVideoName = (TextView) itemView.findViewById(R.id.tvName);
            ivThumb = (ImageView) itemView.findViewById(R.id.ivThumb);
            tvDuration = (TextView) itemView.findViewById(R.id.tvDuration);
            btnMenu = (ImageView) itemView.findViewById(R.id.btnMenu);
            // Marks the title as selected, which a marquee-ellipsized TextView needs before it
            // will scroll.
            tvVideoName.setSelected(true);
        }
    }


    public VideoQueueAdapter(CastingActivity context, ArrayList<VideoModel> list) {

        this.context = context;
        this.aVideoCurrentList = list;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View drawerLayout_view = LayoutInflater.from(context).inflate(R.layout.queue_item, viewGroup, false);
        return new VideoViewHolder(drawerLayout_view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {
        VideoViewHolder holder = (VideoViewHolder) viewHolder;
        VideoModel model = aVideoCurrentList.get(i);
        holder.tvVideoName.setText(model.getVideoName());


        // Durations are in milliseconds. For 3725000: totalSeconds = 3725, hours = 1, minutes = 2,
        // seconds = 5, shown as "1:02:05"; 65000 gives "01:05".
        int totalSeconds = Math.abs((int) model.getVideoDuration() / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds % 3600) / 60;
        int hours = totalSeconds / 3600;

        holder.tvDuration.setText(hours > 0 ? String.format("%d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d", minutes, seconds));
        // Glide loads the thumbnail from the video's own path.
        Glide.with(context).load(model.getVideoPath()).centerCrop().into(holder.ivThumb);

        // The drag handle starts the drag on press down instead of waiting for a long press.
        holder.btnMenu.setOnTouchListener(new DragTouchListener(this, holder, i));

        // The click listener keeps the position from this bind.
        holder.itemView.setOnClickListener(new PositionClickListener(this, i));

        // Highlight the video that is currently being cast
        if (PathHolder.CURRENT_Path.equals(model.getVideoPath())) {
            holder.tvVideoName.setTextColor(context.getResources().getColor(R.color.theme_updated));
        } else {
            holder.tvVideoName.setTextColor(context.getResources().getColor(R.color.white));
        }


    }

    public final void setOnItemClickListener(CastAdapterCallback listener) {
        this.onItemClickListenerS = listener;
    }


    @Override
    public int getItemCount() {
        return aVideoCurrentList.size();
    }
}
