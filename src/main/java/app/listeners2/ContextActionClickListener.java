/*
 * Click handler that asks MusicPlayerManager to move to the previous track, passing the player
 * activity's baseActivity as the context for the call.
 */
package app.listeners2;

import android.view.View;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicPlayerActivity;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dispatches a "previous track" action from the player.
 */
public final class ContextActionClickListener implements View.OnClickListener {

    public final MusicPlayerActivity activity;

    public ContextActionClickListener(MusicPlayerActivity musicPlayerActivity) {
        this.activity = musicPlayerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MusicPlayerActivity musicPlayerActivity = MusicPlayerActivity.instance;
        MusicPlayerActivity musicPlayerActivity2 = this.activity;
        Intrinsics.checkNotNullParameter(musicPlayerActivity2, "this$0");
        // The context comes from the captured activity's baseActivity field; if that field is
        // null, the check below throws before playPrevious is reached, so the manager never
        // receives a null context.
        BaseActivity baseActivity = musicPlayerActivity2.baseActivity;
        Intrinsics.checkNotNullExpressionValue(baseActivity, "context");
        MusicPlayerManager.playPrevious(baseActivity);
    }
}
