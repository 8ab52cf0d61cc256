/*
 * Tears down the app's open screens when a broadcast carries notificationId 101 while
 * MusicActivity's static instance is set. Each screen class keeps a static reference to its live
 * activity, and every non-null one is finished in turn. MusicActivity comes last and is finished
 * only when it is not paused. Any other id, including the default 0 for a missing extra, does
 * nothing.
 */
package com.cyrara.audiovideoplayer.Service;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyrara.audiovideoplayer.Activity.DormeTixActivity;
import com.cyrara.audiovideoplayer.Activity.EightDMusic.EightDActivity;
import com.cyrara.audiovideoplayer.Activity.EightDMusic.SelectConvertingListActivity;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicActivity;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicPlayerActivity;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.SearchMusicActivity;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.SubMusicListActivity;
import com.cyrara.audiovideoplayer.Activity.SettingActivity;
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.CastingActivity;
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.SearchVideoActivity;
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.SubVideoListActivity;
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.TrimmedVideoViewActivity;
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.VideoListActivity;
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.VideoPlayerActivity;
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.VideoTrimmerActivity;
import com.cyrara.audiovideoplayer.Model.MusicModel;
import com.cyrara.audiovideoplayer.Model.VideoModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationClickReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // A missing extra reads as 0, which never equals 101, so such broadcasts are ignored.
        int intExtra = intent.getIntExtra("notificationId", 0);
        // Closes every open screen of the app
        if (intExtra == 101 && MusicActivity.instance != null) {
            // Reads the static search results without using them; nothing is cleared, so the list
            // outlives the finished screen.
            ArrayList<MusicModel> searchResults = SearchMusicActivity.songResults;
            if (SearchMusicActivity.instance != null) {
                Activity activity = SearchMusicActivity.instance;
                // checkNotNull repeats the null test just made. finish() only asks the system to
                // close the screen, and the static field is not cleared here.
                Intrinsics.checkNotNull(activity);
                activity.finish();
            }
            ArrayList<VideoModel> searchVideoList = SearchVideoActivity.videoList;
            if (SearchVideoActivity.instance != null) {
                Activity activity2 = SearchVideoActivity.instance;
                Intrinsics.checkNotNull(activity2);
                activity2.finish();
            }
            if (VideoTrimmerActivity.instance != null) {
                Activity activity3 = VideoTrimmerActivity.instance;
                Intrinsics.checkNotNull(activity3);
                activity3.finish();
            }
            if (DormeTixActivity.instance != null) {
                Activity activity4 = DormeTixActivity.instance;
                Intrinsics.checkNotNull(activity4);
                activity4.finish();
            }
            if (EightDActivity.instance != null) {
                Activity activity5 = EightDActivity.instance;
                Intrinsics.checkNotNull(activity5);
                activity5.finish();
            }
            // This screen exposes its live activity as currentInstance rather than instance, so
            // the field name must match if either class changes.
            if (SelectConvertingListActivity.currentInstance != null) {
                Activity activity6 = SelectConvertingListActivity.currentInstance;
                Intrinsics.checkNotNull(activity6);
                activity6.finish();
            }
            if (VideoListActivity.instance != null) {
                Activity activity7 = VideoListActivity.instance;
                Intrinsics.checkNotNull(activity7);
                activity7.finish();
            }
            if (MusicPlayerActivity.instance != null) {
                Activity activity8 = MusicPlayerActivity.instance;
                Intrinsics.checkNotNull(activity8);
                activity8.finish();
            }
            // Finishing the video player ends playback through that screen's own lifecycle;
            // nothing here stops a player directly.
            if (VideoPlayerActivity.instance != null) {
                Activity activity9 = VideoPlayerActivity.instance;
                Intrinsics.checkNotNull(activity9);
                activity9.finish();
            }
            if (CastingActivity.instance != null) {
                Activity activity10 = CastingActivity.instance;
                Intrinsics.checkNotNull(activity10);
                activity10.finish();
            }
            if (TrimmedVideoViewActivity.instance != null) {
                Activity activity11 = TrimmedVideoViewActivity.instance;
                Intrinsics.checkNotNull(activity11);
                activity11.finish();
            }
            // As with the search lists, these static video and song lists are read but left
            // intact, so reopened screens may still see them.
            ArrayList<VideoModel> subVideoList = SubVideoListActivity.videoList;
            if (SubVideoListActivity.instance != null) {
                Activity activity12 = SubVideoListActivity.instance;
                Intrinsics.checkNotNull(activity12);
                activity12.finish();
            }
            ArrayList<MusicModel> songs = SubMusicListActivity.songs;
            if (SubMusicListActivity.instance != null) {
                Activity activity13 = SubMusicListActivity.instance;
                Intrinsics.checkNotNull(activity13);
                activity13.finish();
            }
            if (SettingActivity.instance != null) {
                Activity activity14 = SettingActivity.instance;
                Intrinsics.checkNotNull(activity14);
                activity14.finish();
            }
            // A paused MusicActivity is left alive while all other screens close. Because of the
            // outer check, instance is non-null on this path.
            if (!MusicActivity.isPaused) {
                Activity activity15 = MusicActivity.instance;
                Intrinsics.checkNotNull(activity15);
                activity15.finish();
            }
        }
    }
}
