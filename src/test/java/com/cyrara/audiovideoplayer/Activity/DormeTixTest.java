/*
 * Robolectric tests that drive the audio cutter (DormeTixActivity) through its own UI. Each test
 * writes a tone WAV into a temporary media folder and opens the cutter, either from the home
 * screen's song popup or directly by intent. It then checks marker positions, time fields, zoom,
 * the played bytes, saved files and error alerts. setUp registers a ShadowAudioTrack listener that
 * appends every written buffer to played, so playback can be compared byte for byte with the
 * source file. All helpers work on AppHost's activity stack, and tearDown ends the app so each
 * test starts from the launcher.
 */
package com.cyrara.audiovideoplayer.Activity;

import static com.cyrara.audiovideoplayer.host.AppHost.popup;
import static com.cyrara.audiovideoplayer.host.AppHost.row;
import static com.cyrara.audiovideoplayer.host.AppHost.shown;
import static com.cyrara.audiovideoplayer.host.AppHost.tone;
import static com.cyrara.audiovideoplayer.host.AppHost.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicActivity;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicListHelper;
import com.cyrara.audiovideoplayer.dormeTix.WaveformView;
import com.cyrara.audiovideoplayer.host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import devicehost.MediaStoreProvider;

/** The audio cutter: opening a song from its popup, markers, zoom, playing, saving, and its rules. */
@RunWith(RobolectricTestRunner.class)
public class DormeTixTest {

    /**
     * JUnit gives each test a fresh directory through this rule and deletes it afterwards; the
     * media folder lives inside it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Set in setUp; song() writes its tones here, where the home screen's song list can pick them
     * up.
     */
    File media;
    /**
     * Grows for the whole test and is never cleared; playsAndPausesTheSelection compares its first
     * 4096 bytes with the WAV's data at the start marker.
     */
    final ByteArrayOutputStream played = new ByteArrayOutputStream();
    /**
     * Appends the whole buffer each time any AudioTrack writes, whatever its format.
     */
    final ShadowAudioTrack.OnAudioDataWrittenListener audio = (track, data, format) -> played.write(data, 0, data.length);

    @Before
    public void setUp() throws Exception {
        media = AppHost.mediaFolder(tmp);
        // Registered once per test so that this instance's played receives the audio.
        ShadowAudioTrack.addAudioDataListener(audio);
    }

    /** The app ends as the device ends it, so the next test starts afresh. */
    @After
    public void tearDown() {
        AppHost.finish();
    }

    /** A 440 Hz tone, 16-bit mono WAV at 44.1 kHz. */
    File song(String name, int seconds) throws Exception {
        return tone(new File(media, name), seconds);
    }

    /** The app's folder of cuts on the device's storage. */
    static File cutsFolder() {
        return AppHost.appFolder("AudioCutter");
    }

    /** From the launcher to the home screen, then the cut row of the song's popup. */
    static DormeTixActivity openFromPopup(String name) {
        // The cutter is reached the way a user reaches it: home screen, the song's row by its
        // shown name, its popup, then the cut entry.
        AppHost.home();
        popup(row(songs(), R.id.tvMusicName, name)).findViewById(R.id.llDormeTix).performClick();
        // settle returns the top activity, which must be the cutter; loaded then waits until the
        // song is decoded.
        return loaded((DormeTixActivity) AppHost.settle());
    }

    /** The cutter started on a file, as the popup starts it. */
    static DormeTixActivity open(File file) {
        // The path goes in DormeTixActivity.EXTRA_PATH, the same extra the popup sets. setup()
        // runs the activity up to resumed.
        Intent intent = new Intent(AppHost.app(), DormeTixActivity.class).putExtra(DormeTixActivity.EXTRA_PATH, file.getPath());
        // Pushing the controller on AppHost.stack lets top(), settle() and finish() see this
        // cutter as they see one opened from the popup.
        AppHost.stack.add(Robolectric.buildActivity(DormeTixActivity.class, intent).setup());
        return (DormeTixActivity) AppHost.top();
    }

    static DormeTixActivity loaded(DormeTixActivity cutter) {
        // The test fails unless, within until's wait, the waveform has its sound file and the end
        // marker has faded in. Reading positions before that would see an undecoded song.
        assertTrue(until(() -> cutter.waveformView.hasSoundFile() && cutter.endMarkerFadedIn));
        return cutter;
    }

    /** The home screen's song list. */
    static RecyclerView songs() {
        return AppHost.top().findViewById(R.id.rv_audio_list);
    }

    static double seconds(EditText field) {
        // Throws NumberFormatException on an empty or non-numeric field, which fails the test
        // rather than hiding a bad format.
        return Double.parseDouble(field.getText().toString());
    }

    /** Types a time into a field, as a user does (the field has the focus). */
    static void type(DormeTixActivity cutter, int field, String seconds) {
        EditText text = cutter.findViewById(field);
        // The focus is taken before the text changes and dropped after it, so the field sees both
        // a focused edit and a focus loss, as with typing; settle then runs whatever the cutter
        // posted.
        text.requestFocus();
        text.setText(seconds);
        text.clearFocus();
        AppHost.settle();
    }

    static void drag(View view, float from, float to) {
        long now = SystemClock.uptimeMillis();
        // Down at from, a single move to to, and up there, 50 ms apart at a fixed y of 10. The
        // view sees one jump of to minus from pixels; for example, 100 to 130 moves the start
        // marker from 0 to 30.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, to, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, to, 10, 0));
        AppHost.settle();
    }

    /** Two fingers moving apart on a view. */
    static void pinchOut(View view) {
        long now = SystemClock.uptimeMillis();
        // Pointer 0 keeps the default id 0 and pointer 1 gets id 1, so both fingers stay distinct
        // across the events.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        // Pointer 0 goes to x 10, 5, 0 while pointer 1 goes to 240, 300, 360. The gap grows from
        // 230 to 295 to 360 pixels, which is a pinch outward.
        float[][] steps = {{10, 240}, {5, 300}, {0, 360}};
        // The first finger comes down alone (one pointer, x 10) before the second joins.
        view.dispatchTouchEvent(event(now, MotionEvent.ACTION_DOWN, 1, ids, steps[0]));
        // The pointer index 1 is shifted into the action bits, so this ACTION_POINTER_DOWN names
        // the second finger.
        view.dispatchTouchEvent(event(now, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, ids, steps[0]));
        view.dispatchTouchEvent(event(now + 20, MotionEvent.ACTION_MOVE, 2, ids, steps[1]));
        view.dispatchTouchEvent(event(now + 40, MotionEvent.ACTION_MOVE, 2, ids, steps[2]));
        // The second finger lifts first, then ACTION_UP ends the gesture with one pointer at x 0.
        view.dispatchTouchEvent(event(now + 60, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, ids, steps[2]));
        view.dispatchTouchEvent(event(now + 60, MotionEvent.ACTION_UP, 1, ids, steps[2]));
        AppHost.settle();
    }

    /**
     * Builds a multi-touch event from the first pointers x values, with every y at 50.
     */
    public static MotionEvent event(long time, int action, int pointers, MotionEvent.PointerProperties[] ids, float[] xs) {
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 50;
        }
        // The down time is 100 ms before the event time. Meta state, buttons, device, edge flags,
        // source and flags are 0, and both precisions are 1.
        return MotionEvent.obtain(time - 100, time, action, pointers, ids, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** Saves the selection under a name through the save dialog. */
    static void save(DormeTixActivity cutter, String name) {
        cutter.findViewById(R.id.save).performClick();
        // The latest dialog is taken to be the save dialog that the click just opened. No settle
        // follows, so callers wait on its result with until.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_cut_name)).setText(name);
        dialog.findViewById(R.id.tv_cut_save).performClick();
    }

    static CharSequence alert() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // A dismissed earlier alert counts as none, so waits on alert() only pass for an alert
        // still on screen.
        return alert != null && alert.isShowing() ? shadowOf(alert).getMessage() : null;
    }

    @Test
    public void opensTheCutterOnASongFromItsPopup() throws Exception {
        song("song.wav", 10);
        DormeTixActivity cutter = openFromPopup("song.wav");
        assertEquals("song.wav", ((TextView) cutter.findViewById(R.id.tv_song_name)).getText().toString());
        WaveformView waveform = cutter.waveformView;
        // The scale equals the tone's 44.1 kHz sample rate.
        assertEquals(44100, waveform.scaleNumerator);
        // the whole song is selected, the markers at its ends and shown, the times in seconds
        assertEquals(0, cutter.startPosition);
        // After loading, the selection is the whole song: from 0 to the waveform's last pixel.
        assertEquals(waveform.maxPos(), cutter.endPosition);
        assertEquals(1f, cutter.startMarker.getAlpha(), 0);
        assertEquals(1f, cutter.endMarker.getAlpha(), 0);
        // The start field shows two decimals, so a position of 0 reads "0.00".
        assertEquals("0.00", ((EditText) cutter.findViewById(R.id.starttext)).getText().toString());
        assertEquals(10.0, seconds(cutter.findViewById(R.id.endtext)), 0.1);
        assertFalse(cutter.loaderDialog.dialog.isShowing());
    }

    @Test
    public void movesTheMarkersByDragAndTimeFieldsAndZooms() throws Exception {
        DormeTixActivity cutter = loaded(open(song("song.wav", 10)));
        WaveformView waveform = cutter.waveformView;
        drag(cutter.startMarker, 100, 130);
        // The start marker begins at 0, so the 30-pixel drag lands it at 30.
        assertEquals(30, cutter.startPosition);
        // The marker is translated so that its centre sits on the position: translationX is
        // position minus half its width.
        assertEquals(cutter.startPosition - cutter.startMarker.getWidth() / 2, cutter.startMarker.getTranslationX(), 0);
        assertTrue(((EditText) cutter.findViewById(R.id.starttext)).getText().toString().matches("\\d+\\.\\d\\d"));
        // The field is rounded to two decimals, hence the 0.005 tolerance.
        assertEquals(waveform.pixelsToSeconds(30), seconds(cutter.findViewById(R.id.starttext)), 0.005);

        type(cutter, R.id.starttext, "1");
        type(cutter, R.id.endtext, "4");
        assertEquals(waveform.secondsToPixels(1), cutter.startPosition);
        assertEquals(waveform.secondsToPixels(4), cutter.endPosition);

        // zooming in keeps the markers at their times, and so does turning the screen
        int level = waveform.getZoomLevel();
        int width = waveform.maxPos();
        pinchOut(waveform);
        // One pinch raises the zoom by one level, and the waveform doubles in width within a
        // pixel.
        assertEquals(level + 1, waveform.getZoomLevel());
        assertEquals(2 * width, waveform.maxPos(), 1);
        // Positions are rescaled with the zoom, so both markers still read 1 and 4 seconds to
        // within 0.05 s.
        assertEquals(1.0, waveform.pixelsToSeconds(cutter.startPosition), 0.05);
        assertEquals(4.0, waveform.pixelsToSeconds(cutter.endPosition), 0.05);
        // Adding the land qualifier and sending a configuration change to the top controller
        // mimics turning the device; 600 ms of clock lets posted work run.
        RuntimeEnvironment.setQualifiers("+land");
        AppHost.stack.get(AppHost.stack.size() - 1).configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        AppHost.run(Duration.ofMillis(600));
        // The waveform is read again from the cutter, as the change may have rebuilt it.
        assertEquals(level + 1, cutter.waveformView.getZoomLevel());
        assertEquals(1.0, seconds(cutter.findViewById(R.id.starttext)), 0.05);
        assertEquals(4.0, seconds(cutter.findViewById(R.id.endtext)), 0.05);
    }

    @Test
    public void markersStayBetweenTheSongsEndsAndEachOther() throws Exception {
        DormeTixActivity cutter = loaded(open(song("song.wav", 10)));
        int end = cutter.waveformView.maxPos();
        // Out-of-range times are clamped: -3 s becomes 0 and 60 s becomes the song's end.
        type(cutter, R.id.starttext, "-3");
        assertEquals(0, cutter.startPosition);
        type(cutter, R.id.endtext, "60");
        assertEquals(end, cutter.endPosition);
        type(cutter, R.id.endtext, "4");
        // A start of 7 s past an end of 4 s is held at the end marker.
        type(cutter, R.id.starttext, "7");
        assertEquals(cutter.endPosition, cutter.startPosition);
        type(cutter, R.id.starttext, "2");
        // Dragging the end marker far left stops it at the start marker (2 s), and its field
        // follows.
        drag(cutter.endMarker, 300, 0);
        assertEquals(cutter.startPosition, cutter.endPosition);
        assertEquals(2.0, seconds(cutter.findViewById(R.id.endtext)), 0.05);
    }

    @Test
    public void playsAndPausesTheSelection() throws Exception {
        File song = song("song.wav", 10);
        DormeTixActivity cutter = loaded(open(song));
        type(cutter, R.id.starttext, "2");
        View play = cutter.findViewById(R.id.play);
        play.performClick();
        assertTrue(cutter.playerActive);
        assertEquals("Pause", play.getContentDescription());
        // the sound starts at the start marker
        byte[] wav = Files.readAllBytes(song.toPath());
        // Bytes are decoded one char each, so indexOf gives the byte offset of the data chunk;
        // adding 8 skips its id and size. Then start ms × 44100 / 1000 samples × 2 bytes each
        // (16-bit mono) is added; for example, 2000 ms gives 176400 bytes.
        int from = new String(wav, 0, 200, "ISO-8859-1").indexOf("data") + 8
                + (int) ((long) cutter.waveformView.pixelsToMillis(cutter.startPosition) * 44100 / 1000) * 2;
        assertTrue(until(() -> played.size() >= 4096));
        // The first 4096 bytes played must match the file exactly from the start marker on.
        assertTrue(Arrays.equals(Arrays.copyOfRange(wav, from, from + 4096), Arrays.copyOf(played.toByteArray(), 4096)));
        play.performClick();
        assertFalse(cutter.playerActive);
        assertFalse(cutter.player.isPlaying());
        assertEquals("Play", play.getContentDescription());
    }

    @Test
    public void savesTheCutWhichIsListedWithTheSongsAndShared() throws Exception {
        song("song.wav", 10);
        DormeTixActivity cutter = openFromPopup("song.wav");
        type(cutter, R.id.starttext, "1");
        type(cutter, R.id.endtext, "4");
        save(cutter, "part");
        // The converting dialog shows once the save has finished; the file checks follow it.
        assertTrue(until(() -> cutter.dialogConverting != null && cutter.dialogConverting.isShowing()));
        File cut = new File(cutsFolder(), "part.mp3");
        assertTrue(cut.exists());
        // The selection was 1 to 4 s, so the cut lasts 3 s within 0.15 s.
        assertEquals(3.0, MediaStoreProvider.durationMs(cut) / 1000.0, 0.15);
        assertTrue(MusicListHelper.allSongs.stream().anyMatch(s -> s.getAudioPath().equals(cut.getPath())));
        // Exactly one MediaStore audio row has the cut's path in _data.
        try (Cursor c = AppHost.app().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id"}, "_data=?", new String[]{cut.getPath()}, null)) {
            assertEquals(1, c.getCount());
        }
        cutter.dialogConverting.findViewById(R.id.tv_okay).performClick();
        MusicActivity home = (MusicActivity) AppHost.settle();
        // Okay on the converting dialog ends the cutter and returns to the home screen.
        assertTrue(cutter.isDestroyed());

        // the cut shared from its popup
        AppHost.run(Duration.ofMillis(800));
        assertTrue(until(() -> shown(songs(), R.id.tvMusicName).contains("part")));
        popup(row(songs(), R.id.tvMusicName, "part")).findViewById(R.id.llShare).performClick();
        Intent chooser = shadowOf(AppHost.app()).getNextStartedActivity();
        // Sharing starts a chooser that wraps the send intent, whose stream list holds just the
        // cut.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        List<Uri> streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, streams.size());
        assertTrue(streams.get(0).toString().endsWith("part.mp3"));
    }

    @Test
    public void aNameTakenGetsANumberAndNoFreeNameIsAnError() throws Exception {
        File song = song("song.wav", 3);
        File folder = cutsFolder();
        folder.mkdirs();
        assertTrue(new File(folder, "part.mp3").createNewFile());
        DormeTixActivity cutter = loaded(open(song));
        // part.mp3 is taken, so the padded name with a slash is saved as part1.mp3. Its size above
        // 512 bytes shows real audio, unlike the empty placeholder.
        save(cutter, " pa/rt ");
        assertTrue(until(() -> cutter.dialogConverting != null));
        assertTrue(new File(folder, "part1.mp3").length() > 512);

        // With part and part1 to part99 all taken, the next save finds no free name and shows the
        // alert below.
        for (int i = 2; i < 100; i++) {
            assertTrue(new File(folder, "part" + i + ".mp3").createNewFile());
        }
        DormeTixActivity again = loaded(open(song));
        save(again, "part");
        assertTrue(until(() -> alert() != null));
        assertEquals("Unable to find unique filename", alert().toString());
    }

    @Test
    public void aBlankNameIsRefusedAndAWriteFailureIsShown() throws Exception {
        File song = song("song.wav", 3);
        DormeTixActivity cutter = loaded(open(song));
        save(cutter, "  ");
        // A blank name keeps the save dialog open and shows a toast.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Write a name to store", ShadowToast.getTextOfLatestToast());

        // the cuts folder is a file: neither the MP3 nor the WAV can be written
        assertTrue(cutsFolder().getParentFile().mkdirs() || cutsFolder().getParentFile().isDirectory());
        assertTrue(cutsFolder().createNewFile());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_cut_name)).setText("part");
        // The save dialog from the blank attempt is still open and is reused.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cut_save).performClick();
        assertTrue(until(() -> alert() != null));
        assertEquals(cutter.getString(R.string.write_error), alert().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        // Confirming the write error closes the cutter.
        assertTrue(cutter.isFinishing());
    }

    @Test
    public void songsItCannotReadEndInAnError() throws Exception {
        File flac = new File(media, "song.flac");
        // The audio is real, but the flac extension alone is refused, and the alert names it.
        tone(flac, 1);
        open(flac);
        assertTrue(until(() -> alert() != null));
        assertEquals(AppHost.app().getString(R.string.bad_extension_error) + " flac", alert().toString());

        File broken = new File(media, "broken.mp3");
        // An mp3 name with text content fails while decoding and gives read_error.
        Files.write(broken.toPath(), "not a song".getBytes());
        DormeTixActivity cutter = open(broken);
        // The flac alert can still be the latest, so the wait skips any alert mentioning flac.
        assertTrue(until(() -> alert() != null && !alert().toString().contains("flac")));
        assertEquals(AppHost.app().getString(R.string.read_error), alert().toString());
        assertNotNull(cutter.statusText);
        // The failure status is also shown in the info text.
        assertEquals(cutter.statusText, ((TextView) cutter.findViewById(R.id.info)).getText().toString());
    }
}
