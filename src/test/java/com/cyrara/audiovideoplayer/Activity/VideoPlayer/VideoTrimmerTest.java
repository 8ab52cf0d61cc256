package com.cyrara.audiovideoplayer.Activity.VideoPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.cyrara.audiovideoplayer.Fragment.VideoFragment.AllVideoFragment;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.host.AppHost;
import com.cyrara.audiovideoplayer.videocutter.MusicPlayerVideoTrimmer;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.task.VideoCutter;
import app.video.popup.VideoUtilsKt;
import devicehost.MediaStoreProvider;
import trimmer.TrimListener;

/**
 * Trimming a video: its popup's Trim opens the trimmer, the handles choose a part, Save cuts it
 * into the app's VideoCutter folder, and the cut plays in the trimmed-video viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTrimmerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    File media;

    @Before
    public void setUp() throws Exception {
        media = AppHost.mediaFolder(tmp);
    }

    /** A 10-second video, 10 frames a second, with a key frame every gop frames. */
    static File video(File dir, String name, int gop) throws Exception {
        File file = AppHost.video(new File(dir, name), 10, "-g", String.valueOf(gop));
        AppHost.retrieverReads(file);
        return file;
    }

    static double seconds(File file) {
        return MediaStoreProvider.durationMs(file) / 1000.0;
    }

    /** The cut decodes from end to end. */
    static void assertDecodes(File file) throws Exception {
        AppHost.ffmpeg("-xerror", "-i", file.getPath(), "-f", "null", "-");
    }

    static File cutterFolder() {
        return AppHost.appFolder("VideoCutter");
    }

    /** The row showing name in the video list, once it is listed. */
    static View row(String name) {
        AppHost.until(() -> AppHost.shown(AllVideoFragment.recyclerView, R.id.tvMusicName).contains(name));
        return AppHost.row(AllVideoFragment.recyclerView, R.id.tvMusicName, name);
    }

    /** From the launcher to the video list, then the video's row menu and its Trim. */
    static VideoTrimmerActivity openTrimmer(File video) throws Exception {
        AppHost.videoList();
        Activity top = AppHost.tapThroughAd(AppHost.popup(row(video.getName())).findViewById(R.id.pop_up_cut_linear));
        assertTrue(top instanceof VideoTrimmerActivity);
        return (VideoTrimmerActivity) top;
    }

    /** The trimmer with its video prepared by the device. */
    static MusicPlayerVideoTrimmer trimmerOn(File video) throws Exception {
        MusicPlayerVideoTrimmer trimmer = openTrimmer(video).getVideoTrimmer();
        AppHost.prepare(trimmer.videoView);
        AppHost.settle();
        return trimmer;
    }

    static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger put on view at x, moved to toX and lifted. */
    static void drag(View view, float x, float toX) {
        touch(view, MotionEvent.ACTION_DOWN, x);
        for (int step = 1; step <= 5; step++) {
            touch(view, MotionEvent.ACTION_MOVE, x + (toX - x) * step / 5);
        }
        touch(view, MotionEvent.ACTION_UP, toX);
        AppHost.settle();
    }

    static float thumb(View view) {
        return 16 * view.getResources().getDisplayMetrics().density;
    }

    /** The middle of a handle of the range bar: 0 the start handle, 1 the end handle. */
    static float handleX(MusicPlayerVideoTrimmer trimmer, int index) {
        View bar = trimmer.rangeBar;
        float thumb = thumb(bar);
        float track = bar.getWidth() - 2 * thumb;
        int position = index == 0 ? trimmer.startPosition : trimmer.endPosition;
        return thumb + position * track / trimmer.duration + (index == 0 ? -thumb / 2 : thumb / 2);
    }

    /** Drags a handle to the given position in milliseconds. */
    static void moveHandle(MusicPlayerVideoTrimmer trimmer, int index, int toMs) {
        View bar = trimmer.rangeBar;
        float from = handleX(trimmer, index);
        float track = bar.getWidth() - 2 * thumb(bar);
        int position = index == 0 ? trimmer.startPosition : trimmer.endPosition;
        drag(bar, from, from + (toMs - position) * track / trimmer.duration);
    }

    /** Save with a name: the name dialog, its export button once wired, the "trimming" dialog. */
    static Dialog save(MusicPlayerVideoTrimmer trimmer, String name) {
        trimmer.findViewById(R.id.trimmer_save).performClick();
        Dialog nameDialog = trimmer.nameDialog;
        assertTrue(nameDialog.isShowing());
        assertTrue(AppHost.waitFor(() -> trimmer.exportButton.hasOnClickListeners()));
        trimmer.videoNameInput.setText(name);
        trimmer.exportButton.performClick();
        return nameDialog;
    }

    @Test
    public void trimmerChoosesAPartAndPlaysWithinIt() throws Exception {
        File video = video(media, "v.mp4", 10);
        MusicPlayerVideoTrimmer trimmer = trimmerOn(video);
        assertEquals(0, trimmer.startPosition);
        assertEquals(10000, trimmer.endPosition);

        moveHandle(trimmer, 0, 2000);
        moveHandle(trimmer, 1, 6000);
        assertEquals(2000, trimmer.startPosition, 60);
        assertEquals(6000, trimmer.endPosition, 60);
        assertEquals(VideoCutter.formatTime(trimmer.startPosition) + " sec - " + VideoCutter.formatTime(trimmer.endPosition)
                + " sec", trimmer.timeFrameText.getText().toString());
        // the video stands at the part's start
        assertEquals(trimmer.startPosition, trimmer.videoView.getCurrentPosition());

        // play; the controls show pause, which pauses
        trimmer.playButton.performClick();
        assertTrue(trimmer.videoView.isPlaying());
        trimmer.surfaceView.performClick();
        assertEquals(View.VISIBLE, trimmer.pauseButton.getVisibility());
        trimmer.pauseButton.performClick();
        assertFalse(trimmer.videoView.isPlaying());
        assertEquals(View.VISIBLE, trimmer.playButton.getVisibility());

        // played on to the part's end, it stops; a tap on the video plays it from the start again
        trimmer.playButton.performClick();
        trimmer.videoView.seekTo(trimmer.endPosition + 100);
        AppHost.run(Duration.ofMillis(1500));
        assertFalse(trimmer.videoView.isPlaying());
        touch(trimmer.videoView, MotionEvent.ACTION_DOWN, 10);
        touch(trimmer.videoView, MotionEvent.ACTION_UP, 10);
        AppHost.run(Duration.ofMillis(500));
        assertTrue(trimmer.videoView.isPlaying());
        assertEquals(trimmer.startPosition, trimmer.videoView.getCurrentPosition());

        // the position bar seeks within the part only: before its start is its start
        View bar = trimmer.holderTopView;
        drag(bar, bar.getWidth() * 0.5f, bar.getWidth() * 0.4f);
        assertFalse(trimmer.videoView.isPlaying());
        assertEquals(4000, trimmer.videoView.getCurrentPosition(), 60);
        drag(bar, bar.getWidth() * 0.4f, bar.getWidth() * 0.05f);
        assertEquals(trimmer.startPosition, trimmer.videoView.getCurrentPosition(), 10);
    }

    @Test
    public void savingCutsThePartUnderItsName() throws Exception {
        File video = video(media, "v.mp4", 2);
        MusicPlayerVideoTrimmer trimmer = trimmerOn(video);
        moveHandle(trimmer, 0, 2000);
        moveHandle(trimmer, 1, 6000);

        // the name offered is the video's; an empty name is refused and the dialog stays
        Dialog nameDialog = save(trimmer, "  ");
        assertEquals("Enter Video Name", String.valueOf(trimmer.videoNameInput.getError()));
        assertTrue(nameDialog.isShowing());
        trimmer.videoNameInput.setText("clip");
        trimmer.exportButton.performClick();
        assertFalse(nameDialog.isShowing());
        assertTrue(MusicPlayerVideoTrimmer.progressDialog.isShowing());

        AppHost.run(Duration.ofSeconds(6));
        File cut = new File(cutterFolder(), "clip_VideoCutter.mp4");
        assertTrue(cut.exists());
        assertDecodes(cut);
        // 2 s to 6 s, widened to the key frames around it (one each 0.2 s)
        assertEquals(4.3, seconds(cut), 0.4);

        assertFalse(MusicPlayerVideoTrimmer.progressDialog.isShowing());
        Dialog saved = ShadowDialog.getLatestDialog();
        assertTrue(saved.isShowing());
        assertEquals("Path: " + cutterFolder(), ((TextView) saved.findViewById(R.id.tvTitle)).getText().toString());
        Activity screen = AppHost.top();
        saved.findViewById(R.id.tv_okay).performClick();
        AppHost.settle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFailedCutShowsTheErrorDialog() throws Exception {
        File video = video(media, "v.mp4", 10);
        MusicPlayerVideoTrimmer trimmer = trimmerOn(video);
        Activity screen = AppHost.top();
        assertTrue(video.delete());

        save(trimmer, "clip");
        AppHost.run(Duration.ofSeconds(1));
        assertFalse(MusicPlayerVideoTrimmer.progressDialog.isShowing());
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertFalse(new File(cutterFolder(), "clip_VideoCutter.mp4").exists());
        error.findViewById(R.id.tv_ok).performClick();
        AppHost.settle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theCutPlaysInTheViewerAndIsListed() throws Exception {
        File video = video(media, "v.mp4", 2);
        MusicPlayerVideoTrimmer trimmer = trimmerOn(video);
        moveHandle(trimmer, 0, 2000);
        moveHandle(trimmer, 1, 6000);
        save(trimmer, "clip");
        AppHost.run(Duration.ofSeconds(6));
        File cut = new File(cutterFolder(), "clip_VideoCutter.mp4");

        TrimmedVideoViewActivity viewer = (TrimmedVideoViewActivity) AppHost.tapThroughAd(
                ShadowDialog.getLatestDialog().findViewById(R.id.tv_open_with));
        AppHost.prepare(viewer.getVideoView());
        AppHost.settle();
        assertEquals(cut.getAbsolutePath(), viewer.videoFile.getAbsolutePath());
        assertEquals("clip_VideoCutter.mp4", viewer.nameText.getText().toString());
        assertTrue(viewer.getVideoView().isPlaying());
        assertEquals(TrimmedVideoViewActivity.formatTime(MediaStoreProvider.durationMs(cut)), viewer.endTimeText.getText().toString());

        // play and pause
        viewer.findViewById(R.id.iv_play_pause).performClick();
        assertFalse(viewer.getVideoView().isPlaying());
        viewer.findViewById(R.id.iv_play_pause).performClick();
        assertTrue(viewer.getVideoView().isPlaying());

        // share: the chooser, with the cut
        viewer.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(String.valueOf(send.getExtras()).contains("clip_VideoCutter.mp4"));

        // back, back: the video list lists the cut
        viewer.findViewById(R.id.iv_back).performClick();
        assertTrue(AppHost.settle() instanceof VideoTrimmerActivity);
        AppHost.back();
        assertTrue(AppHost.top() instanceof VideoListActivity);
        boolean listed = false;
        for (int i = 0; i < VideoUtilsKt.videos.size(); i++) {
            listed |= VideoUtilsKt.videos.get(i).getVideoPath().equals(cut.getAbsolutePath());
        }
        assertTrue(listed);
        assertNotNull(row(cut.getName()));
    }

    @Test
    public void cutsStartAndEndOnKeyFrames() throws Exception {
        // a key frame each second
        File video = video(media, "v.mp4", 10);
        Track track = MovieCreator.build(new FileDataSourceImpl(video)).getTracks().get(0);
        assertEquals(2.0, VideoCutter.findSyncTime(track, 2.5, false), 0.01);
        assertEquals(6.0, VideoCutter.findSyncTime(track, 5.5, true), 0.01);
        assertEquals(0.0, VideoCutter.findSyncTime(track, 0.5, false), 0.01);
        // no key frame after it: the last one
        assertEquals(9.0, VideoCutter.findSyncTime(track, 9.5, true), 0.01);
    }

    @Test
    public void anExistingNameGetsANumber() throws Exception {
        File video = video(media, "v.mp4", 10);
        List<Uri> cuts = new ArrayList<>();
        TrimListener listener = new TrimListener() {
            public void onTrimStarted() {
            }

            public void onTrimFinished(Uri uri) {
                cuts.add(uri);
            }

            public void onTrimCancelled() {
            }

            public void onMessage(String message) {
            }
        };
        File folder = tmp.newFolder("cuts");
        VideoCutter.cutVideoUnique("clip", video, folder + "/", 2000, 6000, listener, AppHost.app());
        VideoCutter.cutVideoUnique("clip", video, folder + "/", 2000, 6000, listener, AppHost.app());
        assertEquals(2, cuts.size());
        assertEquals(new File(folder, "clip_VideoCutter.mp4").getPath(), cuts.get(0).toString());
        String second = new File(cuts.get(1).toString()).getName();
        assertTrue(second, second.matches("clip_VideoCutter([1-9]|[1-7][0-9]|80)\\.mp4"));
        assertTrue(new File(folder, second).exists());
    }

    @Test
    public void handlesKeepInOrderWithinTheVideoAndTheLongestPart() throws Exception {
        File video = video(media, "v.mp4", 10);
        MusicPlayerVideoTrimmer trimmer = openTrimmer(video).getVideoTrimmer();
        // a longest part of 4 s is chosen around the middle
        trimmer.setMaxDuration(4);
        AppHost.prepare(trimmer.videoView);
        AppHost.settle();
        assertEquals(3000, trimmer.startPosition);
        assertEquals(7000, trimmer.endPosition);

        // the start handle stops at the video's start and pulls the end along
        moveHandle(trimmer, 0, -3000);
        assertEquals(0, trimmer.startPosition);
        assertEquals(4000, trimmer.endPosition, 1);
        // the end handle stops at the video's end and pulls the start along
        moveHandle(trimmer, 1, 15000);
        assertEquals(10000, trimmer.endPosition);
        assertEquals(6000, trimmer.startPosition, 1);
        // the start handle stops at the end handle
        moveHandle(trimmer, 0, 12000);
        assertEquals(10000, trimmer.startPosition, 1);

        // saved, a part under a second grows to one, here to the left as the video ends there
        trimmer.findViewById(R.id.trimmer_save).performClick();
        assertEquals(9000, trimmer.startPosition, 1);
        assertEquals(10000, trimmer.endPosition);
    }
}
