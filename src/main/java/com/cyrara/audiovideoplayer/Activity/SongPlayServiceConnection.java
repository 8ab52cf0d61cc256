/*
 * Binds Song_Play_Open_Activity to Music2Service. On connection it stores the service in the
 * activity's static musicService field, marks the activity bound and installs a
 * SongPlayOpenListener that refers back to this connection.
 */
package com.cyrara.audiovideoplayer.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.cyrara.audiovideoplayer.services.Music2Service;

/**
 * Connection to the music service; keeps the bound service and
 * registers the listener for its playback events
 */
public class SongPlayServiceConnection implements ServiceConnection {
    public final Song_Play_Open_Activity activity;

    public SongPlayServiceConnection(
            Song_Play_Open_Activity activity) {

        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {

        // The cast requires the binder to be Music2Service.LocalBinder, so the service must be
        // bound within the same process.
        Song_Play_Open_Activity.musicService = ((Music2Service.LocalBinder) service).getService();
        activity.musicBound = true;

        // The listener is installed only after musicService is set, because the assignment goes
        // through that field.
        Song_Play_Open_Activity.musicService.songPlayListener = new SongPlayOpenListener(this);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

        // Disconnect clears only the bound flag, while the static service reference and its
        // listener stay as they were.
        activity.musicBound = false;

    }

}
