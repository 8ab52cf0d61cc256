/*
 * Receives the FFmpeg completion for one song in EightDActivity's conversion queue and chains the
 * next one. On success it scans the output file and builds a MusicModel from the file plus
 * metadata copied from musicList at selectedIndex. It adds that model to MusicListHelper.allSongs
 * and marks matching filtered rows "Converted". It then advances selectedIndex and calls
 * startConversion until the queue ends. On failure it only clears conversionId and refreshes,
 * leaving the rest of the queue unconverted. selectedIndex must still point at the song just
 * converted when this runs.
 */
package app.listeners;

import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.cyrara.audiovideoplayer.Activity.EightDMusic.EightDActivity;
import com.cyrara.audiovideoplayer.Model.MusicModel;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicListHelper;
import app.evnenix.MediaScanner;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;

public final class ConvertCallback implements ExecuteCallback {
    public final String desPath;
    public final EightDActivity activity;

    public ConvertCallback(String desPath, EightDActivity activity) {
        this.desPath = desPath;
        this.activity = activity;
    }

    @Override
    public final void apply(long executionId, int returnCode) {
        EightDActivity eightDActivity = EightDActivity.instance;
        String desPathMain = this.desPath;
        Intrinsics.checkNotNullParameter(desPathMain, "$desPathMain");
        EightDActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Return code 0 means FFmpeg succeeded; any other value takes the failure path at the end.
        if (returnCode == 0) {
            File file = new File(desPathMain);
            new MediaScanner(this$0.baseActivity, file);
            MusicModel musicModel = new MusicModel();
            musicModel.setAudioPath(file.getAbsolutePath());
            musicModel.setAudioName(file.getName());
            // Duration, artist, album and artwork come from the source song; only path, name,
            // date, size and id are taken from the new file.
            musicModel.setAudioDuration(this$0.musicList.get(this$0.selectedIndex).getAudioDuration());
            musicModel.setAudioArtist(this$0.musicList.get(this$0.selectedIndex).getAudioArtist());
            musicModel.setAudioAlbum(this$0.musicList.get(this$0.selectedIndex).getAudioAlbum());
            musicModel.setAudioLastModifiedDate(file.lastModified());
            musicModel.setAudioSize(file.length());
            Number audioId = this$0.getAudioId(file.getAbsolutePath());
            Intrinsics.checkNotNullExpressionValue(audioId, "getMusicId(file.absolutePath)");
            musicModel.setId(audioId.longValue());
            musicModel.setAudioImageUri(this$0.musicList.get(this$0.selectedIndex).getAudioImageUri());
            MusicListHelper.allSongs.add(musicModel);
            int size = this$0.filteredMusicList.size();
            for (int i = 0; i < size; i++) {
                if (Intrinsics.areEqual(this$0.filteredMusicList.get(i).getAudioPath(), desPathMain)) {
                    this$0.filteredMusicList.get(i).setPineApple("Converted");
                }
            }
            this$0.refreshList();
            this$0.selectedIndex++;
            // Stop when the queue is done, otherwise convert the next song
            if (this$0.musicList.size() == this$0.selectedIndex) {
                this$0.conversionId = -1L;
                this$0.musicList = new ArrayList<>();
                return;
            }
            this$0.startConversion(this$0.selectedIndex);
            return;
        }
        this$0.conversionId = -1L;
        this$0.refreshList();
    }
}
