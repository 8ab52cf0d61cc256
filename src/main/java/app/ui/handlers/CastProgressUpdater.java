/*
 * Self-rescheduling Runnable that syncs the casting screen with the remote client every 500 ms.
 * With a client it updates the elapsed time, the seek bar and the play or pause icon. It advances
 * to the next queued video near the end and refreshes the title, the end time and the thumbnail
 * when the video changes. Without a client it shows the play icon.
 */
package app.ui.handlers;

import com.cyrara.audiovideoplayer.Activity.VideoPlayer.CastingActivity;
import com.cyrara.audiovideoplayer.casting.utils.CastDialog;
import com.cyrara.audiovideoplayer.casting.utils.CastManager;
import com.bumptech.glide.Glide;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public final class CastProgressUpdater implements Runnable {

    public final CastingActivity castingActivity;

    public CastProgressUpdater(CastingActivity activity) {
        this.castingActivity = activity;
    }

    @Override
    public final void run() {
        CastManager.Companion.getClass();
        RemoteMediaClient remoteMediaClient = CastManager.CastUtilsCompanion.getInstance().getRemoteMediaClient();
        CastingActivity activity = this.castingActivity;
        if (remoteMediaClient != null) {
            activity.currentProgressView.setText(CastingActivity.formatDuration(remoteMediaClient.getApproximateStreamPosition()));
            // While activity.isSeeking is true, neither the seek bar update nor the auto-advance
            // check runs.
            if (!activity.isSeeking) {
                activity.videoSeekBar.setProgress((int) remoteMediaClient.getApproximateStreamPosition());
                // Shortly before the end of the current video, move on to the next one in the cast list
                if (remoteMediaClient.isPlaying() && remoteMediaClient.getStreamDuration() != 0 && remoteMediaClient.getApproximateStreamPosition() + 1500 > remoteMediaClient.getStreamDuration() && !activity.isChangingVideo) {
                    // With a duration of 60000 and position 58600, 58600+1500 exceeds 60000 and this runs. The
                    // flag is set even at the end of the list, so the block does not run again
                    // until something clears isChangingVideo.
                    activity.isChangingVideo = true;
                    int position = CastDialog.CAST_POS;
                    // Example: with three videos and CAST_POS at 2, 3 is not below 3, so nothing
                    // is cast and CAST_POS stays 2.
                    if (position + 1 < CastDialog.CURENNT_Video_LIST_CAST.size()) {
                        CastDialog.CAST_POS++;
                        activity.castWithRetry();
                    }
                }
            }
            activity.videoSeekBar.setMax(Math.toIntExact(CastDialog.videoModelCast.getVideoDuration()));
            // The title text marks which video is displayed; only a mismatch with the model's name
            // refreshes the end time, the title and the thumbnail, so this happens once per
            // change.
            if (!activity.titleView.getText().equals(CastDialog.videoModelCast.getVideoName())) {
                activity.endProgressView.setText(CastingActivity.formatDuration(CastDialog.videoModelCast.getVideoDuration()));
                activity.titleView.setText(CastDialog.videoModelCast.getVideoName());
                try {
                    // An exception here is ignored, so the icon update and the rescheduling below
                    // still happen.
                    Glide.with(activity.baseActivity).load(CastDialog.videoModelCast.getVideoPath()).into(activity.videoImageView);
                } catch (Exception e) {
                }
            }
            if (activity.canToggle) {
                activity.playPauseButton.setImageDrawable(remoteMediaClient.isPlaying() ? activity.getResources().getDrawable(com.cyrara.audiovideoplayer.R.drawable.music_pause_img) : activity.getResources().getDrawable(com.cyrara.audiovideoplayer.R.drawable.music_play_img));
            }
        } else {
            activity.playPauseButton.setImageDrawable(activity.getResources().getDrawable(com.cyrara.audiovideoplayer.R.drawable.music_play_img));
        }
        // Posted on every path, so the 500 ms cycle continues whether or not a remote client
        // exists.
        activity.handler.postDelayed(activity.progressUpdater, 500);
    }
}
