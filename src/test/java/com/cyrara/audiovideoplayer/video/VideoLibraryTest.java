/*
 * Drives the video home screen built by VideoHome.start over four generated videos and checks the
 * All tab's sort buttons and list/grid switch, the folder tab's grouping and its search limited to
 * one folder, and where the home buttons lead. Rows are read from the fragments' static recycler
 * views with AppHost.shown. Where results arrive later, the tests wait with AppHost.until or
 * VideoHome.filtered instead of asserting straight away. tearDown ends the host after each test.
 */
package com.cyrara.audiovideoplayer.video;

import static com.cyrara.audiovideoplayer.host.AppHost.shown;
import static com.cyrara.audiovideoplayer.host.AppHost.tap;
import static com.cyrara.audiovideoplayer.host.AppHost.tapThroughAd;
import static com.cyrara.audiovideoplayer.host.AppHost.text;
import static com.cyrara.audiovideoplayer.host.AppHost.until;
import static com.cyrara.audiovideoplayer.video.VideoHome.filtered;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrara.audiovideoplayer.Activity.EightDMusic.EightDActivity;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicActivity;
import com.cyrara.audiovideoplayer.Activity.SettingActivity;
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.SearchVideoActivity;
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.SubVideoListActivity;
import com.cyrara.audiovideoplayer.Activity.VideoPlayer.VideoListActivity;
import com.cyrara.audiovideoplayer.Fragment.VideoFragment.AllVideoFragment;
import com.cyrara.audiovideoplayer.Fragment.VideoFragment.VideoFolderFragment;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.host.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The video home's jobs from the home screen's video card: the lists, folders, search and buttons. */
@RunWith(RobolectricTestRunner.class)
public class VideoLibraryTest {

    /**
     * Runs after every test, pass or fail, so the next test starts with a new host.
     */
    @After
    public void tearDown() {
        AppHost.finish();
    }

    /**
     * The names in the All tab, in the order they are shown.
     */
    static List<String> videosTab() {
        return shown(AllVideoFragment.recyclerView, R.id.tvMusicName);
    }

    @Test
    public void videosTab_listsSortsAndSwitchesListAndGrid() throws Exception {
        VideoListActivity home = VideoHome.start();
        // by name, ignoring case
        assertEquals(List.of("airport.mp4", "Beach.mp4", "Cat.mp4", "Dog.mp4"), videosTab());

        // Tapped while the list already runs A to Z, this button gives Z to A.
        tap(home.findViewById(R.id.ivSortAToZ));
        assertEquals(List.of("Dog.mp4", "Cat.mp4", "Beach.mp4", "airport.mp4"), videosTab());
        // longest first
        tap(home.findViewById(R.id.ivSortTime));
        // VIDEOS gives the lengths 40, 8, 6 and 4 seconds, so the order is Beach, Cat, airport,
        // Dog.
        assertEquals(List.of("Beach.mp4", "Cat.mp4", "airport.mp4", "Dog.mp4"), videosTab());
        // newest file first
        tap(home.findViewById(R.id.ivSortCalender));
        // start() sets each file's modified time one minute after the previous one in VIDEOS
        // order, so Dog is newest and Beach oldest.
        assertEquals(List.of("Dog.mp4", "airport.mp4", "Cat.mp4", "Beach.mp4"), videosTab());
        // After the other sorts, the same button gives A to Z again.
        tap(home.findViewById(R.id.ivSortAToZ));
        assertEquals(List.of("airport.mp4", "Beach.mp4", "Cat.mp4", "Dog.mp4"), videosTab());

        // The grid keeps the current order and only changes the span to 3.
        tap(home.findViewById(R.id.ivGrid));
        assertEquals(3, ((GridLayoutManager) AllVideoFragment.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(List.of("airport.mp4", "Beach.mp4", "Cat.mp4", "Dog.mp4"), videosTab());
        tap(home.findViewById(R.id.ivList));
        // List mode keeps a GridLayoutManager and sets its span to 1, so the cast holds in both
        // modes.
        assertEquals(1, ((GridLayoutManager) AllVideoFragment.recyclerView.getLayoutManager()).getSpanCount());

        // turned, the screen is built again from its saved state, with its list
        AppHost.stack.get(AppHost.stack.size() - 1).recreate();
        // The rebuilt screen fills its list later, so the test waits for the count rather than
        // checking at once.
        until(() -> videosTab().size() == 4);
    }

    @Test
    public void folderTab_groupsByFolderAndOpensOneWithItsSearch() throws Exception {
        VideoListActivity home = VideoHome.start();
        tap(home.findViewById(R.id.folder_txt));
        // The folder label moves the pager to its second page.
        assertEquals(1, home.viewPager.getCurrentItem());
        RecyclerView folders = VideoFolderFragment.folderRecycler;
        // a folder is its path: the two folders named Trip stay apart
        assertEquals(List.of("Trip", "Home", "Trip"), shown(folders, R.id.tvFolderName));
        // Trip holds Beach and airport, Home holds Cat, and Old/Trip holds Dog alone, which gives
        // 2, 1 and 1.
        assertEquals(List.of("2 Video", "1 Video", "1 Video"), shown(folders, R.id.tvSongCount));

        // Child 0 is the first Trip folder; the folder screen opens behind an ad, hence the wait
        // for it to come on top.
        tapThroughAd(folders.getChildAt(0));
        until(() -> AppHost.top() instanceof SubVideoListActivity);
        SubVideoListActivity folder = (SubVideoListActivity) AppHost.top();
        assertEquals("Folder", text(folder, R.id.tvHeader));
        assertEquals("Trip", text(folder, R.id.tvSubText));
        assertEquals("2 Videos", text(folder, R.id.tvSongCount));
        RecyclerView rows = folder.findViewById(R.id.rvSubMusicList);
        // Inside the folder, the names are ordered as in the All tab, by name ignoring case.
        assertEquals(List.of("airport.mp4", "Beach.mp4"), shown(rows, R.id.tvMusicName));

        // the folder's search looks through this folder only
        tap(folder.findViewById(R.id.ivSearch));
        assertTrue(AppHost.top() instanceof SearchVideoActivity);
        SearchVideoActivity search = (SearchVideoActivity) AppHost.top();
        RecyclerView found = search.findViewById(R.id.rvSearch);
        // Before any query, the search shows the folder's two videos and nothing from outside it.
        assertEquals(List.of("airport.mp4", "Beach.mp4"), shown(found, R.id.tvMusicName));
        ((EditText) search.findViewById(R.id.etSearch)).setText("  bea");
        AppHost.settle();
        // The leading spaces are removed from the field itself, not only from the query.
        assertEquals("bea", text(search, R.id.etSearch));
        // filtered polls until the background filter has published "Beach.mp4", or gives up after
        // about a hundred rounds.
        assertEquals(List.of("Beach.mp4"), filtered(found, R.id.tvMusicName, List.of("Beach.mp4")));
        // The clear button is shown only while the field holds text.
        assertEquals(View.VISIBLE, search.findViewById(R.id.ivClear).getVisibility());
        tap(search.findViewById(R.id.ivClear));
        assertEquals("", text(search, R.id.etSearch));
        assertEquals(View.GONE, search.findViewById(R.id.ivClear).getVisibility());
        // After clearing, the folder's full list comes back, again published from the filter
        // thread.
        assertEquals(List.of("airport.mp4", "Beach.mp4"), filtered(found, R.id.tvMusicName, List.of("airport.mp4", "Beach.mp4")));
        tap(search.findViewById(R.id.ivBack));
        assertTrue(AppHost.top() instanceof SubVideoListActivity);

        // the other Trip folder
        AppHost.back();
        // Child 2 is the Old/Trip folder, which shows only Dog and not the videos of the first
        // Trip.
        tapThroughAd(VideoFolderFragment.folderRecycler.getChildAt(2));
        until(() -> AppHost.top() instanceof SubVideoListActivity);
        assertEquals(List.of("Dog.mp4"), shown(AppHost.top().findViewById(R.id.rvSubMusicList), R.id.tvMusicName));
    }

    @Test
    public void homeButtons_searchSettings8DAndBack() throws Exception {
        VideoListActivity home = VideoHome.start();
        // Search from the home button covers all four videos.
        tap(home.findViewById(R.id.song_search_img));
        SearchVideoActivity search = (SearchVideoActivity) AppHost.top();
        RecyclerView found = search.findViewById(R.id.rvSearch);
        assertEquals(List.of("airport.mp4", "Beach.mp4", "Cat.mp4", "Dog.mp4"), shown(found, R.id.tvMusicName));
        ((EditText) search.findViewById(R.id.etSearch)).setText("zzz");
        AppHost.settle();
        // A query that matches nothing gives an empty list and shows the no-data text.
        assertEquals(List.of(), filtered(found, R.id.tvMusicName, List.of()));
        TextView noData = search.findViewById(R.id.tvNoDataFound);
        assertEquals("Video not found!", noData.getText().toString());
        assertEquals(View.VISIBLE, noData.getVisibility());
        // back first clears the query, then leaves
        AppHost.back();
        List<String> all = List.of("airport.mp4", "Beach.mp4", "Cat.mp4", "Dog.mp4");
        // The first back has cleared the query, so all four rows come back and the no-data text is
        // hidden.
        assertEquals(all, filtered(found, R.id.tvMusicName, all));
        assertEquals(View.GONE, noData.getVisibility());
        // The second back leaves the search screen.
        AppHost.back();
        assertTrue(AppHost.top() instanceof VideoListActivity);

        tap(home.findViewById(R.id.ivSetting));
        assertTrue(AppHost.top() instanceof SettingActivity);
        AppHost.back();
        // The 8D screen opens behind an ad, so the test waits for it before going back.
        tapThroughAd(home.findViewById(R.id.iv8D));
        until(() -> AppHost.top() instanceof EightDActivity);
        AppHost.back();
        assertTrue(AppHost.top() instanceof VideoListActivity);

        // The home screen's back button returns to the music screen and sets the static
        // VideoListActivity.instance to null.
        tap(home.findViewById(R.id.ivBack));
        assertTrue(AppHost.top() instanceof MusicActivity);
        assertEquals(null, VideoListActivity.instance);
    }
}
