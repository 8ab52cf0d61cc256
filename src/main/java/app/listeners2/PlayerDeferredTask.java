/*
 * Runnable that calls toggleBottomSheet on the player activity captured at construction, so the
 * toggle can be handed off as a task and run when the receiver chooses.
 */
package app.listeners2;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicPlayerActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs a deferred task that toggles the player's bottom sheet.
 */
public final class PlayerDeferredTask implements Runnable {

    public final MusicPlayerActivity activity;

    public PlayerDeferredTask(MusicPlayerActivity musicPlayerActivity) {
        this.activity = musicPlayerActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MusicPlayerActivity musicPlayerActivity = MusicPlayerActivity.instance;
        MusicPlayerActivity musicPlayerActivity2 = this.activity;
        // Throws if the activity passed in was null, before any toggle happens.
        Intrinsics.checkNotNullParameter(musicPlayerActivity2, "this$0");
        musicPlayerActivity2.toggleBottomSheet();
    }
}
