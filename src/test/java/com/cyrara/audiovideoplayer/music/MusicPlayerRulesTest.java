/*
 * Checks the playback rules that live in MusicPlayerManager's static state: how next and previous
 * treat the ends of the list, what a song's end plays, shuffle, and the sleep timer. The full
 * player is reached through MusicPlayerTest.play, and the album screen's bottom sheet is reached
 * from the home screen. Each test taps views, lets the app run for a set span, and then reads
 * playlist, currentIndex, repeatMode, mediaPlayer and savedPosition. The four fixture songs sit in
 * the list as alpha, Bravo, Charlie, Delta, so Delta is last and alpha is first. The helpers
 * queue, timeDialog and type are shared by the tests.
 */
package com.cyrara.audiovideoplayer.music;

import static com.cyrara.audiovideoplayer.host.AppHost.row;
import static com.cyrara.audiovideoplayer.host.AppHost.tapThroughAd;
import static com.cyrara.audiovideoplayer.host.AppHost.text;
import static com.cyrara.audiovideoplayer.music.MusicHome.tab;
import static com.cyrara.audiovideoplayer.music.PlayerHelp.current;
import static com.cyrara.audiovideoplayer.music.PlayerHelp.playing;
import static com.cyrara.audiovideoplayer.music.PlayerHelp.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicActivity;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicPlayerActivity;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.SubMusicListActivity;
import com.cyrara.audiovideoplayer.Enum.MusicRepeatMode;
import com.cyrara.audiovideoplayer.Fragment.MusicFragment.AlbumFragment;
import com.cyrara.audiovideoplayer.Model.MusicModel;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager;
import com.cyrara.audiovideoplayer.View.BottomSheetBehaviourView;
import com.cyrara.audiovideoplayer.host.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The rules playback rests on: next and previous at the ends of the list in each repeat mode, what
 * a song's end plays, shuffle, and the sleep timer's time fields and its end.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayerRulesTest {

    @After
    public void tearDown() {
        AppHost.finish();
    }

    /**
     * Returns the song names of MusicPlayerManager.playlist in its current order, which shuffle
     * changes; an empty playlist gives an empty list.
     */
    static List<String> queue() {
        List<String> names = new ArrayList<>();
        for (MusicModel song : MusicPlayerManager.playlist) {
            names.add(song.getAudioName());
        }
        return names;
    }

    @Test
    public void nextAndPrevious_atTheEndsOfTheList_wrapOnlyWithRepeatAll() throws Exception {
        // Delta.mp3 is the last of the four songs, so next and previous here test both wrapping
        // edges.
        MusicPlayerActivity player = MusicPlayerTest.play("Delta.mp3");
        View next = player.findViewById(R.id.ivExpendNext);
        View previous = player.findViewById(R.id.ivExpendPrevious);
        View repeat = player.findViewById(R.id.ivExpendRepeat);

        // repeat off: next on the last song keeps it playing where it is
        MediaPlayer same = MusicPlayerManager.mediaPlayer;
        // assertSame on the MediaPlayer shows that no new player was made for the song.
        press(next);
        assertEquals("Delta.mp3", current());
        assertSame(same, MusicPlayerManager.mediaPlayer);
        assertTrue(playing());

        // The repeat button cycles None, RepeatList, Repeat, None. In RepeatList, next wraps from
        // Delta to alpha and previous wraps back.
        press(repeat);
        assertEquals(MusicRepeatMode.RepeatList, MusicPlayerManager.repeatMode);
        press(next);
        assertEquals("alpha.mp3", current());
        assertEquals("alpha.mp3", text(player, R.id.tvExpendName));
        press(previous);
        assertEquals("Delta.mp3", current());

        // repeat one: no wrapping either way
        press(repeat);
        assertEquals(MusicRepeatMode.Repeat, MusicPlayerManager.repeatMode);
        press(next);
        assertEquals("Delta.mp3", current());
        // This press turns repeat off again. The three presses of previous then walk Delta,
        // Charlie, Bravo, alpha, and a fourth finds nothing before alpha and stays put.
        press(repeat);
        press(previous);
        press(previous);
        press(previous);
        assertEquals("alpha.mp3", current());
        press(previous);
        assertEquals("alpha.mp3", current());
    }

    @Test
    public void songEnd_repeatOneReplaysIt_otherwiseTheNextPlays_andTheLastOneStops() throws Exception {
        // Charlie.mp3 is second to last, so its end must move on to Delta.mp3; the 1200 ms wait
        // has to cover the rest of Charlie.
        MusicPlayerActivity player = MusicPlayerTest.play("Charlie.mp3");
        AppHost.run(Duration.ofMillis(1200));
        assertEquals("Delta.mp3", current());
        assertTrue(playing());

        // Two presses go from None through RepeatList to Repeat.
        press(player.findViewById(R.id.ivExpendRepeat));
        press(player.findViewById(R.id.ivExpendRepeat));
        assertEquals(MusicRepeatMode.Repeat, MusicPlayerManager.repeatMode);
        MediaPlayer first = MusicPlayerManager.mediaPlayer;
        // In Repeat, the song's end plays Delta again on a new MediaPlayer instance; assertNotSame
        // tells this apart from playback that simply kept going.
        AppHost.run(Duration.ofMillis(2200));
        assertEquals("Delta.mp3", current());
        assertNotSame(first, MusicPlayerManager.mediaPlayer);
        assertTrue(playing());

        // A third press turns repeat off, so the end of the last song stops playback and leaves
        // Delta current.
        press(player.findViewById(R.id.ivExpendRepeat));
        assertEquals(MusicRepeatMode.None, MusicPlayerManager.repeatMode);
        AppHost.run(Duration.ofMillis(2200));
        assertEquals("Delta.mp3", current());
        assertFalse(playing());
    }

    @Test
    public void shuffle_keepsTheSongOn_andTurningItOffRestoresTheListOrder() throws Exception {
        MusicPlayerActivity player = MusicPlayerTest.play("Bravo.mp3");
        // Bravo.mp3 is index 1 in this order, which the currentIndex check after shuffle is turned
        // off relies on.
        List<String> sorted = List.of("alpha.mp3", "Bravo.mp3", "Charlie.mp3", "Delta.mp3");
        // Repeat is set to RepeatList first, so the shuffle press can be seen to replace it.
        press(player.findViewById(R.id.ivExpendRepeat));
        press(player.findViewById(R.id.ivExpendShuffle));
        assertEquals(MusicRepeatMode.Shuffle, MusicPlayerManager.repeatMode);
        // shuffle replaces a repeat mode
        assertFalse(player.findViewById(R.id.ivExpendRepeat).isSelected());
        assertEquals("Bravo.mp3", current());
        // Sorting a copy case-insensitively shows the shuffled queue still holds exactly the four
        // songs, whatever order shuffle chose.
        List<String> shuffled = new ArrayList<>(queue());
        shuffled.sort(String.CASE_INSENSITIVE_ORDER);
        assertEquals(sorted, shuffled);

        // Turning shuffle off gives None, not the RepeatList set before it. currentIndex 1 points
        // back at Bravo in the restored order.
        press(player.findViewById(R.id.ivExpendShuffle));
        assertEquals(MusicRepeatMode.None, MusicPlayerManager.repeatMode);
        assertEquals(sorted, queue());
        assertEquals(1, MusicPlayerManager.currentIndex);
    }

    /**
     * ShadowDialog.getLatestDialog returns the most recently shown dialog, so the press must open
     * one for the result to be the time dialog.
     */
    static Dialog timeDialog(View setButton) {
        press(setButton);
        return ShadowDialog.getLatestDialog();
    }

    static void type(Dialog dialog, int id, String digit) {
        ((EditText) dialog.findViewById(id)).setText(digit);
    }

    @Test
    public void sleepTimer_twoDigitsPerUnit_anEmptyDigitIsZero_andNoDigitAsksForATime() throws Exception {
        MusicPlayerActivity player = MusicPlayerTest.play("Bravo.mp3");
        // Opens the sleep timer panel of the full player before its Set button is used.
        press(player.findViewById(R.id.llSleepTimer));
        Dialog dialog = timeDialog(player.findViewById(R.id.tvSetTime));
        // OK with every field empty shows a toast and keeps the dialog open, so no timer starts.
        press(dialog.findViewById(R.id.tvSetTimeOk));
        assertEquals("Enter Time.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // Each unit has a tens field and a ones field, and savedPosition holds the length in
        // milliseconds. Minute ones 2 and seconds tens 3 give 2 x 60 000 + 30 x 1 000 = 150 000,
        // with the blank fields counted as 0.
        type(dialog, R.id.minute_second_et, "2");
        type(dialog, R.id.second_first_et, "3");
        press(dialog.findViewById(R.id.tvSetTimeOk));
        assertFalse(dialog.isShowing());
        assertEquals(150_000L, MusicPlayerManager.savedPosition);

        // Reset stops it; then a lone first hour digit reads as tens
        press(player.findViewById(R.id.tvSetTime));
        assertEquals("Set", text(player, R.id.tvSetTime));
        assertEquals(0L, MusicPlayerManager.savedPosition);
        dialog = timeDialog(player.findViewById(R.id.tvSetTime));
        // Hour tens 1 alone gives 10 hours: 10 x 3 600 000 = 36 000 000 ms.
        type(dialog, R.id.hour_first_et, "1");
        press(dialog.findViewById(R.id.tvSetTimeOk));
        assertEquals(10 * 3600_000L, MusicPlayerManager.savedPosition);
    }

    @Test
    public void sleepTimer_onTheSheet_endsPlaybackOnlyIfPlaying_andResetCancelsIt() throws Exception {
        MusicPlayerTest.play("Bravo.mp3");
        // Back returns to home. From there the Album tab's Xray album opens a
        // SubMusicListActivity, whose bottom sheet has its own sleep timer controls.
        MusicActivity home = (MusicActivity) AppHost.back();
        tab(home, "Album");
        SubMusicListActivity album = (SubMusicListActivity) tapThroughAd(row(AlbumFragment.albumRecycler, R.id.tvAlbumName, "Xray"));
        AppHost.run(Duration.ofMillis(100));
        BottomSheetBehaviourView sheet = album.getBottomSheet();
        press(sheet.findViewById(R.id.llSleepTimer));

        // a timer that ends while paused leaves the player paused
        Dialog dialog = timeDialog(sheet.findViewById(R.id.tvSetTime));
        // Seconds ones 1 gives a 1000 ms timer.
        type(dialog, R.id.second_second_et, "1");
        press(dialog.findViewById(R.id.tvSetTimeOk));
        assertEquals(1000L, MusicPlayerManager.savedPosition);
        // Playback is paused before the timer runs out. After 1200 ms the timer has ended,
        // savedPosition is 0 and the button reads Set again, yet playback does not restart.
        press(sheet.findViewById(R.id.ivCollapsedPlayPause));
        assertFalse(playing());
        AppHost.run(Duration.ofMillis(1200));
        assertFalse(playing());
        assertEquals(0L, MusicPlayerManager.savedPosition);
        assertEquals("Set", text(sheet, R.id.tvSetTime));

        // Reset cancels a running timer: playback goes on past its time
        press(sheet.findViewById(R.id.ivCollapsedPlayPause));
        // A new 1 s timer starts with the song playing. 300 ms in, the button reads Reset, and
        // pressing it turns it back to Set; after 1300 ms in all, past the 1 s, the song still
        // plays.
        dialog = timeDialog(sheet.findViewById(R.id.tvSetTime));
        type(dialog, R.id.second_second_et, "1");
        press(dialog.findViewById(R.id.tvSetTimeOk));
        AppHost.run(Duration.ofMillis(300));
        assertEquals("Reset", text(sheet, R.id.tvSetTime));
        press(sheet.findViewById(R.id.tvSetTime));
        assertEquals("Set", text(sheet, R.id.tvSetTime));
        AppHost.run(Duration.ofMillis(1000));
        assertTrue(playing());
    }
}
