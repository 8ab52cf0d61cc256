package com.cyrara.audiovideoplayer.video;

import static com.cyrara.audiovideoplayer.Activity.DormeTixTest.event;
import static com.cyrara.audiovideoplayer.host.AppHost.row;
import static com.cyrara.audiovideoplayer.host.AppHost.tapThroughAd;
import static com.cyrara.audiovideoplayer.host.AppHost.text;
import static com.cyrara.audiovideoplayer.host.AppHost.until;
import static com.cyrara.audiovideoplayer.video.VideoHome.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.cyrara.audiovideoplayer.Activity.VideoPlayer.VideoListActivity;
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.VideoPlayerActivity;
import com.cyrara.audiovideoplayer.Fragment.VideoFragment.AllVideoFragment;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.host.AppHost;
import com.google.android.exoplayer2.SimpleExoPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Playing a video from the video list: ExoPlayer, the player's buttons and its touch gestures. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    @After
    public void tearDown() {
        AppHost.finish();
    }

    /** Opens the video home and plays the row with this name. */
    static VideoPlayerActivity play(String name) throws Exception {
        VideoHome.start();
        tapThroughAd(row(AllVideoFragment.recyclerView, R.id.tvMusicName, name));
        until(() -> AppHost.top() instanceof VideoPlayerActivity && VideoPlayerActivity.player.isPlaying());
        return (VideoPlayerActivity) AppHost.top();
    }

    static String playing() {
        return VideoPlayerActivity.player.getCurrentMediaItem().playbackProperties.uri.getLastPathSegment();
    }

    @Test
    public void tapOnARow_playsItWithPauseSeekNextAndPrevious() throws Exception {
        VideoPlayerActivity player = play("Beach.mp4");
        SimpleExoPlayer exo = VideoPlayerActivity.player;
        assertEquals("Beach.mp4", text(player, R.id.video_title_name_txt));
        assertEquals("Beach.mp4", playing());
        AppHost.run(Duration.ofSeconds(2));
        assertTrue(exo.getCurrentPosition() >= 1000);
        assertEquals(40000, exo.getDuration(), 200);

        press(player.findViewById(R.id.video_open_play_img));
        assertFalse(exo.getPlayWhenReady());
        // once the player thread has taken the pause, the position stands
        AppHost.run(Duration.ofMillis(300));
        assertFalse(exo.isPlaying());
        long at = exo.getCurrentPosition();
        AppHost.run(Duration.ofSeconds(1));
        assertEquals(at, exo.getCurrentPosition());
        // a drag of the seek bar while paused leaves it paused
        SeekBar bar = player.findViewById(R.id.video_open_seekbar);
        shadowOf(bar).getOnSeekBarChangeListener().onStartTrackingTouch(bar);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertFalse(exo.getPlayWhenReady());
        press(player.findViewById(R.id.video_open_play_img));
        assertTrue(exo.isPlaying());

        // +10 s
        at = exo.getCurrentPosition();
        press(player.findViewById(R.id.video_play_next_forward_img));
        assertTrue(exo.getCurrentPosition() >= at + 9000);

        // the next and the previous video of the list
        press(player.findViewById(R.id.video_open_next_img));
        until(() -> "Cat.mp4".equals(playing()) && VideoPlayerActivity.player.isPlaying());
        assertEquals("Cat.mp4", text(player, R.id.video_title_name_txt));
        press(player.findViewById(R.id.video_open_prev_img));
        until(() -> "Beach.mp4".equals(playing()) && VideoPlayerActivity.player.isPlaying());

        // at its end a video gives way to the next one
        VideoPlayerActivity.player.seekTo(39500);
        until(() -> "Cat.mp4".equals(playing()) && VideoPlayerActivity.player.isPlaying());
        assertEquals("Cat.mp4", text(player, R.id.video_title_name_txt));

        AppHost.run(Duration.ofSeconds(2));
        long left = VideoPlayerActivity.player.getCurrentPosition();
        AppHost.back();
        assertTrue(AppHost.top() instanceof VideoListActivity);
        // opened again, a video goes on from where it was left
        tapThroughAd(row(AllVideoFragment.recyclerView, R.id.tvMusicName, "Cat.mp4"));
        until(() -> AppHost.top() instanceof VideoPlayerActivity && VideoPlayerActivity.player.isPlaying());
        assertTrue(VideoPlayerActivity.player.getCurrentPosition() >= left - 500);
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        AppHost.settle();
    }

    /** Two fingers, the first still at x 100, the second moved in steps from one gap to another. */
    static void pinch(View view, int from, int to) {
        long now = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        view.dispatchTouchEvent(event(now, MotionEvent.ACTION_DOWN, 1, ids, new float[] {100}));
        for (int step = 0; step <= 10; step++) {
            int action = step == 0 ? MotionEvent.ACTION_POINTER_DOWN | second : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(event(now, action, 2, ids, new float[] {100, 100 + from + (to - from) * step / 10}));
        }
        view.dispatchTouchEvent(event(now, MotionEvent.ACTION_POINTER_UP | second, 2, ids, new float[] {100, 100 + to}));
        view.dispatchTouchEvent(event(now, MotionEvent.ACTION_UP, 1, ids, new float[] {100}));
    }

    /** A drag from one point to another: a first short move, then the rest in one. */
    static void drag(View view, float x1, float y1, float x2, float y2) {
        touch(view, MotionEvent.ACTION_DOWN, x1, y1);
        touch(view, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) / 100, y1 + (y2 - y1) / 100);
        touch(view, MotionEvent.ACTION_MOVE, x2, y2);
        touch(view, MotionEvent.ACTION_UP, x2, y2);
    }

    @Test
    public void gestures_tapLockAndSwipesForVolumeBrightnessAndSeek() throws Exception {
        VideoPlayerActivity player = play("Beach.mp4");
        View touch = player.findViewById(R.id.toucher);
        View bottom = player.findViewById(R.id.bottom_main_linear);
        View top = player.findViewById(R.id.top_relative);
        // the screen's width: the right half is volume's, the left half brightness's
        float w = touch.getWidth();
        assertTrue(w > 0);

        // controls hide 7 s after the start while the video plays; a tap shows them, the next hides them
        AppHost.run(Duration.ofMillis(7100));
        assertEquals(View.GONE, bottom.getVisibility());
        touch(touch, MotionEvent.ACTION_DOWN, 500, 800);
        touch(touch, MotionEvent.ACTION_UP, 500, 800);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertEquals(View.VISIBLE, top.getVisibility());
        touch(touch, MotionEvent.ACTION_DOWN, 500, 800);
        touch(touch, MotionEvent.ACTION_UP, 500, 800);
        assertEquals(View.GONE, bottom.getVisibility());

        // up on the right half: volume; the swipe length for the whole range is the widthmeasure
        // dimension, so 0.3 of it is 4.5 steps of 15, of which whole steps count
        AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        assertEquals(15, max);
        int range = player.getResources().getDimensionPixelSize(R.dimen.widthmeasure);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        player.volumeView.setProgress(2);
        drag(touch, 0.8f * w, 1000, 0.8f * w, 1000 - 0.3f * range);
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(6, player.volumeView.getProgress());
        assertEquals(View.VISIBLE, player.findViewById(R.id.volumecontainer).getVisibility());
        // past the top only the bar stops at its end; the stream keeps its last level
        drag(touch, 0.8f * w, 1000, 0.8f * w, 1000 - 2 * range);
        assertEquals(15, player.volumeView.getProgress());
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // straight after, down on the left half: brightness, the bar's level in fifteenths, and
        // not the volume; the overlays go 7 s after a swipe
        player.brightView.setProgress(10);
        drag(touch, 0.2f * w, 1000, 0.2f * w, 1000 + 0.3f * range);
        assertEquals(6, player.brightView.getProgress());
        assertEquals(6 / 15f, player.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(View.GONE, player.findViewById(R.id.volumecontainer).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.brightcontainer).getVisibility());
        AppHost.run(Duration.ofMillis(7100));
        assertEquals(View.GONE, player.findViewById(R.id.brightcontainer).getVisibility());

        // two fingers spread on the picture zoom it, the percentage shown; pinching back shrinks it
        View picture = player.findViewById(R.id.player);
        pinch(touch, 200, 600);
        float zoomed = picture.getScaleX();
        assertTrue(zoomed > 1);
        assertEquals((int) (zoomed * 1000 / 4.5f) + "%", text(player, R.id.aspecttext));
        pinch(touch, 600, 300);
        assertTrue(picture.getScaleX() < zoomed);

        // sideways: a swipe across the whole width moves a minute, so a quarter of it 15 s on,
        // paused while the finger is down
        VideoPlayerActivity.player.seekTo(2000);
        until(() -> VideoPlayerActivity.player.isPlaying());
        SeekBar seek = player.findViewById(R.id.video_open_seekbar);
        seek.setProgress(2000);
        touch(touch, MotionEvent.ACTION_DOWN, 0.25f * w, 1000);
        touch(touch, MotionEvent.ACTION_MOVE, 0.25f * w + w / 200, 1000);
        touch(touch, MotionEvent.ACTION_MOVE, 0.25f * w + w / 4, 1000);
        assertFalse(VideoPlayerActivity.player.getPlayWhenReady());
        assertEquals(17000, seek.getProgress());
        assertEquals(17000, VideoPlayerActivity.player.getCurrentPosition(), 150);
        touch(touch, MotionEvent.ACTION_UP, 0.25f * w + w / 4, 1000);
        assertTrue(VideoPlayerActivity.player.getPlayWhenReady());

        // locked: the controls go and swipes do nothing until the unlock button
        press(player.findViewById(R.id.video_play_lock_imf));
        View unlock = player.findViewById(R.id.video_open_unlock_img);
        assertEquals(View.GONE, bottom.getVisibility());
        assertEquals(View.VISIBLE, unlock.getVisibility());
        int volume = player.volumeView.getProgress();
        drag(touch, 0.8f * w, 1000, 0.8f * w, 1000 - range);
        assertEquals(volume, player.volumeView.getProgress());
        assertEquals(View.GONE, bottom.getVisibility());
        press(unlock);
        assertEquals(View.VISIBLE, bottom.getVisibility());
        assertEquals(View.GONE, unlock.getVisibility());
        drag(touch, 0.8f * w, 1000, 0.8f * w, 1000 + 0.3f * range);
        assertEquals(volume - 4, player.volumeView.getProgress());
    }
}
