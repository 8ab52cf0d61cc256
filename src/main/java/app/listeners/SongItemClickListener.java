/*
 * Handles a tap on a song row for two adapters, picked by type. Type 0 toggles the song in the
 * SelectConvertAdapter's filteredList, which is also the selection the confirm button returns. It
 * refuses songs already converted and caps the selection at five. Any other type opens
 * SubMusicListActivity with every song in the tapped song's folder, titled with the folder name,
 * then asks the dialog manager for an ad with a FolderRefreshCallback. The adapter is cast at
 * click time, so type and adapter must match.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrara.audiovideoplayer.Activity.EightDMusic.SelectConvertingListActivity.SelectConvertAdapter;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.SubMusicListActivity;
import com.cyrara.audiovideoplayer.Activity.MyApplication;
import com.cyrara.audiovideoplayer.Model.MusicModel;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicListHelper;
import app.musicui.FolderAdapter;
import common.ToastHolder;
import kotlin.jvm.internal.Intrinsics;
import handlers.FolderRefreshCallback;

import java.io.File;
import java.util.ArrayList;

public final class SongItemClickListener implements View.OnClickListener {
    public final int type;
    public final MusicModel model;
    public final RecyclerView.Adapter adapter;

    public SongItemClickListener(RecyclerView.Adapter adapter, MusicModel musicModel, int type) {
        this.type = type;
        this.adapter = adapter;
        this.model = musicModel;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        MusicModel model = this.model;
        RecyclerView.Adapter adapter = this.adapter;
        switch (type) {
            case 0:
                SelectConvertAdapter this$0 = (SelectConvertAdapter) adapter;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(model, "$musicModel");
                BaseActivity baseActivity = this$0.activity;
                // A converted copy is stored as "8D_" + name in the app directory
                if (new File(baseActivity.appDirectory + "8D_" + model.getAudioName()).exists()) {
                    Toast.makeText(baseActivity, "Already Converted", Toast.LENGTH_SHORT).show();
                } else {
                    ArrayList<MusicModel> arrayList = this$0.filteredList;
                    // contains and remove rely on MusicModel equality, so tapping a selected song
                    // again deselects it.
                    if (arrayList.contains(model)) {
                        arrayList.remove(model);
                    } else if (arrayList.size() < 5) {
                        arrayList.add(model);
                    } else {
                        Toast toast = ToastHolder.toast;
                        if (toast != null) {
                            try {
                                toast.cancel();
                            } catch (Exception unused) {
                            }
                        }
                        Toast makeText = Toast.makeText(baseActivity, "You can't convert more than 5 audio at once", Toast.LENGTH_SHORT);
                        Intrinsics.checkNotNullExpressionValue(makeText, "makeText(context, text, duration)");
                        ToastHolder.toast = makeText;
                        makeText.show();
                    }
                    // The rows are refreshed after any toggle or refused add, so the selection
                    // marks stay in step with filteredList.
                    this$0.refreshItems();
                }
                return;
            default:
                FolderAdapter folderAdapter = (FolderAdapter) adapter;
                Intrinsics.checkNotNullParameter(folderAdapter, "this$0");
                Intrinsics.checkNotNullParameter(model, "$musicModel");
                ArrayList<MusicModel> songs = SubMusicListActivity.songs;
                ArrayList<MusicModel> allSongs = MusicListHelper.allSongs;
                // getParent returns null for a bare file name with no directory, and that null is
                // passed straight to getSongsInFolder.
                String parent = new File(model.getAudioPath()).getParent();
                Activity activity = folderAdapter.activity;
                SubMusicListActivity.SongListLauncher.start(MusicListHelper.getSongsInFolder(activity, parent), "Folder", MusicListHelper.getFolderName(model));
                MyApplication.instance.dialogManager.requestShowAd(activity, new FolderRefreshCallback(folderAdapter));
                return;
        }
    }
}
