/*
 * Runs casting end to end under Robolectric. Each test starts VideoPlayerActivity on a playlist of
 * three 10-second videos, opens the cast dialog, picks the single device that devicehost's
 * receiver offers and taps Cast to reach CastingActivity. The helpers build on one another in that
 * order: play, castDialog, deviceRow, connect, cast. devicePlays waits on CastReceiverDevice's
 * record of the last URL it fetched and on the RemoteMediaClient's playing state. Screen
 * assertions come after AppHost.settle or AppHost.run has moved the main looper, since the app
 * updates its views from posted work.
 */
package com.cyrara.audiovideoplayer.casting;

import static com.cyrara.audiovideoplayer.host.AppHost.text;
import static com.cyrara.audiovideoplayer.host.AppHost.video;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderDescriptor;
import androidx.mediarouter.media.MediaRouter;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrara.audiovideoplayer.Activity.VideoPlayer.CastingActivity;
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.VideoPlayerActivity;
import com.cyrara.audiovideoplayer.Model.VideoModel;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.casting.server.WebService;
import com.cyrara.audiovideoplayer.casting.utils.CastDialog;
import com.cyrara.audiovideoplayer.casting.utils.CastManager;
import com.cyrara.audiovideoplayer.host.AppHost;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import devicehost.CastReceiverDevice;
import devicehost.MediaStoreProvider;

/**
 * Casting a video: from the player, the cast button lists the device on the Wi-Fi; once it is
 * chosen and connected, Cast opens the cast screen, which serves the video from the app's web
 * server to the device and controls what it plays.
 */
@RunWith(RobolectricTestRunner.class)
public class CastVideoTest {

    /**
     * The playlist order is a, b, c; next, previous and the queue follow it.
     */
    File a;
    File b;
    File c;

    @Before
    public void setUp() throws Exception {
        // the phone's videos folder
        File media = new File(Environment.getExternalStorageDirectory(), "Movies");
        // mkdirs returns false if the folder is already there, so this fails on a folder left from
        // an earlier run.
        assertTrue(media.mkdirs());
        a = video(new File(media, "a.mp4"), 10);
        b = video(new File(media, "b.mp4"), 10);
        c = video(new File(media, "c.mp4"), 10);
        AppHost.useMedia(media);
        AppHost.allowPermissions();
        // The active network becomes a connected Wi-Fi one, so the app finds a network to cast
        // over.
        AppHost.network(true);
        // the device reaches the app's server on this machine
        System.setProperty(WebService.HOST_PROPERTY, "127.0.0.1");
    }

    /**
     * The width is exactly 1080 and the height at most 1920, then the view is laid out at its
     * measured height, so a list creates rows only for what fits in 1920 px.
     */
    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** The rows of a list of a window, laid out, each with the text of its textId view. */
    static List<View> rows(View root, int listId) {
        // Layout has to come first, because a RecyclerView adds its child views only while it is
        // laid out.
        layOut(root);
        RecyclerView list = root.findViewById(listId);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * The video list's tap on the video: the player plays it, with the folder's videos as its
     * playlist (the extras the list's rows give).
     */
    VideoPlayerActivity play(File video) {
        // Each model carries the name, path, MediaStoreProvider's duration and the size in bytes.
        ArrayList<VideoModel> videos = new ArrayList<>();
        for (File file : new File[]{a, b, c}) {
            videos.add(new VideoModel(file.getName(), file.getPath(), MediaStoreProvider.durationMs(file), file.length()));
        }
        // indexOf gives -1 for a file other than a, b or c; every caller here passes one of the
        // three.
        int position = Arrays.asList(a, b, c).indexOf(video);
        Intent intent = new Intent(AppHost.app(), VideoPlayerActivity.class)
                .putExtra("inside_video_name", video.getName())
                .putExtra("inside_video_path", video.getPath())
                .putExtra("inside_video_position", position)
                .putExtra("videoList", videos);
        // AppHost.start sets up the activity and settles; the player has to still be on top
        // afterwards.
        assertTrue(AppHost.start(intent) instanceof VideoPlayerActivity);
        return (VideoPlayerActivity) AppHost.top();
    }

    /** The player's cast button: the device dialog. */
    static Dialog castDialog(VideoPlayerActivity player) {
        // settle runs the click's posted work so the dialog shows, and getLatestDialog returns the
        // last dialog shown.
        player.findViewById(R.id.video_play_cast_img).performClick();
        AppHost.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    static View deviceRow(Dialog dialog) {
        List<View> devices = rows(dialog.getWindow().getDecorView(), R.id.rv_device_list);
        // Exactly one device row is expected, so calling this with a second route listed fails.
        assertEquals(1, devices.size());
        return devices.get(0);
    }

    /** The device is chosen in the dialog and connects. */
    static Dialog connect(VideoPlayerActivity player) {
        Dialog dialog = castDialog(player);
        // Tapping an unconnected row asks for a connection; settle lets the session come up before
        // the caller checks it.
        deviceRow(dialog).performClick();
        AppHost.settle();
        return dialog;
    }

    static RemoteMediaClient device() {
        // This throws NullPointerException when no session is current, so after a disconnect the
        // test reads getCurrentCastSession directly.
        return CastContext.getSharedInstance().getSessionManager().getCurrentCastSession().getRemoteMediaClient();
    }

    /** Waits until the device plays the URL it was last asked for, fetched from the app. */
    static void devicePlays(String name) {
        // 200 ms of main-looper time lets the load request go out; waitFor then polls for up to 20
        // s of real time, because the receiver fetches from the server off the main thread.
        AppHost.run(Duration.ofMillis(200));
        // The match is on "/" plus the name, so a.mp4 would not match a URL ending in ba.mp4.
        assertTrue(AppHost.waitFor(() -> CastReceiverDevice.lastUrl != null && CastReceiverDevice.lastUrl.endsWith("/" + name)
                && device().isPlaying()));
    }

    /** Plays the video, connects the device and casts: the cast screen, with the device playing. */
    CastingActivity cast(File video) {
        // The dialog's Cast button is tapped only after connecting, since it stays hidden until a
        // device is connected.
        Dialog dialog = connect(play(video));
        dialog.findViewById(R.id.iv_cast).performClick();
        // settle returns the top activity, which has to be the cast screen, and the dialog has to
        // have closed.
        assertTrue(AppHost.settle() instanceof CastingActivity);
        assertFalse(dialog.isShowing());
        devicePlays(video.getName());
        return (CastingActivity) AppHost.top();
    }

    static String url(File video) {
        return "http://127.0.0.1:8088/" + video.getPath().replace("/storage/emulated/0/", "");
    }

    @Test
    public void castButtonListsTheDeviceOnTheWifi() throws Exception {
        Dialog dialog = castDialog(play(a));
        View device = deviceRow(dialog);
        assertEquals("Living Room TV", text(device, R.id.tv_device_name));
        // An unconnected device shows "Connect" under its name.
        assertEquals("Connect", text(device, R.id.tv_device_brand));
        assertEquals("Available Device(1)", text(dialog.getWindow().getDecorView(), R.id.tv_available_device_size));
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_nothing_to_display).getVisibility());
        // nothing to cast to yet
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_cast).getVisibility());
    }

    @Test
    public void choosingTheDeviceConnectsIt() throws Exception {
        Dialog dialog = connect(play(a));
        View device = deviceRow(dialog);
        // Once connected, the row reads "Connected" and shows its image.
        assertEquals("Connected", text(device, R.id.tv_device_brand));
        assertEquals(View.VISIBLE, device.findViewById(R.id.iv_image).getVisibility());
        assertTrue(CastManager.mCastSession.isConnected());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_cast).getVisibility());

        // another TV turns up on the Wi-Fi, not chosen: Cast stays offered for the connected one
        MediaRouteProvider kitchen = new MediaRouteProvider(AppHost.app()) {
        };
        // A control category for the app's app_id marks the route as a Cast route for this
        // receiver app.
        IntentFilter filter = new IntentFilter();
        filter.addCategory(CastMediaControlIntent.categoryForCast(AppHost.app().getString(R.string.app_id)));
        MediaRouter.getInstance(AppHost.app()).addProvider(kitchen);
        // The descriptor is published twice, with no description and then "Ready to cast",
        // settling after each, so the dialog has to cope with both a route being added and a route
        // being changed.
        for (String status : new String[]{null, "Ready to cast"}) {
            kitchen.setDescriptor(new MediaRouteProviderDescriptor.Builder().addRoute(
                    new MediaRouteDescriptor.Builder("kitchen-tv", "Kitchen TV").setDescription(status)
                            .addControlFilter(filter).setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE)
                            .setEnabled(true).build()).build());
            AppHost.settle();
        }
        // The kitchen row comes second; it still reads "Connect", and Cast stays shown for the
        // connected device.
        List<View> devices = rows(dialog.getWindow().getDecorView(), R.id.rv_device_list);
        assertEquals("Kitchen TV", text(devices.get(1), R.id.tv_device_name));
        assertEquals("Connect", text(devices.get(1), R.id.tv_device_brand));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_cast).getVisibility());
    }

    @Test
    public void castSendsThePlayingVideoFromTheAppsServer() throws Exception {
        // b is the middle video, so it is not simply the list's first item.
        CastingActivity screen = cast(b);
        // the device fetched the video's URL from the app's web server and got the file's bytes
        assertEquals(url(b), CastReceiverDevice.lastUrl);
        // 206 means the receiver asked with a Range header and got partial content.
        assertEquals(206, CastReceiverDevice.lastStatus);
        assertArrayEquals(Files.readAllBytes(b.toPath()), CastReceiverDevice.lastBody);
        assertEquals("b.mp4", text(screen.getWindow().getDecorView(), R.id.tvVideoTitle));
        // The 10-second video's duration is shown as 00:10.
        assertEquals("00:10", screen.endProgressView.getText().toString());

        // the progress follows the device
        AppHost.run(Duration.ofSeconds(3));
        // After 3 s of main-looper time the screen shows 00:03, and the seek bar, in milliseconds,
        // is within 500 of 3000.
        assertEquals("00:03", screen.currentProgressView.getText().toString());
        assertEquals(3000, screen.videoSeekBar.getProgress(), 500);
    }

    @Test
    public void playPauseStopsAndResumesTheDevice() throws Exception {
        CastingActivity screen = cast(a);
        AppHost.run(Duration.ofSeconds(2));
        screen.playPauseButton.performClick();
        assertFalse(device().isPlaying());
        // The position read while paused has to stay the same over the next 2 s.
        long at = device().getApproximateStreamPosition();
        AppHost.run(Duration.ofSeconds(2));
        assertEquals(at, device().getApproximateStreamPosition());

        screen.playPauseButton.performClick();
        assertTrue(device().isPlaying());
        AppHost.run(Duration.ofSeconds(1));
        // After resuming, one more second moves the position by 1000 ms, give or take 150.
        assertEquals(at + 1000, device().getApproximateStreamPosition(), 150);
    }

    @Test
    public void muteSilencesTheDevice() throws Exception {
        CastingActivity screen = cast(a);
        screen.muteButton.performClick();
        // Each tap on mute flips the session's mute state.
        assertTrue(CastManager.mCastSession.isMute());
        screen.muteButton.performClick();
        assertFalse(CastManager.mCastSession.isMute());
    }

    @Test
    public void seekBarSeeksTheDevice() throws Exception {
        CastingActivity screen = cast(a);
        SeekBar bar = screen.videoSeekBar;
        float y = bar.getHeight() / 2f;
        // x is 70% of the track between the paddings; for a 1000 px bar with 50 px padding on each
        // side, x = 50 + 900 * 0.7 = 680.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * 0.7f;
        long now = SystemClock.uptimeMillis();
        // Down, move and up at the same point make the bar jump there as a user change; with the
        // bar's range equal to the 10000 ms duration, 70% is 7000, give or take 200.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            bar.dispatchTouchEvent(event);
            event.recycle();
        }
        assertEquals(7000, bar.getProgress(), 200);
        // On release the device's position already equals the bar's progress.
        assertEquals(bar.getProgress(), device().getApproximateStreamPosition());
        // 600 ms gives the screen's progress refresh time to show 00:07.
        AppHost.run(Duration.ofMillis(600));
        assertEquals("00:07", screen.currentProgressView.getText().toString());
    }

    @Test
    public void nextAndPreviousCastTheNeighbours() throws Exception {
        CastingActivity screen = cast(a);
        screen.nextButton.performClick();
        devicePlays("b.mp4");
        assertEquals(url(b), CastReceiverDevice.lastUrl);
        AppHost.run(Duration.ofMillis(600));
        // The title follows the video being cast once the screen has refreshed.
        assertEquals("b.mp4", screen.titleView.getText().toString());

        screen.previousButton.performClick();
        devicePlays("a.mp4");
        assertEquals("a.mp4", screen.titleView.getText().toString());
        // nothing before the first
        CastReceiverDevice.lastUrl = null;
        screen.previousButton.performClick();
        AppHost.run(Duration.ofSeconds(1));
        // On the first video, previous loads nothing, even after 1 s.
        assertEquals(null, CastReceiverDevice.lastUrl);
    }

    @Test
    public void queueIsReorderedByDragAndPicksTheVideoToCast() throws Exception {
        CastingActivity screen = cast(a);
        screen.queueButton.performClick();
        AppHost.settle();
        Dialog queue = ShadowDialog.getLatestDialog();
        View root = queue.getWindow().getDecorView();
        List<View> rows = rows(root, R.id.rvTrack);
        assertEquals(Arrays.asList("a.mp4", "b.mp4", "c.mp4"), names(rows));
        // the video being cast stands out
        int current = screen.getResources().getColor(R.color.theme_updated);
        // The row of the video being cast is drawn in the theme_updated color.
        assertEquals(current, ((TextView) rows.get(0).findViewById(R.id.tvName)).getCurrentTextColor());

        // a's handle is dragged below c: the queue is b, c, a, and a stays the one being cast
        RecyclerView list = root.findViewById(R.id.rvTrack);
        View handle = rows.get(0).findViewById(R.id.btnMenu);
        // Events go to the list, so the handle's centre is turned into list coordinates by adding
        // the row's position.
        float x = rows.get(0).getLeft() + handle.getLeft() + handle.getWidth() / 2f;
        float y = rows.get(0).getTop() + rows.get(0).getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        touch(list, MotionEvent.ACTION_DOWN, x, y, now);
        // Twenty moves 16 ms apart carry the finger 2.2 row heights down, with the list laid out
        // after each step so it moves its rows as the drag goes; with 200 px rows each step is 22
        // px and the drag ends 440 px down, past c.
        for (int step = 1; step <= 20; step++) {
            touch(list, MotionEvent.ACTION_MOVE, x, y + step * rows.get(0).getHeight() * 2.2f / 20, now + step * 16);
            layOut(root);
        }
        touch(list, MotionEvent.ACTION_UP, x, y + rows.get(0).getHeight() * 2.2f, now + 400);
        AppHost.settle();
        rows = rows(root, R.id.rvTrack);
        assertEquals(Arrays.asList("b.mp4", "c.mp4", "a.mp4"), names(rows));
        // CAST_POS follows the video being cast, a, from index 0 to its new index 2.
        assertEquals(2, CastDialog.CAST_POS);

        // a tap on c casts c
        rows.get(1).performClick();
        // Tapping the second row, c, casts it, and CAST_POS becomes 1.
        devicePlays("c.mp4");
        assertEquals(url(c), CastReceiverDevice.lastUrl);
        assertEquals(1, CastDialog.CAST_POS);
    }

    @Test
    public void nearTheEndOfAVideoTheNextIsCast() throws Exception {
        CastingActivity screen = cast(a);
        // The device is sent to 7 s of the 10-second video.
        device().seek(7000);
        AppHost.run(Duration.ofMillis(1000));
        // About 8 s in, 2 s are left, so a is still the one playing.
        assertTrue(CastReceiverDevice.lastUrl.endsWith("/a.mp4"));
        // less than 1.5 s left: the next video goes to the device
        AppHost.run(Duration.ofMillis(1000));
        // About 9 s in, 1 s is left, which is under 1.5 s, so b is loaded and CAST_POS moves to 1.
        devicePlays("b.mp4");
        assertEquals(1, CastDialog.CAST_POS);
        AppHost.run(Duration.ofMillis(600));
        assertEquals("b.mp4", screen.titleView.getText().toString());
    }

    static List<String> names(List<View> rows) {
        List<String> names = new ArrayList<>();
        for (View row : rows) {
            names.add(text(row, R.id.tvName));
        }
        return names;
    }

    static void touch(View view, int action, float x, float y, long time) {
        // Each event uses one time as both its down time and its event time.
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void disconnectingInTheDialogEndsTheSession() throws Exception {
        cast(a);
        // back to the player: the device stops
        assertTrue(AppHost.back() instanceof VideoPlayerActivity);
        // Going back to the player ends the device's media: it stops playing and has no media
        // info.
        assertFalse(device().isPlaying());
        assertEquals(null, device().getMediaInfo());

        Dialog dialog = castDialog((VideoPlayerActivity) AppHost.top());
        View device = deviceRow(dialog);
        // The session outlives the cast screen, so the reopened dialog still shows the device as
        // connected.
        assertEquals("Connected", text(device, R.id.tv_device_brand));
        // Tapping a connected row disconnects it.
        device.performClick();
        AppHost.settle();
        // After disconnecting, no session is current, CastManager's stored session reports not
        // connected, and the row reads "Connect" again.
        assertEquals(null, CastContext.getSharedInstance().getSessionManager().getCurrentCastSession());
        assertFalse(CastManager.mCastSession.isConnected());
        assertEquals("Connect", text(deviceRow(dialog), R.id.tv_device_brand));
    }
}
