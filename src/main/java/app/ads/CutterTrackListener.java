/*
 * Relays AudioTrack marker events to a Player. On each marker it notifies the player. When the
 * player has a listener, it has the activity held by that DormeTixCallback redraw its waveform.
 */
package app.ads;

import android.media.AudioTrack;

import ads.Player;
import app.dormetix.DormeTixCallback;

import com.cyrara.audiovideoplayer.Activity.DormeTixActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CutterTrackListener implements AudioTrack.OnPlaybackPositionUpdateListener {
    public final Player cutterTracker;

    public CutterTrackListener(Player dormeTixTracker) {
        this.cutterTracker = dormeTixTracker;
    }

    @Override // android.media.AudioTrack.OnPlaybackPositionUpdateListener
    public final void onMarkerReached(AudioTrack audioTrack) {
        Player dormeTixTracker = this.cutterTracker;
        // notifyMarker runs before the listener check, so the player is notified even with no
        // listener.
        dormeTixTracker.notifyMarker();
        Player.Listener listener = dormeTixTracker.listener;
        if (listener != null) {
            // The cast requires the listener to be an DormeTixCallback; any other Listener
            // implementation throws ClassCastException here.
            DormeTixCallback dormeTixCallback = (DormeTixCallback) listener;
            dormeTixCallback.getClass();
            DormeTixActivity activityInstance = DormeTixActivity.instance;
            DormeTixActivity cutterActivity = dormeTixCallback.activity;
            // Throws NullPointerException when the callback holds no activity, so refreshWaveform
            // is never called on null.
            Intrinsics.checkNotNullParameter(cutterActivity, "this$0");
            cutterActivity.refreshWaveform();
        }
    }

    /**
     * Periodic position updates are ignored; only the marker matters here.
     */
    @Override // android.media.AudioTrack.OnPlaybackPositionUpdateListener
    public final void onPeriodicNotification(AudioTrack audioTrack) {
    }
}
