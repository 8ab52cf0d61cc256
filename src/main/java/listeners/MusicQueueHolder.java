package listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrara.audiovideoplayer.Activity.EightDMusic.EightDActivity.SongAdapter;
import com.cyrara.audiovideoplayer.Model.MusicModel;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicListHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Row menu click handler. Type 0 opens the song popup (info, share, delete, playlist, favourite,
 * cutter) for a row of EightDActivity's list, the same popup the music rows open.
 */
public final class MusicQueueHolder implements View.OnClickListener {
    public final int type;
    public final RecyclerView.Adapter adapter;
    public final MusicModel model;

    public MusicQueueHolder(RecyclerView.Adapter adapter, MusicModel musicModel, int type) {
        this.type = type;
        this.adapter = adapter;
        this.model = musicModel;
    }

    @Override
    public final void onClick(View view) {
        SongAdapter this$0 = (SongAdapter) this.adapter;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(this.model, "$musicModel");
        MusicListHelper.INSTANCE.showSongPopup((BaseActivity) this$0.activity, view, this.model);
    }
}
