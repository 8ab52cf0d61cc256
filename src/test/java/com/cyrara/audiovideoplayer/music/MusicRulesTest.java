/*
 * Checks the music library's rules through the running app: which audio files make it into the
 * library, how playlist names are checked when a playlist is created or renamed, how favourites
 * are added and removed, and how album search behaves when nothing matches. Each test builds the
 * music home with MusicHome.start, and tearDown ends the host afterwards. The helpers renameField
 * and update drive the playlist rename dialog, so one dialog can be tried with several names in a
 * row, and a null error means the name was accepted.
 */
package com.cyrara.audiovideoplayer.music;

import static com.cyrara.audiovideoplayer.host.AppHost.row;
import static com.cyrara.audiovideoplayer.host.AppHost.shown;
import static com.cyrara.audiovideoplayer.host.AppHost.tap;
import static com.cyrara.audiovideoplayer.host.AppHost.until;
import static com.cyrara.audiovideoplayer.music.MusicHome.song;
import static com.cyrara.audiovideoplayer.music.MusicHome.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicActivity;
import com.cyrara.audiovideoplayer.Fragment.MusicFragment.AllMusicFragment;
import com.cyrara.audiovideoplayer.Fragment.MusicFragment.PlaylistFragment;
import com.cyrara.audiovideoplayer.Model.MusicModel;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.ConstantFavorite;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicListHelper;
import com.cyrara.audiovideoplayer.host.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The rules the music jobs rest on: which files are listed, playlist names, favourites, search. */
@RunWith(RobolectricTestRunner.class)
public class MusicRulesTest {

    /**
     * Runs after every test, even one that failed, so each test's host is ended before the next
     * test starts.
     */
    @After
    public void tearDown() {
        AppHost.finish();
    }

    @Test
    public void library_leavesOutClipsOf100msOrLessAndFilesGoneFromDisk() throws Exception {
        MusicActivity home = MusicHome.start();
        // the 50 ms tick.wav is in the media store but not in the library
        try (Cursor store = home.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            // The media store holds five audio rows while the library list below keeps four, so
            // the store's count alone does not decide what is listed.
            assertEquals(5, store.getCount());
        }
        assertEquals(4, MusicListHelper.allSongs.size());
        // The file is removed from disk only; the sort tap that follows refreshes the shown list,
        // and the expected names prove Bravo drops out while the other three keep the order this
        // sort gives them.
        assertTrue(song("Music/Bravo.mp3").delete());
        tap(home.findViewById(R.id.ivSortTime));
        assertEquals(List.of("Charlie.mp3", "Delta.mp3", "alpha.mp3"), shown(AllMusicFragment.audioRecyclerView, R.id.tvMusicName));
    }

    /**
     * Needs the Playlist tab to be showing a row with this exact name; it opens that row's popup,
     * taps edit and returns the name field of the dialog that tap just opened.
     */
    static EditText renameField(String name) {
        View menu = AppHost.popup(row(PlaylistFragment.playlistRecycler, R.id.tvPlaylistName, name));
        tap(menu.findViewById(R.id.ivEdit));
        return ShadowDialog.getLatestDialog().findViewById(R.id.etPlaylistName);
    }

    /**
     * Returns the error the field shows after one confirm tap, or null when the new name was
     * taken.
     */
    static CharSequence update(EditText field, String name) {
        // Clears any error left by an earlier attempt, so a null result can only mean this attempt
        // passed.
        field.setError(null);
        field.setText(name);
        // The confirm button sits in the same dialog as the field, so it is found from the root of
        // the field's own view tree.
        tap(((View) field.getParent()).getRootView().findViewById(R.id.tvCreateNew));
        return field.getError();
    }

    @Test
    public void playlistNames_blankSameOrTakenAreRefused_deleteRemovesOnlyThatPlaylist() throws Exception {
        MusicActivity home = MusicHome.start();
        tab(home, "Playlist");
        MusicLibraryTest.createPlaylist("Road");
        MusicLibraryTest.createPlaylist("rock");
        // a taken name is refused when creating too, whatever its case
        MusicLibraryTest.createPlaylist("ROAD");
        // The create dialog stays open when its name is refused, so its field still carries the
        // error.
        EditText createField = ShadowDialog.getLatestDialog().findViewById(R.id.etPlaylistName);
        assertEquals("Already Exist.", createField.getError().toString());
        // Dismissed so that the next getLatestDialog call returns the rename dialog and not this
        // one.
        ShadowDialog.getLatestDialog().dismiss();

        EditText field = renameField("Road");
        // A name made only of spaces counts as blank.
        assertEquals("Please enter name.", update(field, "   ").toString());
        // Keeping the playlist's current name is refused with its own message, apart from the
        // blank case.
        assertEquals("Please enter new name.", update(field, "Road").toString());
        // "Rock" differs from the existing "rock" only in case and is still refused as taken.
        assertEquals("Already Exist.", update(field, "Rock").toString());
        // The same field takes all four tries in turn; only "Rain" clears validation, and the list
        // then shows it in place of "Road".
        assertNull(update(field, "Rain"));
        assertEquals(List.of("Rain", "rock"), shown(PlaylistFragment.playlistRecycler, R.id.tvPlaylistName));

        // The popup's delete item opens a confirm dialog, and the row is removed only after that
        // dialog's own delete button is tapped.
        tap(AppHost.popup(row(PlaylistFragment.playlistRecycler, R.id.tvPlaylistName, "rock")).findViewById(R.id.ivDelete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ivDelete));
        assertEquals(List.of("Rain"), shown(PlaylistFragment.playlistRecycler, R.id.tvPlaylistName));
    }

    @Test
    public void favourites_addOnceRemoveAndForgetFilesGoneFromDisk() throws Exception {
        Activity home = MusicHome.start();
        // Indexes 1 and 2 of the loaded library; the later deletion of Charlie.mp3 shows which
        // file the second one points at.
        MusicModel bravo = MusicListHelper.allSongs.get(1);
        MusicModel charlie = MusicListHelper.allSongs.get(2);
        ConstantFavorite.addFavorite(home, bravo);
        // A second add of the same song shows a toast and stores nothing, so the count stays 1.
        ConstantFavorite.addFavorite(home, bravo);
        assertEquals("Already Exist", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ConstantFavorite.loadFavorites(home).size());
        ConstantFavorite.addFavorite(home, charlie);
        ConstantFavorite.removeFavorite(home, bravo);
        // Compared by audio path, so the test does not depend on how MusicModel defines equality.
        assertEquals(List.of(charlie.getAudioPath()), paths(ConstantFavorite.loadFavorites(home)));
        assertTrue(song("Music/Charlie.mp3").delete());
        // Loading favourites again leaves out a favourite whose file no longer exists on disk.
        assertEquals(List.of(), ConstantFavorite.loadFavorites(home));
    }

    /**
     * Turns songs into their audio paths, keeping the list's order, so lists can be compared as
     * plain strings.
     */
    static List<String> paths(List<MusicModel> songs) {
        return songs.stream().map(MusicModel::getAudioPath).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void search_withNoMatchShowsNoData_backClearsTheQueryFirst() throws Exception {
        MusicActivity home = MusicHome.start();
        tab(home, "Album");
        // Album rows open behind an ad, so the tap goes through AppHost.tapThroughAd, which hands
        // back the album screen.
        Activity sub = AppHost.tapThroughAd(row(com.cyrara.audiovideoplayer.Fragment.MusicFragment.AlbumFragment.albumRecycler,
                R.id.tvAlbumName, "Zulu"));
        // The tap returns the activity it started, here the search screen.
        Activity search = tap(sub.findViewById(R.id.ivSearch));
        MusicLibraryTest.type(search, "zzz");
        // The search list updates after a delay, so the test waits until it is empty instead of
        // checking at once.
        until(() -> shown(search.findViewById(R.id.rvSearch), R.id.tvMusicName).isEmpty());
        assertEquals(View.VISIBLE, search.findViewById(R.id.tvNoDataFound).getVisibility());

        // The first back stays on the search screen and only empties the query.
        assertEquals(search, AppHost.back());
        assertEquals("", AppHost.text(search, R.id.etSearch));
        // With the query cleared, the search lists the album's single song again, so the search
        // covers only this album.
        until(() -> shown(search.findViewById(R.id.rvSearch), R.id.tvMusicName).equals(List.of("Delta.mp3")));
        assertEquals(View.GONE, search.findViewById(R.id.tvNoDataFound).getVisibility());
        // The second back leaves the search and returns to the album screen.
        assertEquals(sub, AppHost.back());
    }
}
