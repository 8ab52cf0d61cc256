/*
 * Drives the music home screen the way a user would, through AppHost's taps, popups and list
 * reads, on four tagged songs that MusicHome.start copies onto the device's storage with modified
 * times set one minute apart. Each test starts the app itself, reaches a tab or sub screen, then
 * checks what its lists, dialogs, toasts and outgoing intents show. Lists are read from the music
 * fragments' static recycler views, and dialogs through Robolectric's latest dialog, so each check
 * must follow the tap that produced what it reads. The app is finished after every test.
 */
package com.cyrara.audiovideoplayer.music;

import static com.cyrara.audiovideoplayer.host.AppHost.popup;
import static com.cyrara.audiovideoplayer.host.AppHost.row;
import static com.cyrara.audiovideoplayer.host.AppHost.shown;
import static com.cyrara.audiovideoplayer.host.AppHost.tap;
import static com.cyrara.audiovideoplayer.host.AppHost.tapThroughAd;
import static com.cyrara.audiovideoplayer.host.AppHost.text;
import static com.cyrara.audiovideoplayer.host.AppHost.until;
import static com.cyrara.audiovideoplayer.music.MusicHome.song;
import static com.cyrara.audiovideoplayer.music.MusicHome.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.cyrara.audiovideoplayer.Activity.EightDMusic.EightDActivity;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicActivity;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicPlayerActivity;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.SearchMusicActivity;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.SubMusicListActivity;
import com.cyrara.audiovideoplayer.Activity.SettingActivity;
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.VideoListActivity;
import com.cyrara.audiovideoplayer.Fragment.MusicFragment.AlbumFragment;
import com.cyrara.audiovideoplayer.Fragment.MusicFragment.AllMusicFragment;
import com.cyrara.audiovideoplayer.Fragment.MusicFragment.ArtistFragment;
import com.cyrara.audiovideoplayer.Fragment.MusicFragment.FavoriteFragment;
import com.cyrara.audiovideoplayer.Fragment.MusicFragment.FolderFragment;
import com.cyrara.audiovideoplayer.Fragment.MusicFragment.PlaylistFragment;
import com.cyrara.audiovideoplayer.Fragment.MusicFragment.RecentPlayedFragment;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.host.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The music library's jobs from the home screen, on songs on the device's storage. */
@RunWith(RobolectricTestRunner.class)
public class MusicLibraryTest {

    /**
     * JUnit runs this after every test, failed ones included, so that the next test's
     * MusicHome.start launches the app again.
     */
    @After
    public void tearDown() {
        AppHost.finish();
    }

    /**
     * Reads the Songs tab through AllMusicFragment's static recycler view, returning the
     * tvMusicName text of each row in display order.
     */
    static List<String> songsTab() {
        return shown(AllMusicFragment.audioRecyclerView, R.id.tvMusicName);
    }

    /**
     * Robolectric keeps only the latest dialog, so this must be called right after the tap that
     * opens the wanted one.
     */
    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void songsTab_listsSortsAndSwitchesListAndGrid() throws Exception {
        MusicActivity home = MusicHome.start();
        // The default order ignores case: 'a' is 97 and 'B' is 66 in ASCII, so a case-sensitive
        // sort would put alpha last.
        assertEquals(List.of("alpha.mp3", "Bravo.mp3", "Charlie.mp3", "Delta.mp3"), songsTab());

        tap(home.findViewById(R.id.ivSortAToZ));
        // The first tap on the A-to-Z icon reverses the order and the second restores it.
        assertEquals(List.of("Delta.mp3", "Charlie.mp3", "Bravo.mp3", "alpha.mp3"), songsTab());
        tap(home.findViewById(R.id.ivSortAToZ));
        assertEquals(List.of("alpha.mp3", "Bravo.mp3", "Charlie.mp3", "Delta.mp3"), songsTab());
        // newest file first
        tap(home.findViewById(R.id.ivSortTime));
        // MusicHome.start copies Bravo, alpha, Delta, then Charlie, stamping each one minute
        // later, from 1_600_000_060_000 up to 1_600_000_240_000 ms, so Charlie is newest and Bravo
        // oldest; tick.wav is copied last but is absent from the expected list.
        assertEquals(List.of("Charlie.mp3", "Delta.mp3", "alpha.mp3", "Bravo.mp3"), songsTab());
        assertTrue(home.findViewById(R.id.ivSortTime).isSelected());
        // the date order is the library's own (by name, as loaded)
        tap(home.findViewById(R.id.ivSortCalender));
        assertEquals(List.of("alpha.mp3", "Bravo.mp3", "Charlie.mp3", "Delta.mp3"), songsTab());
        assertTrue(home.findViewById(R.id.ivSortCalender).isSelected());

        tap(home.findViewById(R.id.ivGrid));
        // Both layouts are read through GridLayoutManager; the grid has three columns and the list
        // is the same manager with one.
        assertEquals(3, ((GridLayoutManager) AllMusicFragment.audioRecyclerView.getLayoutManager()).getSpanCount());
        assertEquals(4, songsTab().size());
        tap(home.findViewById(R.id.ivList));
        assertEquals(1, ((GridLayoutManager) AllMusicFragment.audioRecyclerView.getLayoutManager()).getSpanCount());

        // turned, the screen is built again from its saved state, with its tabs
        AppHost.stack.get(AppHost.stack.size() - 1).recreate();
        // The top entry of AppHost.stack is the screen on show. Waiting rather than asserting once
        // gives the rebuilt screen time to fill its list again.
        until(() -> songsTab().size() == 4);
    }

    @Test
    public void homeCards_openSettings8DAndTheVideoHome() throws Exception {
        MusicActivity home = MusicHome.start();
        assertTrue(tap(home.findViewById(R.id.cvSetting)) instanceof SettingActivity);
        // Each card opens its screen on top of home, and going back returns that same home
        // instance.
        assertEquals(home, AppHost.back());
        assertTrue(tap(home.findViewById(R.id.cv8D)) instanceof EightDActivity);
        assertEquals(home, AppHost.back());
        assertTrue(tapThroughAd(home.findViewById(R.id.cvVideoPlayer)) instanceof VideoListActivity);
    }

    @Test
    public void albumArtistAndFolderTabs_openTheGroupsSongs() throws Exception {
        MusicActivity home = MusicHome.start();
        tab(home, "Album");
        // one row per album, in the order of each album's first song
        assertEquals(List.of("Yankee", "Xray", "Zulu"), shown(AlbumFragment.albumRecycler, R.id.tvAlbumName));
        Activity sub = tapThroughAd(row(AlbumFragment.albumRecycler, R.id.tvAlbumName, "Xray"));
        assertTrue(sub instanceof SubMusicListActivity);
        assertEquals("Album", text(sub, R.id.tvHeader));
        assertEquals("Xray", text(sub, R.id.tvSubText));
        // Xray holds Bravo and Charlie.
        assertEquals("2 Songs", text(sub, R.id.tvSongCount));
        assertEquals(List.of("Bravo.mp3", "Charlie.mp3"), shown(sub.findViewById(R.id.rvSubMusicList), R.id.tvMusicName));
        AppHost.back();

        tab(home, "Artist");
        sub = tapThroughAd(row(ArtistFragment.artistRecycler, R.id.tvArtistName, "Quebec"));
        assertEquals("Artist", text(sub, R.id.tvHeader));
        // Quebec groups alpha from Music with Delta from Other, so artist groups cross folders.
        assertEquals(List.of("alpha.mp3", "Delta.mp3"), shown(sub.findViewById(R.id.rvSubMusicList), R.id.tvMusicName));
        AppHost.back();

        tab(home, "Folder");
        // Folders are named by each song's parent folder under Songs.
        assertEquals(List.of("Music", "Other"), shown(FolderFragment.folderRecycler, R.id.tvFolderName));
        sub = tapThroughAd(row(FolderFragment.folderRecycler, R.id.tvFolderName, "Other"));
        assertEquals("Folder", text(sub, R.id.tvHeader));
        assertEquals(List.of("Delta.mp3"), shown(sub.findViewById(R.id.rvSubMusicList), R.id.tvMusicName));
        // Back from a sub screen lands on home, so no sub screens remain stacked above it.
        assertEquals(home, AppHost.back());
    }

    /**
     * Sets the query as if typed, then lets the app's pending work run before the caller checks
     * the results.
     */
    static void type(Activity search, String query) {
        ((EditText) search.findViewById(R.id.etSearch)).setText(query);
        AppHost.settle();
    }

    /**
     * Waits for an exact match, order included, because the filtered list may update after the
     * query changes.
     */
    static void untilShown(Activity screen, int listId, List<String> names) {
        until(() -> shown(screen.findViewById(listId), R.id.tvMusicName).equals(names));
    }

    @Test
    public void search_fromASongListAndFromHome_filtersAndClears() throws Exception {
        MusicActivity home = MusicHome.start();
        tab(home, "Album");
        Activity sub = tapThroughAd(row(AlbumFragment.albumRecycler, R.id.tvAlbumName, "Xray"));
        Activity search = tap(sub.findViewById(R.id.ivSearch));
        assertTrue(search instanceof SearchMusicActivity);
        // Opened from the album screen, search starts with only that album's two songs, not the
        // whole library.
        untilShown(search, R.id.rvSearch, List.of("Bravo.mp3", "Charlie.mp3"));
        type(search, "char");
        // The lower-case query still matches Charlie, so matching ignores case.
        untilShown(search, R.id.rvSearch, List.of("Charlie.mp3"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.ivClear).getVisibility());
        tap(search.findViewById(R.id.ivClear));
        // Clearing empties the field and brings back the album's full list.
        assertEquals("", text(search, R.id.etSearch));
        untilShown(search, R.id.rvSearch, List.of("Bravo.mp3", "Charlie.mp3"));
        tap(search.findViewById(R.id.ivBack));
        assertEquals(home, AppHost.back());

        // back on the home screen, the search icon shows now that songs are loaded
        search = tap(home.findViewById(R.id.ivSearch));
        untilShown(search, R.id.rvSearch, List.of("alpha.mp3", "Bravo.mp3", "Charlie.mp3", "Delta.mp3"));
        type(search, "DEL");
        untilShown(search, R.id.rvSearch, List.of("Delta.mp3"));
    }

    @Test
    public void favourite_fromTheSongPopup_addsAndRemoves() throws Exception {
        MusicActivity home = MusicHome.start();
        View menu = popup(row(AllMusicFragment.audioRecyclerView, R.id.tvMusicName, "Bravo.mp3"));
        // The popup's label depends on whether the song is already a favourite: Add to Favorite
        // before, Unfavorite after.
        assertEquals("Add to Favorite", ((TextView) menu.findViewById(R.id.tvFavorite)).getText().toString());
        tap(menu.findViewById(R.id.llFavourite));
        tab(home, "Favorite");
        assertEquals(List.of("Bravo.mp3"), shown(FavoriteFragment.favoriteRecycler, R.id.tvMusicName));

        menu = popup(row(FavoriteFragment.favoriteRecycler, R.id.tvMusicName, "Bravo.mp3"));
        assertEquals("Unfavorite", ((TextView) menu.findViewById(R.id.tvFavorite)).getText().toString());
        tap(menu.findViewById(R.id.llFavourite));
        assertEquals("Removed", ShadowToast.getTextOfLatestToast());
        // Unfavouriting from the Favorite tab removes the row at once and shows the no-data text.
        assertEquals(List.of(), shown(FavoriteFragment.favoriteRecycler, R.id.tvMusicName));
        assertEquals(View.VISIBLE, FavoriteFragment.noDataText.getVisibility());
    }

    @Test
    public void recentTab_showsPlayedSongAndClearsHistory() throws Exception {
        MusicActivity home = MusicHome.start();
        // Tapping a song row opens the player, and playing the song there is what puts it in the
        // recent list.
        Activity player = tapThroughAd(row(AllMusicFragment.audioRecyclerView, R.id.tvMusicName, "Bravo.mp3"));
        assertTrue(player instanceof MusicPlayerActivity);
        assertEquals(home, AppHost.back());
        tab(home, "Recently Played");
        // The recent list may fill after the tab is shown, hence the wait.
        until(() -> shown(RecentPlayedFragment.recentRecycler, R.id.tvMusicName).equals(List.of("Bravo.mp3")));

        tap(RecentPlayedFragment.clearHistoryText);
        // Clearing history asks first; delete_yes is the dialog's confirm button.
        tap(dialog().findViewById(R.id.delete_yes));
        assertEquals("Deleted all Recent Song!", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), shown(RecentPlayedFragment.recentRecycler, R.id.tvMusicName));
        assertEquals(View.VISIBLE, RecentPlayedFragment.noDataText.getVisibility());
    }

    /**
     * Uses PlaylistFragment's static views, so the Playlist tab must be shown before this is
     * called.
     */
    static void createPlaylist(String name) {
        tap(PlaylistFragment.addToPlaylistLayout);
        Dialog create = dialog();
        ((EditText) create.findViewById(R.id.etPlaylistName)).setText(name);
        tap(create.findViewById(R.id.tvCreateNew));
    }

    /**
     * Opens the popup of the named playlist row and returns one of its items by id.
     */
    static View playlistMenu(String name, int item) {
        View popupView = popup(row(PlaylistFragment.playlistRecycler, R.id.tvPlaylistName, name));
        return popupView.findViewById(item);
    }

    @Test
    public void playlists_createAddOpenRenameDelete() throws Exception {
        MusicActivity home = MusicHome.start();
        tab(home, "Playlist");
        createPlaylist("Road");
        assertEquals(List.of("Road"), shown(PlaylistFragment.playlistRecycler, R.id.tvPlaylistName));
        // A new playlist starts empty, and the count is worded "N Songs" even for 0 and 1.
        assertEquals(List.of("0 Songs"), shown(PlaylistFragment.playlistRecycler, R.id.tvPlaylisSize));

        tab(home, "Songs");
        View menu = popup(row(AllMusicFragment.audioRecyclerView, R.id.tvMusicName, "alpha.mp3"));
        tap(menu.findViewById(R.id.llAddToPlaylist));
        // Adding opens a dialog that lists the playlists; tapping one adds the song and shows the
        // toast.
        tap(row(dialog().findViewById(R.id.addToPlaylist), R.id.tvPlaylistName, "Road"));
        assertEquals("Added.", ShadowToast.getTextOfLatestToast());
        tab(home, "Playlist");
        assertEquals(List.of("1 Songs"), shown(PlaylistFragment.playlistRecycler, R.id.tvPlaylisSize));

        Activity sub = tapThroughAd(row(PlaylistFragment.playlistRecycler, R.id.tvPlaylistName, "Road"));
        assertEquals("Playlist", text(sub, R.id.tvHeader));
        assertEquals("Road", text(sub, R.id.tvSubText));
        assertEquals(List.of("alpha.mp3"), shown(sub.findViewById(R.id.rvSubMusicList), R.id.tvMusicName));
        AppHost.back();

        // Renaming opens the same dialog as creating, with the same etPlaylistName field and
        // tvCreateNew button.
        tap(playlistMenu("Road", R.id.ivEdit));
        Dialog rename = dialog();
        ((EditText) rename.findViewById(R.id.etPlaylistName)).setText("Trip");
        tap(rename.findViewById(R.id.tvCreateNew));
        assertEquals(List.of("Trip"), shown(PlaylistFragment.playlistRecycler, R.id.tvPlaylistName));
        // The rename keeps the playlist's song.
        assertEquals(List.of("1 Songs"), shown(PlaylistFragment.playlistRecycler, R.id.tvPlaylisSize));

        tap(playlistMenu("Trip", R.id.ivDelete));
        // The delete dialog's confirm has the same ivDelete id as the popup item that opened it.
        tap(dialog().findViewById(R.id.ivDelete));
        assertEquals("Deleted!", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), shown(PlaylistFragment.playlistRecycler, R.id.tvPlaylistName));
        assertEquals(View.VISIBLE, PlaylistFragment.noDataText.getVisibility());
    }

    @Test
    public void songPopup_infoShareAndDelete() throws Exception {
        MusicActivity home = MusicHome.start();
        tap(popup(row(AllMusicFragment.audioRecyclerView, R.id.tvMusicName, "Charlie.mp3")).findViewById(R.id.llInfo));
        Dialog info = dialog();
        assertEquals("Charlie.mp3", ((TextView) info.findViewById(R.id.tvMusicName)).getText().toString());
        assertEquals("Romeo", ((TextView) info.findViewById(R.id.tvMusicArtist)).getText().toString());
        // The format is the file's extension, dot included.
        assertEquals(".mp3", ((TextView) info.findViewById(R.id.tvFormat)).getText().toString());
        // The path shown is the song's full path on the device's storage.
        assertEquals(song("Music/Charlie.mp3").getPath(), ((TextView) info.findViewById(R.id.tvAudioPath)).getText().toString());
        tap(info.findViewById(R.id.tvCancel));
        assertFalse(info.isShowing());

        tap(popup(row(AllMusicFragment.audioRecyclerView, R.id.tvMusicName, "Charlie.mp3")).findViewById(R.id.llShare));
        // Share sends a chooser out of the app; AppHost.outside collects such intents, and the
        // last one is taken off the list here.
        Intent chooser = AppHost.outside.remove(AppHost.outside.size() - 1);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Even one song is shared with ACTION_SEND_MULTIPLE, its file in the EXTRA_STREAM list.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        Uri uri = share.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0);
        // The file goes out as a content URI under the app's provider authority, not as a file
        // path.
        assertEquals("com.cyrara.audiovideoplayer.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("Charlie.mp3"));

        tap(popup(row(AllMusicFragment.audioRecyclerView, R.id.tvMusicName, "Delta.mp3")).findViewById(R.id.llDelete));
        Dialog delete = dialog();
        assertEquals("Delta.mp3", ((TextView) delete.findViewById(R.id.tvName)).getText().toString());
        tap(delete.findViewById(R.id.ivDelete));
        // the system asks the user to confirm the delete; the user allows it
        AppHost.allowMediaRequest(home);
        // Only after the request is allowed is the file gone from storage.
        assertFalse(song("Other/Delta.mp3").exists());
        // The Songs tab drops Delta once the library reloads, which can happen after the file is
        // deleted, hence the wait.
        until(() -> songsTab().equals(List.of("alpha.mp3", "Bravo.mp3", "Charlie.mp3")));
        assertEquals("Audio Deleted!", ShadowToast.getTextOfLatestToast());

        // a second delete in the same run asks for its own file
        tap(popup(row(AllMusicFragment.audioRecyclerView, R.id.tvMusicName, "Bravo.mp3")).findViewById(R.id.llDelete));
        // The second delete goes through its own confirm dialog and its own system request.
        tap(dialog().findViewById(R.id.ivDelete));
        AppHost.allowMediaRequest(home);
        assertFalse(song("Music/Bravo.mp3").exists());
        // After both deletes only alpha and Charlie remain, still in name order.
        until(() -> songsTab().equals(List.of("alpha.mp3", "Charlie.mp3")));
    }
}
