/*
 * Player listener bound to a DormeTixActivity; it stores the activity and overrides no listener
 * methods here.
 */
package app.dormetix;

import com.cyrara.audiovideoplayer.Activity.DormeTixActivity;

import ads.Player;

public final class DormeTixCallback implements Player.Listener {
    public final DormeTixActivity activity;

    public DormeTixCallback(DormeTixActivity dormeTixActivity) {
        this.activity = dormeTixActivity;
    }
}
