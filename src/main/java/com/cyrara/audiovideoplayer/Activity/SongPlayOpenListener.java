/*
 * Receives playback callbacks from Music2Service and mirrors them into Song_Play_Open_Activity
 * through the connection's activity reference. showPosition writes the current time,
 * onSongStateChanged swaps the play/pause image by state code, and onTimeUpdate renders a time
 * value as H:M:S text and moves a progress bar. On code 31, onSongStateChanged also copies the new
 * song's metadata into the activity and resets the seek bar. The seek bar max set on a song change
 * and the positions given to showPosition share one scale of 100 duration units per step. Several
 * views are reached through static fields of the activity rather than through the instance.
 */
package com.cyrara.audiovideoplayer.activity;

import android.view.View;
import android.widget.TextView;

import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.model.All_Song_Model;
import com.cyrara.audiovideoplayer.services.Music2Service;

import app.media.base.util.FileScanner;
import d.c.a.b_2;

import java.io.File;

/**
 * Listener for the playback events of the music service. Takes care of
 * updating the player UI and storing the current song's metadata
 */
public class SongPlayOpenListener implements Music2Service.SongPlayListener {

    /**
     * Only route to the activity: every view and field this listener touches is reached as
     * connection.activity or through Song_Play_Open_Activity statics.
     */
    public final SongPlayServiceConnection connection;

    public SongPlayOpenListener(SongPlayServiceConnection connection) {
        this.connection = connection;
    }

    @Override
    public void showPosition(int musicPos) {
        // The current time view may be null, in which case the position update is dropped.
        TextView text = connection.activity.currentTimeText;
        if (text != null)
            text.setText(Song_Play_Open_Activity.formatDuration(musicPos * 100L));
    }

    @Override
    public void onSongStateChanged(int resId, All_Song_Model songOpen,
                                   int position) {

        // resId is the state code sent by the music service
        switch (resId) {
            // Codes 27 and 29 show the pause image, and codes 28 and 30 show the play image.
            case 27:
                connection.activity.playImage.setImageDrawable(connection.activity.getResources().getDrawable(R.drawable.music_pause_img));
                break;
            case 28:
                connection.activity.playImage.setImageDrawable(connection.activity.getResources().getDrawable(R.drawable.music_play_img));
                break;
            case 30:
                connection.activity.playImage.setImageDrawable(connection.activity.getResources().getDrawable(R.drawable.music_play_img));
                break;
            case 29:
                connection.activity.playImage.setImageDrawable(connection.activity.getResources().getDrawable(R.drawable.music_pause_img));
                // This re-enables the seek bar and play button that code 31 disabled, so the user
                // can only seek or toggle after this code follows a song change.
                connection.activity.seekBar.setEnabled(true);
                connection.activity.playImage.setClickable(true);
                break;
            case 31:
                // Copies every metadata field of the new song into the activity, then resets the
                // visible views to the start of that song.
                connection.activity.songId = songOpen.getSong_id();
                connection.activity.songPath = songOpen.getSong_path();
                connection.activity.songName = songOpen.getSong_song_name();
                connection.activity.songAuthor = songOpen.getSong_author_name();
                connection.activity.songDate = songOpen.getDate();
                connection.activity.songModified = songOpen.getSong_modified();
                connection.activity.songTimeStamp = songOpen.getTimeStamp();
                connection.activity.folderName = songOpen.getFolder_name();
                connection.activity.albumName = songOpen.getAlbum_name();
                connection.activity.songDuration = songOpen.getS_duration();
                connection.activity.songSize = songOpen.getSong_size();
                connection.activity.songFormat = songOpen.getSong_formate();

                connection.activity.songNameText.setText(songOpen.getSong_song_name());
                connection.activity.songAuthorText.setText(songOpen.getSong_author_name());
                // The end time text is a static view on the activity, filled with the full song
                // duration.
                Song_Play_Open_Activity.endTimeText.setText(Song_Play_Open_Activity
                        .formatDuration(songOpen.getS_duration()));
                connection.activity.currentTimeText.setText(Song_Play_Open_Activity
                        .formatDuration(0L));

                try {
                    // Any exception from the album art lookup or the chained calls after it is
                    // caught and ignored, so the seek bar and list updates below still run.
                    b_2.e(connection.activity).n(FileScanner.getAlbumArt(new File(songOpen.getSong_path()), connection.activity)).b().l(R.drawable.music_plc_img).D(Song_Play_Open_Activity.songThumbImage);
                } catch (Exception e) {
                }

                connection.activity.seekBar.setProgress(0);
                // The seek bar and play button stay disabled until state code 29 arrives.
                connection.activity.seekBar.setEnabled(false);
                connection.activity.playImage.setClickable(false);
                // Sets the max in steps of 100 duration units, so a duration of 245000 gives a max
                // of 2450, the same scale showPosition multiplies back by 100.
                connection.activity.seekBar.setMax((int) (songOpen.getS_duration() / 100l));
                connection.activity.playImage.setImageDrawable(connection.activity.getResources().getDrawable(R.drawable.music_pause_img));
                connection.activity.songListView.k0(position);


                break;
            default:
                break;
        }

    }

    @Override
    public void onTimeUpdate(long timemillis, boolean delay) {

        // The progress bar max comes from the stored "progreess_value" preference, defaulting to 0
        // when it was never saved.
        long sleepTimerValue = connection.activity.preferences.getLong("progreess_value", 0l);
        Song_Play_Open_Activity.progressBar.setMax((int) sleepTimerValue);

        // Splits the milliseconds without wrapping hours, so 3723000 gives 1 hour, 2 minutes and 3
        // seconds.
        int seconds = (int) (timemillis / 1000) % 60;
        int minutes = (int) ((timemillis / (1000 * 60)) % 60);
        int hours = (int) ((timemillis / (1000 * 60 * 60)));

        Integer.toString(Math.abs(hours)).trim().length();
        // Only when delay is true is the computed time shown. Otherwise both timer texts read
        // 00:00:00, though the visibility check below still uses the computed time.
        if (delay) {

            // Each branch puts a 0 before any of hours, minutes and seconds that is 9 or less, so
            // each field shows two digits. For example, 4530000 ms gives 1, 15 and 30, misses the
            // earlier tests and reaches the plain hours <= 9 branch, showing 01:15:30.
            if (hours <= 9 && minutes <= 9 && seconds <= 9) {

                Song_Play_Open_Activity.sleepTimerText.setText("0" + hours + ":" + "0" + minutes + ":0"
                        + seconds);
                connection.activity.timerText.setText("0" + hours + ":0" + minutes + ":0" + seconds);

            } else if (minutes <= 9 && seconds <= 9) {

                Song_Play_Open_Activity.sleepTimerText.setText(hours + ":0" + minutes + ":0" + seconds);
                connection.activity.timerText.setText(hours + ":0" + minutes + ":0" + seconds);

            } else if (hours <= 9 && minutes <= 9) {

                Song_Play_Open_Activity.sleepTimerText.setText("0" + hours + ":0" + minutes + ":"
                        + seconds);
                connection.activity.timerText.setText("0" + hours + ":0" + minutes + ":" + seconds);

            } else if (hours <= 9 && seconds <= 9) {

                Song_Play_Open_Activity.sleepTimerText.setText("0" + hours + ":" + minutes + ":0"
                        + seconds);
                connection.activity.timerText.setText("0" + hours + ":" + minutes + ":0" + seconds);

            } else if (hours <= 9) {

                Song_Play_Open_Activity.sleepTimerText
                        .setText("0" + hours + ":" + minutes + ":" + seconds);
                connection.activity.timerText.setText("0" + hours + ":" + minutes + ":" + seconds);

            } else if (minutes <= 9) {

                Song_Play_Open_Activity.sleepTimerText
                        .setText(hours + ":0" + minutes + ":" + seconds);
                connection.activity.timerText.setText(hours + ":0" + minutes + ":" + seconds);

            } else if (seconds <= 9) {

                Song_Play_Open_Activity.sleepTimerText
                        .setText(hours + ":" + minutes + ":0" + seconds);
                connection.activity.timerText.setText(hours + ":" + minutes + ":0" + seconds);

            } else if (hours == 0 && minutes == 0 && seconds == 0) {

                Song_Play_Open_Activity.sleepTimerText.setText("00:00:00");
                connection.activity.timerText.setText("00:00:00");

            } else {

                Song_Play_Open_Activity.sleepTimerText.setText(hours + ":" + minutes + ":" + seconds);
                connection.activity.timerText.setText(hours + ":" + minutes + ":" + seconds);

            }

            // The text size is set only on this path.
            Song_Play_Open_Activity.sleepTimerText.setTextSize(11f);

        } else {

            Song_Play_Open_Activity.sleepTimerText.setText("00:00:00");
            connection.activity.timerText.setText("00:00:00");
        }

        // A zero time hides the timing layout and shows the set-timer image, and any other time
        // shows the layout with the reset image.
        if (hours == 0 && minutes == 0 && seconds == 0) {
            connection.activity.stTimingLayout.setVisibility(View.GONE);
            connection.activity.timerImage.setImageResource(R.drawable.timer_set_img);
        } else {
            connection.activity.stTimingLayout.setVisibility(View.VISIBLE);
            connection.activity.timerImage.setImageResource(R.drawable.st_reset_img);
        }

        // Progress is the raw millisecond value, measured against the max read from preferences
        // above.
        Song_Play_Open_Activity.progressBar.setProgress((int) timemillis);

    }
}
