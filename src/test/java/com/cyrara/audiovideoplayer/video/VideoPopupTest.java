/*
 * Exercises the four actions in the popup of a row in the All video tab: the info dialog, rename,
 * delete and share. Each test builds the home screen with VideoHome.start and opens a row's popup
 * with popupOf. Rename and delete raise a media store request that AppHost.allowMediaRequest
 * grants before the files are checked on disk. Results are checked in the files under Movies, in
 * the All and folder lists, in toasts and in the intents collected in AppHost.outside.
 */
package com.cyrara.audiovideoplayer.video;

import static com.cyrara.audiovideoplayer.host.AppHost.popup;
import static com.cyrara.audiovideoplayer.host.AppHost.row;
import static com.cyrara.audiovideoplayer.host.AppHost.shown;
import static com.cyrara.audiovideoplayer.host.AppHost.tap;
import static com.cyrara.audiovideoplayer.host.AppHost.text;
import static com.cyrara.audiovideoplayer.video.VideoHome.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.cyrara.audiovideoplayer.Activity.VideoPlayer.VideoListActivity;
import com.cyrara.audiovideoplayer.Fragment.VideoFragment.AllVideoFragment;
import com.cyrara.audiovideoplayer.Fragment.VideoFragment.VideoFolderFragment;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.host.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The video popup of a row in the video list: info, rename, delete and share. */
@RunWith(RobolectricTestRunner.class)
public class VideoPopupTest {

    /**
     * Runs after every test, pass or fail, ending the host.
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

    /**
     * Opens the popup of the row with this name and returns the popup's view, so each action can
     * be found by its id.
     */
    static View popupOf(String name) {
        return popup(row(AllVideoFragment.recyclerView, R.id.tvMusicName, name));
    }

    @Test
    public void info_showsTheVideosDetails() throws Exception {
        VideoHome.start();
        tap(popupOf("Cat.mp4").findViewById(R.id.pop_up_info_linear));
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info.isShowing());
        assertEquals("Cat.mp4", text(info, R.id.tvVideoName));
        // The dialog shows the full absolute path of the file on external storage.
        assertEquals(video("Home/Cat.mp4").getAbsolutePath(), text(info, R.id.tvVideoPath));
        // The resolution is shown as width x height text.
        assertEquals("160x120", text(info, R.id.tvVideoResolution));
        tap(info.findViewById(R.id.tvCancel));
        assertFalse(info.isShowing());
    }

    @Test
    public void rename_renamesTheFileAndEveryList() throws Exception {
        VideoListActivity home = VideoHome.start();
        tap(popupOf("Cat.mp4").findViewById(R.id.pop_up_atp_linear));
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.video_edit_name_et);
        // The edit field opens with the name without its extension.
        assertEquals("Cat", name.getText().toString());
        name.setText("Kitten");
        tap(rename.findViewById(R.id.video_edit_ok_img));
        assertFalse(rename.isShowing());
        // the media store asks the user; once allowed, the file has its new name
        AppHost.allowMediaRequest(home);
        // Checked only after the request is allowed, since the file keeps its old name until then.
        assertFalse(video("Home/Cat.mp4").exists());
        assertTrue(video("Home/Kitten.mp4").exists());
        // The new name takes its place in the name order, here last.
        assertEquals(List.of("airport.mp4", "Beach.mp4", "Dog.mp4", "Kitten.mp4"), videosTab());
        tap(home.findViewById(R.id.folder_txt));
        // Folder child 1 is Home, which now holds only the renamed video; the folder opens behind
        // an ad, so the test waits for the top screen to change.
        AppHost.tapThroughAd(VideoFolderFragment.folderRecycler.getChildAt(1));
        AppHost.until(() -> AppHost.top() != home);
        assertEquals(List.of("Kitten.mp4"), shown(AppHost.top().findViewById(R.id.rvSubMusicList), R.id.tvMusicName));
    }

    @Test
    public void rename_toAnExistingOrEmptyName_isRefused() throws Exception {
        VideoHome.start();
        tap(popupOf("Beach.mp4").findViewById(R.id.pop_up_atp_linear));
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.video_edit_name_et);
        // another video of the same folder has this name
        name.setText("airport");
        // A name already used in the same folder is refused with a toast, and the dialog stays
        // open for another try.
        tap(rename.findViewById(R.id.video_edit_ok_img));
        assertEquals("File Name Already Exists!", ShadowToast.getTextOfLatestToast());
        assertTrue(rename.isShowing());
        name.setText("   ");
        // A name made only of spaces sets an error on the field itself, and the dialog still stays
        // open.
        tap(rename.findViewById(R.id.video_edit_ok_img));
        assertEquals("Enter any Name!", name.getError().toString());
        assertTrue(rename.isShowing());
        tap(rename.findViewById(R.id.video_edit_cancel_img));
        assertFalse(rename.isShowing());
        // Cancel leaves the file and the list unchanged.
        assertTrue(video("Trip/Beach.mp4").exists());
        assertEquals(List.of("airport.mp4", "Beach.mp4", "Cat.mp4", "Dog.mp4"), videosTab());
    }

    @Test
    public void delete_removesTheFileFromDeviceAndLists() throws Exception {
        VideoListActivity home = VideoHome.start();
        tap(popupOf("airport.mp4").findViewById(R.id.pop_up_delete_linear));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog names the file it will delete.
        assertEquals("airport.mp4", text(confirm, R.id.tvName));
        tap(confirm.findViewById(R.id.ivDelete));
        assertFalse(confirm.isShowing());
        AppHost.allowMediaRequest(home);
        assertFalse(video("Trip/airport.mp4").exists());
        assertEquals("Video Deleted!", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Beach.mp4", "Cat.mp4", "Dog.mp4"), videosTab());
        // With airport gone, the first Trip folder drops from two videos to one, so each folder
        // shows one.
        assertEquals(List.of("1 Video", "1 Video", "1 Video"), shown(VideoFolderFragment.folderRecycler, R.id.tvSongCount));
    }

    @Test
    public void delete_ofAFileAlreadyGone_leavesItOutOfTheLists() throws Exception {
        VideoListActivity home = VideoHome.start();
        tap(popupOf("Dog.mp4").findViewById(R.id.pop_up_delete_linear));
        // The file is removed from disk after the confirm dialog opens and before delete is
        // confirmed.
        assertTrue(video("Old/Trip/Dog.mp4").delete());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ivDelete));
        AppHost.allowMediaRequest(home);
        // The delete still finishes, and the missing file is left out of the list.
        assertEquals(List.of("airport.mp4", "Beach.mp4", "Cat.mp4"), videosTab());
        // Old/Trip no longer appears, since its only video is gone.
        assertEquals(List.of("Trip", "Home"), shown(VideoFolderFragment.folderRecycler, R.id.tvFolderName));
    }

    @Test
    public void share_handsTheVideoToTheChooser() throws Exception {
        VideoHome.start();
        tap(popupOf("Cat.mp4").findViewById(R.id.pop_up_share_linear));
        // The share tap starts an outside activity, and the chooser intent is the last one
        // recorded.
        Intent chooser = AppHost.outside.get(AppHost.outside.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", share.getType());
        ArrayList<Uri> streams = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // The shared stream is a content URI under the app's provider authority, with the file's
        // path below external storage.
        assertEquals("content://com.cyrara.audiovideoplayer.provider/external_files/Movies/Home/Cat.mp4", streams.get(0).toString());
        // The popup is no longer showing once share has been tapped.
        assertNull(shadowOfPopup());
    }

    /**
     * Returns the latest popup window only while it is showing, and null otherwise, so a null
     * result means no popup is on screen.
     */
    static Object shadowOfPopup() {
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(AppHost.app()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }
}
