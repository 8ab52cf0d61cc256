package com.cyrara.audiovideoplayer.Activity.EightDMusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicActivity;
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
import java.time.Duration;
import java.util.ArrayList;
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
        media = tmp.newFolder("media");
        AppHost.useMedia(media);
        AppHost.allowPermissions();
    }

    static void ffmpeg(String... args) throws Exception {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y"));
        command.addAll(Arrays.asList(args));
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
    }

    /** A sine tone of the given length, titled by its name. */
    static File song(File dir, String name, int seconds) throws Exception {
        File file = new File(dir, name);
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, "-metadata",
                "title=" + name, file.getPath());
        return file;
    }

    /** The app's 8D folder on the device's storage. */
    static File eightDFolder() {
        return new File(Environment.getExternalStorageDirectory() + "/Android/media/"
                + AppHost.app().getPackageName() + "/" + AppHost.app().getString(R.string.app_name) + "/EightDSong");
    }

    /**
     * A tap after the user has looked at the screen a moment: the ad step the app runs before
     * most screens takes one request per 700 ms of wall-clock time.
     */
    static void tap(View view) throws InterruptedException {
        Thread.sleep(800);
        view.performClick();
    }

    /** From the launcher to the home screen with the songs loaded, then its 8D card. */
    static EightDActivity open8D(int songs) throws InterruptedException {
        AppHost.launch();
        AppHost.run(Duration.ofSeconds(10));
        tap(AppHost.top().findViewById(R.id.llStart));
        boolean home = AppHost.waitFor(() -> AppHost.top() instanceof MusicActivity
                && MusicListHelper.allSongs.size() >= songs);
        assertTrue(AppHost.screen() + MusicListHelper.allSongs.size() + " songs", home);
        // the home screen's own ad step, half a second after the songs load, goes by
        AppHost.run(Duration.ofMillis(1500));
        tap(AppHost.top().findViewById(R.id.cv8D));
        return (EightDActivity) AppHost.settle();
    }

    /** The device ends the app's activities, so the next test starts afresh. */
    @After
    public void tearDown() {
        for (int i = AppHost.stack.size() - 1; i >= 0; i--) {
            if (!AppHost.stack.get(i).get().isDestroyed()) {
                AppHost.stack.get(i).pause().stop().destroy();
            }
        }
        AppHost.stack.clear();
    }

    static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvMusicName)).getText().toString());
        }
        return names;
    }

    static View row(RecyclerView list, String name) {
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tvMusicName)).getText().toString().equals(name)) {
                return row;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /** Convert, pick the given songs, go: back on the 8D screen with the conversion started. */
    static EightDActivity convert(EightDActivity eightD, String... names) throws InterruptedException {
        tap(eightD.findViewById(R.id.ivAddNew));
        SelectConvertingListActivity select = (SelectConvertingListActivity) AppHost.settle();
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
        EightDActivity eightD = open8D(2);
        RecyclerView list = eightD.findViewById(R.id.rvSelected);
        assertEquals(List.of("8D_old1.mp3"), rows(list));

        TextView search = eightD.findViewById(R.id.etSearch);
        search.setText("zzz");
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
        EightDActivity eightD = convert(open8D(2), "a.mp3", "b.mp3");
        String na = "8D_a" + eightD.getTimestamp() + ".mp3", nb = "8D_b" + eightD.getTimestamp() + ".mp3";
        assertEquals(List.of(na, nb), rows(eightD.findViewById(R.id.rvSelected)));
        assertTrue(AppHost.waitFor(() -> eightD.conversionId == -1));

        File ea = new File(eightDFolder(), na), eb = new File(eightDFolder(), nb);
        assertTrue(ea.length() > 0 && eb.length() > 0);
        assertFalse(Arrays.equals(Files.readAllBytes(a.toPath()), Files.readAllBytes(ea.toPath())));
        assertFalse(Arrays.equals(Files.readAllBytes(b.toPath()), Files.readAllBytes(eb.toPath())));
        assertEquals(List.of(na, nb), rows(eightD.findViewById(R.id.rvSelected)));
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
        EightDActivity eightD = open8D(2);
        tap(row(eightD.findViewById(R.id.rvSelected), "8D_a1.mp3"));
        Activity player = AppHost.settle();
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
        EightDActivity eightD = open8D(2);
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
        EightDActivity eightD = open8D(6);
        tap(eightD.findViewById(R.id.ivAddNew));
        SelectConvertingListActivity select = (SelectConvertingListActivity) AppHost.settle();
        select.findViewById(R.id.ivGo).performClick();
        assertEquals("Select audio to convert", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.settle() == select);

        RecyclerView list = select.findViewById(R.id.rv_select);
        for (int i = 1; i <= 6; i++) {
            row(list, "s" + i + ".mp3").performClick();
        }
        assertEquals("You can't convert more than 5 audio at once", ShadowToast.getTextOfLatestToast());
        assertEquals(5, select.convertAdapter.filteredList.size());
        assertEquals(View.GONE, row(list, "s6.mp3").findViewById(R.id.ivSelected).getVisibility());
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
        EightDActivity eightD = open8D(2);
        tap(eightD.findViewById(R.id.ivAddNew));
        SelectConvertingListActivity select = (SelectConvertingListActivity) AppHost.settle();
        row(select.findViewById(R.id.rv_select), "a.mp3").performClick();
        row(select.findViewById(R.id.rv_select), "b.mp3").performClick();
        assertTrue(a.delete());
        select.findViewById(R.id.ivGo).performClick();
        AppHost.settle();

        assertTrue(AppHost.waitFor(() -> eightD.conversionId == -1));
        File[] made = eightDFolder().listFiles();
        assertEquals(0, made == null ? 0 : made.length);
        assertEquals(List.of(), rows(eightD.findViewById(R.id.rvSelected)));
        tap(eightD.findViewById(R.id.ivAddNew));
        assertTrue(AppHost.settle() instanceof SelectConvertingListActivity);
    }

    @Test
    public void cancellingStopsFfmpegAndLeaves() throws Exception {
        File longSong = new File(media, "long.mp3");
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=1200", "-ac", "1", "-ar", "8000", "-b:a", "8k",
                longSong.getPath());
        EightDActivity eightD = convert(open8D(1), "long.mp3");
        String out = "8D_long" + eightD.getTimestamp() + ".mp3";
        assertTrue(ffmpegRunning(out));

        eightD.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.llYes).performClick();
        AppHost.settle();
        assertTrue(eightD.isFinishing());
        assertTrue(AppHost.waitFor(() -> !ffmpegRunning(out) && eightD.conversionId == -1));
        for (MusicModel song : MusicListHelper.allSongs) {
            assertFalse(song.getAudioPath().endsWith(out));
        }
    }

    static boolean ffmpegRunning(String output) {
        return ProcessHandle.allProcesses().anyMatch(p -> p.info().commandLine().orElse("").contains(output));
    }
}
