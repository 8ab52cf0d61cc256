/*
 * Click handler that closes the music player screen it was built for by calling finish() on the
 * held activity.
 */
package app.listeners2;

import android.view.View;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicPlayerActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Finishes the player activity when clicked.
 */
public final class CloseActivityClickListener implements View.OnClickListener {

    /**
     * Activity captured at construction; the click closes this instance, not whatever
     * MusicPlayerActivity.instance points at.
     */
    public final MusicPlayerActivity activity;

    public CloseActivityClickListener(MusicPlayerActivity musicPlayerActivity) {
        this.activity = musicPlayerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MusicPlayerActivity musicPlayerActivity = MusicPlayerActivity.instance;
        MusicPlayerActivity musicPlayerActivity2 = this.activity;
        // Throws if no activity was passed to the constructor, so finish() is never called on
        // null.
        Intrinsics.checkNotNullParameter(musicPlayerActivity2, "this$0");
        musicPlayerActivity2.finish();
    }
}
