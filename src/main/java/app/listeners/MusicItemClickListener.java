/*
 * Handles a tap on a song row of EightDActivity's SongAdapter. Unless the song is flagged
 * "Converting...", it loads the adapter's items as the playlist, starting at the tapped position
 * with the adapter's sort order. It then asks the dialog manager to show an ad and open the player
 * through OpenPlayerListener. A song still converting only gets a toast.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.cyrara.audiovideoplayer.Activity.EightDMusic.EightDActivity.SongAdapter;
import com.cyrara.audiovideoplayer.Activity.MyApplication;
import com.cyrara.audiovideoplayer.Enum.SortList;
import com.cyrara.audiovideoplayer.Model.MusicModel;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager;
import common.ToastHolder;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class MusicItemClickListener implements View.OnClickListener {
    public final MusicModel musicModel;
    public final SongAdapter adapter;
    public final int position;

    public MusicItemClickListener(MusicModel musicModel, SongAdapter songAdapter, int position) {
        this.musicModel = musicModel;
        this.adapter = songAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        MusicModel musicModel = this.musicModel;
        Intrinsics.checkNotNullParameter(musicModel, "$musicModel");
        SongAdapter this$0 = this.adapter;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A null flag or any other value, such as "Converted", counts as playable; only an exact
        // "Converting..." match blocks playback.
        if (musicModel.getPineApple() == null || !Intrinsics.areEqual(musicModel.getPineApple(), "Converting...")) {
            Activity activity = this$0.activity;
            ArrayList<MusicModel> items = this$0.items;
            SortList sortList = this$0.sortOrder;
            // The playlist is set before the ad request, so it is already in place when
            // OpenPlayerListener opens the player afterwards.
            MusicPlayerManager.setPlaylist(activity, items, this.position, sortList, false);
            MyApplication.instance.dialogManager.requestShowAd(activity, new OpenPlayerListener(this$0));
            return;
        }
        Activity context = this$0.activity;
        Intrinsics.checkNotNullParameter(context, "context");
        Toast toast = ToastHolder.toast;
        if (toast != null) {
            try {
                toast.cancel();
            } catch (Exception unused) {
            }
        }
        Toast makeText = Toast.makeText(context, "Song is converting...", Toast.LENGTH_SHORT);
        Intrinsics.checkNotNullExpressionValue(makeText, "makeText(context, text, duration)");
        ToastHolder.toast = makeText;
        makeText.show();
    }
}
