/*
 * Binds a list of VideoModel items, one per folder, into rows inflated from list_folder. Each row
 * shows the folder name from VideoUtilsKt.parentFolderName and a count built by scanning the
 * shared VideoUtilsKt.videos list for files that still exist in the same parent directory. A tap
 * on the row goes to a FolderClickListener that holds this adapter and the row's video.
 */
package app.ui.video;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrara.audiovideoplayer.Model.VideoModel;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;

import java.io.File;
import java.util.ArrayList;

import app.video.popup.VideoUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class FolderAdapter extends RecyclerView.Adapter {
    public final BaseActivity activity;
    public ArrayList<VideoModel> folderList;

    public final class FolderViewHolder extends RecyclerView.ViewHolder {
        public final TextView folderName;
        public final TextView songCount;

        public FolderViewHolder(View view) {
            super(view);
            View folderNameView = view.findViewById(R.id.tvFolderName);
            Intrinsics.checkNotNullExpressionValue(folderNameView, "itemView.findViewById(R.id.tvFolderName)");
            this.folderName = (TextView) folderNameView;
            View songCountView = view.findViewById(R.id.tvSongCount);
            Intrinsics.checkNotNullExpressionValue(songCountView, "itemView.findViewById(R.id.tvSongCount)");
            this.songCount = (TextView) songCountView;
        }
    }

    public FolderAdapter(BaseActivity baseActivity, ArrayList<VideoModel> arrayList) {
        new ArrayList();
        // The caller's list is kept by reference, so getItemCount and onBindViewHolder see later
        // changes made to it through that reference.
        this.folderList = arrayList;
        this.activity = baseActivity;
    }

    @Override
    public final int getItemCount() {
        return this.folderList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
        Object obj = this.folderList.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "folderList[position]");
        VideoModel videoModel = (VideoModel) obj;

        String parentFolderName = VideoUtilsKt.parentFolderName(videoModel);
        folderViewHolder.folderName.setText(parentFolderName);

        StringBuilder sb = new StringBuilder();
        // The parent directory path is the folder key. File.getParent gives null for a path with
        // no parent, and Intrinsics.areEqual then matches only other null parents.
        String parent = new File(videoModel.getVideoPath()).getParent();

        int size = VideoUtilsKt.videos.size();
        int count = 0;
        // Rescans the whole global list on every bind, so the count stays current but costs one
        // pass per row. For /a/x.mp4 and a no-longer-existing /a/y.mp4, plus /b/z.mp4 elsewhere,
        // only /a/x.mp4 counts for folder /a and the label reads "1 Video".
        for (int i = 0; i < size; i++) {
            if (new File(VideoUtilsKt.videos.get(i).getVideoPath()).exists()
                    && Intrinsics.areEqual(parent, new File(VideoUtilsKt.videos.get(i).getVideoPath()).getParent())) {
                count++;
            }
        }
        sb.append(String.valueOf(count));
        sb.append(" Video");
        folderViewHolder.songCount.setText(sb.toString());

        // Set the click listener to the list item
        folderViewHolder.itemView.setOnClickListener(new FolderClickListener(this, videoModel));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView adds the row view itself; parent is
        // passed only so layout params resolve.
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.list_folder, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new FolderViewHolder(inflate);
    }
}
