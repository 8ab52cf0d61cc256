/*
 * Completes a save on the UI thread. It checks the written file's size, inserts it into MediaStore
 * and sets the activity result. It then adds a MusicModel to the shared song list, refreshes any
 * open music screens and shows the after-save dialog. AudioSaveThread posts it with the user's
 * title, the path actually written and the duration. Artist and album start as the app name and
 * are replaced by tags read back from the file when those tags exist.
 */
package app.dormetix;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyrara.audiovideoplayer.Activity.DormeTixActivity;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.MusicActivity;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.SubMusicListActivity;
import com.cyrara.audiovideoplayer.Model.MusicModel;
import com.cyrara.audiovideoplayer.R;
import com.cyrara.audiovideoplayer.Utils.BaseActivity;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicListHelper;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class SaveFinishedRunnable implements Runnable {
    public final DormeTixActivity activity;
    public final CharSequence title;
    public final String outPath;
    public final int duration;

    public SaveFinishedRunnable(DormeTixActivity dormeTixActivity, CharSequence charSequence, String outPath, int duration) {
        this.activity = dormeTixActivity;
        this.title = charSequence;
        this.outPath = outPath;
        this.duration = duration;
    }

    @Override
    public final void run() {
        DormeTixActivity dormeTixActivity = this.activity;
        Intrinsics.checkNotNullParameter(dormeTixActivity, "this$0");
        CharSequence charSequence = this.title;
        Intrinsics.checkNotNullParameter(charSequence, "$title");
        String outPath = this.outPath;
        Intrinsics.checkNotNullParameter(outPath, "$finalOutPath");
        DormeTixActivity cutterInstance = DormeTixActivity.instance;
        // This File is also handed to the cancel and okay listeners attached at the end.
        File file = new File(outPath);
        long length = file.length();
        // A file of 512 bytes or less is deleted and reported with too_small_error, and nothing is
        // recorded.
        if (length <= 512) {
            file.delete();
            new AlertDialog.Builder(dormeTixActivity).setTitle("Error").setMessage(R.string.too_small_error).setPositiveButton("OK", null).setCancelable(false).show();
            return;
        }
        // The MIME type follows the extension: ".m4a" gives audio/mp4a-latm, ".wav" gives
        // audio/wav, and anything else, including the ".mp3" output, gives audio/mpeg.
        String mimeType = outPath.endsWith(".m4a") ? "audio/mp4a-latm" : outPath.endsWith(".wav") ? "audio/wav" : "audio/mpeg";
        Resources resources = dormeTixActivity.getResources();
        CharSequence appName = resources.getText(R.string.app_name);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(appName);
        // The app name becomes a String used as both artist and album in the MediaStore row.
        String valueOf = String.valueOf(stringBuilder.toString());
        ContentValues contentValues = new ContentValues();
        // These keys are MediaStore audio column names; _data holds the file path and is_music
        // marks the row as music.
        contentValues.put("_data", outPath);
        contentValues.put("title", charSequence.toString());
        contentValues.put("_size", Long.valueOf(length));
        contentValues.put("mime_type", mimeType);
        contentValues.put("artist", valueOf);
        contentValues.put("album", valueOf);
        int duration = this.duration;
        contentValues.put("duration", Integer.valueOf(duration));
        contentValues.put("is_music", Boolean.valueOf(true));
        Uri contentUriForPath = MediaStore.Audio.Media.getContentUriForPath(outPath);
        Intrinsics.checkNotNull(contentUriForPath);
        Uri insert = dormeTixActivity.getContentResolver().insert(contentUriForPath, contentValues);
        // -1 is Activity.RESULT_OK, and the intent carries the Uri of the inserted row, which
        // insert may return as null.
        dormeTixActivity.setResult(-1, new Intent().setData(insert));
        String album;
        String artist = valueOf;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(outPath);
            // Key 2 is METADATA_KEY_ARTIST and key 1 is METADATA_KEY_ALBUM. If either value is
            // null, checkNotNull throws NullPointerException, and the catch sets album to
            // "<unknown>". So a file without an artist tag keeps the app name as artist, while a
            // file with an artist but no album keeps the extracted artist.
            String extractedArtist = mediaMetadataRetriever.extractMetadata(2);
            Intrinsics.checkNotNull(extractedArtist);
            artist = extractedArtist;
            album = mediaMetadataRetriever.extractMetadata(1);
            Intrinsics.checkNotNull(album);
        } catch (Exception e) {
            e.printStackTrace();
            album = "<unknown>";
        } finally {
            try {
                // release has its own catch inside finally, so a failure to free the retriever
                // neither replaces the earlier outcome nor stops the save.
                mediaMetadataRetriever.release();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // The model takes the typed title, not a tag title, and 0 as its image id.
        MusicModel musicModel = new MusicModel();
        musicModel.setAudioName(charSequence.toString());
        musicModel.setAudioPath(outPath);
        musicModel.setAudioDuration(duration);
        musicModel.setAudioLastModifiedDate(new File(outPath).lastModified());
        musicModel.setAudioSize(new File(outPath).length());
        musicModel.setAudioArtist(artist);
        musicModel.setAudioAlbum(album);
        musicModel.setAudioImageUri(0L);
        Number musicId = dormeTixActivity.getMusicId(outPath);
        Intrinsics.checkNotNullExpressionValue(musicId, "getMusicId(outPath)");
        musicModel.setId(musicId.longValue());
        // allSongs is a static list shared with the music screens, which are refreshed next so
        // they show the new song.
        MusicListHelper.allSongs.add(musicModel);
        MusicActivity musicActivity = MusicActivity.instance;
        if (musicActivity != null) {
            musicActivity.refreshAllTabs();
        }
        // The folder view is rebuilt only when it exists and is titled "Folder", reloading the
        // songs in the saved file's parent directory.
        if (SubMusicListActivity.instance != null && Intrinsics.areEqual(SubMusicListActivity.title, "Folder")) {
            BaseActivity context = dormeTixActivity.context;
            Intrinsics.checkNotNullExpressionValue(context, "context");
            SubMusicListActivity.songs = MusicListHelper.getSongsInFolder(context, new File(outPath).getParent());
            SubMusicListActivity subMusicListActivity = SubMusicListActivity.instance;
            Intrinsics.checkNotNull(subMusicListActivity);
            subMusicListActivity.refreshList();
        }
        // The new dialog is stored in dialogConverting, and each step below reads it back from
        // that field.
        dormeTixActivity.dialogConverting = new Dialog(dormeTixActivity);
        Dialog dialog = dormeTixActivity.dialogConverting;
        dialog.setContentView(R.layout.dialog_after_save);
        Dialog okayDialog = dormeTixActivity.dialogConverting;
        Intrinsics.checkNotNull(okayDialog);
        View okayView = okayDialog.findViewById(R.id.tv_okay);
        Intrinsics.checkNotNullExpressionValue(okayView, "dialogConverting!!.findViewById(R.id.tv_okay)");
        TextView okayText = (TextView) okayView;
        Dialog openWithDialog = dormeTixActivity.dialogConverting;
        Intrinsics.checkNotNull(openWithDialog);
        View openWithView = openWithDialog.findViewById(R.id.tv_open_with);
        Intrinsics.checkNotNullExpressionValue(openWithView, "dialogConverting!!.findViewById(R.id.tv_open_with)");
        TextView openWithText = (TextView) openWithView;
        Dialog titleDialog = dormeTixActivity.dialogConverting;
        Intrinsics.checkNotNull(titleDialog);
        View titleView = titleDialog.findViewById(R.id.tvTitle);
        Intrinsics.checkNotNullExpressionValue(titleView, "dialogConverting!!.findViewById(R.id.tvTitle)");
        ((TextView) titleView).setText("Path: " + new File(outPath).getParent());
        // The "open with" action is hidden.
        openWithText.setVisibility(View.GONE);
        Dialog backgroundDialog = dormeTixActivity.dialogConverting;
        Intrinsics.checkNotNull(backgroundDialog);
        Window backgroundWindow = backgroundDialog.getWindow();
        Intrinsics.checkNotNull(backgroundWindow);
        // ColorDrawable(0) makes the window background transparent; width -1 is MATCH_PARENT and
        // height -2 is WRAP_CONTENT.
        backgroundWindow.setBackgroundDrawable(new ColorDrawable(0));
        Dialog attributesDialog = dormeTixActivity.dialogConverting;
        Intrinsics.checkNotNull(attributesDialog);
        Window attributesWindow = attributesDialog.getWindow();
        Intrinsics.checkNotNull(attributesWindow);
        WindowManager.LayoutParams attributes = attributesWindow.getAttributes();
        attributes.width = -1;
        attributes.height = -2;
        Dialog layoutDialog = dormeTixActivity.dialogConverting;
        Intrinsics.checkNotNull(layoutDialog);
        Window layoutWindow = layoutDialog.getWindow();
        Intrinsics.checkNotNull(layoutWindow);
        layoutWindow.setAttributes(attributes);
        Dialog shownDialog = dormeTixActivity.dialogConverting;
        Intrinsics.checkNotNull(shownDialog);
        // The dialog is made cancelable after it is shown, and both the cancel listener and the
        // okay click listener receive the saved file.
        shownDialog.show();
        Dialog cancelableDialog = dormeTixActivity.dialogConverting;
        Intrinsics.checkNotNull(cancelableDialog);
        cancelableDialog.setCancelable(true);
        Dialog cancelDialog = dormeTixActivity.dialogConverting;
        Intrinsics.checkNotNull(cancelDialog);
        cancelDialog.setOnCancelListener(new CancelSaveListener(dormeTixActivity, file));
        okayText.setOnClickListener(new SaveCancelClickListener(dormeTixActivity, file));
    }
}
