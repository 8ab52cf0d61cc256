package app.musicui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.SongItemClickListener;
import kotlin.jvm.internal.Intrinsics;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicActivity;
import com.cyrara.audiovideoplayer.Model.MusicModel;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicListHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * One row per folder entry. The folder is the parent directory of the entry's audio file.
 */
public final class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {

    /**
     * The constructor replaces this with the caller's list, so the adapter and caller share one
     * list. Changes to it show only after a notify call.
     */
    public ArrayList<MusicModel> folders = new ArrayList<>();
    public final Activity activity;

    // Constructor
    public FolderAdapter(MusicActivity activity, ArrayList<MusicModel> folderList) {
        this.folders = folderList;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FolderViewHolder holder, int position) {
        MusicModel folderList = folders.get(position);

        // Get folder name and set it to the TextView
        String folderName = MusicListHelper.getFolderName(folderList);
        holder.folderName.setText(folderName);

        // Get the number of songs in the folder
        String songCount = "";
        // For example, "/sdcard/Music/a.mp3" gives "/sdcard/Music".
        final String folderPath = new File(folderList.getAudioPath()).getParent();
        int songCountCount = 0;
        // Every loaded song is scanned each time a row binds, so cost grows with library size.
        // Songs whose file no longer exists are skipped. Only direct children count: a song in a
        // subfolder has a different parent.
        for (int i = 0; i < MusicListHelper.allSongs.size(); i++) {
            // Check if the file exists and then compare the folder paths
            if (new File(MusicListHelper.allSongs.get(i).getAudioPath()).exists() &&
                    Intrinsics.areEqual(folderPath, new File(MusicListHelper.allSongs.get(i).getAudioPath()).getParent())) {
                // Increment the count if folder paths match
                songCountCount++;
            }
        }
        // For example, a count of 3 gives "3 Song".
        songCount = songCountCount + " Song";
        holder.songCount.setText(songCount);

        // Set the click listener for the folder item
        holder.itemView.setOnClickListener(new SongItemClickListener(this, folderList,1));
    }

    @NonNull
    @Override
    public FolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate the layout for each folder item
        View view = LayoutInflater.from(activity).inflate(R.layout.list_folder, parent, false);
        return new FolderViewHolder(view);
    }

    // ViewHolder class to hold folder item views
    public final class FolderViewHolder extends RecyclerView.ViewHolder {
        public final TextView folderName;
        public final TextView songCount;

        // Constructor
        public FolderViewHolder(@NonNull View itemView) {
            super(itemView);
            folderName = itemView.findViewById(R.id.tvFolderName);
            songCount = itemView.findViewById(R.id.tvSongCount);
        }
    }
}
