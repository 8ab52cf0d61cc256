/*
 * Robolectric tests of the 8D screen (EightDActivity) and its song picker
 * (SelectConvertingListActivity). Tones are made in a temporary media folder or straight in the
 * app's EightDSong folder, and the 8D screen is reached from home through tapThroughAd. The tests
 * check listing and search, conversion output, playing a result, the row menu, the five-song
 * limit, a failed conversion and cancelling. Conversions run as real ffmpeg processes, found by
 * their command line in ffmpegRunning. The tests wait for conversionId to be -1 as the sign that
 * no conversion is running, and tearDown ends the app after each test.
 */
package com.cyrara.audiovideoplayer.Activity.EightDMusic;

import static com.cyrara.audiovideoplayer.host.AppHost.shown;
import static com.cyrara.audiovideoplayer.host.AppHost.tapThroughAd;
import static com.cyrara.audiovideoplayer.host.AppHost.tone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicPlayerActivity;
import com.cyrara.audiovideoplayer.Model.MusicModel;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicListHelper;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicPlayerManager;
import com.cyrara.audiovideoplayer.host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** The 8D screen: its list, converting songs through ffmpeg, playing a result, its row menu. */
@RunWith(RobolectricTestRunner.class)
public class EightDTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    File media;

    @Before
    public void setUp() throws Exception {
        media = AppHost.mediaFolder(tmp);
    }

    /** A tone of the given length, titled by its name. */
    static File song(File dir, String name, int seconds) throws Exception {
        // The title metadata equals the file name, so the row text the tests look for is the name
        // they chose.
        return tone(new File(dir, name), seconds, "-metadata", "title=" + name);
    }

    /** The app's 8D folder on the device's storage. */
    static File eightDFolder() {
        return AppHost.appFolder("EightDSong");
    }

    /** From the launcher to the home screen with the songs loaded, then its 8D card. */
    static EightDActivity open8D() {
        // The 8D card is tapped through the interstitial step; the activity that results must be
        // the 8D screen.
        return (EightDActivity) tapThroughAd(AppHost.home().findViewById(R.id.cv8D));
    }

    /** The device ends the app's activities, so the next test starts afresh. */
    @After
    public void tearDown() {
        AppHost.finish();
    }

    static List<String> rows(RecyclerView list) {
        return shown(list, R.id.tvMusicName);
    }

    static View row(RecyclerView list, String name) {
        return AppHost.row(list, R.id.tvMusicName, name);
    }

    /** Convert, pick the given songs, go: back on the 8D screen with the conversion started. */
    static EightDActivity convert(EightDActivity eightD, String... names) {
        // Rows are clicked to select them, then Go; settle must return the 8D screen, showing the
        // picker has closed.
        SelectConvertingListActivity select = (SelectConvertingListActivity) tapThroughAd(eightD.findViewById(R.id.ivAddNew));
        for (String name : names) {
            row(select.findViewById(R.id.rv_select), name).performClick();
        }
        select.findViewById(R.id.ivGo).performClick();
        assertTrue(AppHost.settle() == eightD);
        return eightD;
    }

    @Test
    public void opens8DListingConvertedSongsWithSearchAndClear() throws Exception {
        song(media, "a.mp3", 2);
        File folder = eightDFolder();
        folder.mkdirs();
        song(folder, "8D_old1.mp3", 2);
        EightDActivity eightD = open8D();
        RecyclerView list = eightD.findViewById(R.id.rvSelected);
        // Only files in the 8D folder are listed; a.mp3 in the media folder is not.
        assertEquals(List.of("8D_old1.mp3"), rows(list));

        TextView search = eightD.findViewById(R.id.etSearch);
        search.setText("zzz");
        // A search matching nothing empties the list and shows the clear button. Clearing empties
        // the text and brings the row back, with waitFor allowing the filter time.
        assertTrue(AppHost.waitFor(() -> rows(list).isEmpty()));
        assertEquals(View.VISIBLE, eightD.findViewById(R.id.ivClear).getVisibility());
        eightD.findViewById(R.id.ivClear).performClick();
        assertEquals("", search.getText().toString());
        assertTrue(AppHost.waitFor(() -> rows(list).equals(List.of("8D_old1.mp3"))));
    }

    @Test
    public void convertsTwoSongsInto8DFilesThatAreListed() throws Exception {
        File a = song(media, "a.mp3", 3);
        File b = song(media, "b.mp3", 3);
        EightDActivity eightD = convert(open8D(), "a.mp3", "b.mp3");
        // Each output is named 8D_ plus the source's base name, the screen's timestamp and .mp3.
        // Both rows are listed in pick order even before ffmpeg finishes.
        String na = "8D_a" + eightD.getTimestamp() + ".mp3", nb = "8D_b" + eightD.getTimestamp() + ".mp3";
        assertEquals(List.of(na, nb), rows(eightD.findViewById(R.id.rvSelected)));
        assertTrue(AppHost.waitFor(() -> eightD.conversionId == -1));

        File ea = new File(eightDFolder(), na), eb = new File(eightDFolder(), nb);
        assertTrue(ea.length() > 0 && eb.length() > 0);
        // Each output differs from its source, so the file was converted, not copied.
        assertFalse(Arrays.equals(Files.readAllBytes(a.toPath()), Files.readAllBytes(ea.toPath())));
        assertFalse(Arrays.equals(Files.readAllBytes(b.toPath()), Files.readAllBytes(eb.toPath())));
        assertEquals(List.of(na, nb), rows(eightD.findViewById(R.id.rvSelected)));
        // Once done, no row still carries the "Converting..." marker.
        for (MusicModel row : eightD.songAdapter.items) {
            assertFalse("Converting...".equals(row.getPineApple()));
        }
    }

    @Test
    public void playsAConvertedSong() throws Exception {
        song(media, "a.mp3", 2);
        File folder = eightDFolder();
        folder.mkdirs();
        File converted = song(folder, "8D_a1.mp3", 2);
        EightDActivity eightD = open8D();
        // Tapping a converted row opens the full player with that file current and playing.
        Activity player = tapThroughAd(row(eightD.findViewById(R.id.rvSelected), "8D_a1.mp3"));
        assertTrue(player instanceof MusicPlayerActivity);
        assertEquals(converted.getAbsolutePath(),
                MusicPlayerManager.playlist.get(MusicPlayerManager.currentIndex).getAudioPath());
        assertTrue(MusicPlayerManager.mediaPlayer.isPlaying());
    }

    @Test
    public void rowMenuOpensTheSongPopup() throws Exception {
        song(media, "a.mp3", 2);
        File folder = eightDFolder();
        folder.mkdirs();
        song(folder, "8D_a1.mp3", 2);
        EightDActivity eightD = open8D();
        row(eightD.findViewById(R.id.rvSelected), "8D_a1.mp3").findViewById(R.id.ivMenu).performClick();
        PopupWindow popup = shadowOf(AppHost.app()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        assertNotNull(popup.getContentView().findViewById(R.id.llInfo));
    }

    @Test
    public void atMostFiveSongsArePickedAndAnEmptyPickIsRefused() throws Exception {
        for (int i = 1; i <= 6; i++) {
            song(media, "s" + i + ".mp3", 1);
        }
        EightDActivity eightD = open8D();
        SelectConvertingListActivity select = (SelectConvertingListActivity) tapThroughAd(eightD.findViewById(R.id.ivAddNew));
        // Go with nothing picked shows a toast and leaves the picker open.
        select.findViewById(R.id.ivGo).performClick();
        assertEquals("Select audio to convert", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.settle() == select);

        RecyclerView list = select.findViewById(R.id.rv_select);
        for (int i = 1; i <= 6; i++) {
            row(list, "s" + i + ".mp3").performClick();
        }
        // The sixth pick is refused with a toast, five stay selected, and s6 shows no tick.
        assertEquals("You can't convert more than 5 audio at once", ShadowToast.getTextOfLatestToast());
        assertEquals(5, select.convertAdapter.filteredList.size());
        assertEquals(View.GONE, row(list, "s6.mp3").findViewById(R.id.ivSelected).getVisibility());
        // Unpicking s1 frees a place, so s6 can now be picked and the count stays 5.
        row(list, "s1.mp3").performClick();
        row(list, "s6.mp3").performClick();
        assertEquals(5, select.convertAdapter.filteredList.size());
        assertEquals(View.VISIBLE, row(list, "s6.mp3").findViewById(R.id.ivSelected).getVisibility());
        assertEquals(View.GONE, row(list, "s1.mp3").findViewById(R.id.ivSelected).getVisibility());
    }

    @Test
    public void aFailedConversionStopsTheQueue() throws Exception {
        File a = song(media, "a.mp3", 2);
        song(media, "b.mp3", 2);
        EightDActivity eightD = open8D();
        SelectConvertingListActivity select = (SelectConvertingListActivity) tapThroughAd(eightD.findViewById(R.id.ivAddNew));
        row(select.findViewById(R.id.rv_select), "a.mp3").performClick();
        row(select.findViewById(R.id.rv_select), "b.mp3").performClick();
        // a.mp3 is deleted after it is picked, so its conversion fails; b.mp3 is then not
        // converted either.
        assertTrue(a.delete());
        select.findViewById(R.id.ivGo).performClick();
        AppHost.settle();

        assertTrue(AppHost.waitFor(() -> eightD.conversionId == -1));
        File[] made = eightDFolder().listFiles();
        // listFiles gives null when the folder was never made, which counts as no files.
        assertEquals(0, made == null ? 0 : made.length);
        assertEquals(List.of(), rows(eightD.findViewById(R.id.rvSelected)));
        // The add button still opens the picker after the failure.
        tapThroughAd(eightD.findViewById(R.id.ivAddNew));
        assertTrue(AppHost.settle() instanceof SelectConvertingListActivity);
    }

    @Test
    public void cancellingStopsFfmpegAndLeaves() throws Exception {
        File longSong = new File(media, "long.mp3");
        // A 20-minute mono 8 kHz tone at 8 kbit/s keeps ffmpeg busy long enough to cancel, while
        // staying small.
        tone(longSong, 1200, "-ac", "1", "-ar", "8000", "-b:a", "8k");
        EightDActivity eightD = convert(open8D(), "long.mp3");
        String out = "8D_long" + eightD.getTimestamp() + ".mp3";
        assertTrue(ffmpegRunning(out));

        // Back asks for confirmation; Yes ends the screen, the ffmpeg process and the conversion.
        eightD.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.llYes).performClick();
        AppHost.settle();
        assertTrue(eightD.isFinishing());
        assertTrue(AppHost.waitFor(() -> !ffmpegRunning(out) && eightD.conversionId == -1));
        // The cancelled output is not added to the song list.
        for (MusicModel song : MusicListHelper.allSongs) {
            assertFalse(song.getAudioPath().endsWith(out));
        }
    }

    static boolean ffmpegRunning(String output) {
        // Processes whose command line cannot be read count as empty and never match.
        return ProcessHandle.allProcesses().anyMatch(p -> p.info().commandLine().orElse("").contains(output));
    }
}
