/*
 * Handles a tap on an album row. It gathers, in library order, the songs in
 * MusicListHelper.allSongs whose album equals the tapped model's album, and passes that list with
 * the label Album and the album name to SubMusicListActivity.SongListLauncher. It then asks the
 * application's dialog manager to show an ad for the adapter's activity, with an
 * AlbumScreenCallback.
 */
package app.musicui;

import android.app.Activity;
import android.view.View;

import adcallbacks.AlbumScreenCallback;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.SubMusicListActivity;
import com.cyrara.audiovideoplayer.Activity.MyApplication;
import com.cyrara.audiovideoplayer.Model.MusicModel;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicListHelper;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumClickListener implements View.OnClickListener {
  public final AlbumAdapter adapter;
  public final MusicModel music;

  public AlbumClickListener(AlbumAdapter adapter, MusicModel music) {
    this.adapter = adapter;
    this.music = music;
  }

  @Override
  public final void onClick(View view) {
    AlbumAdapter adapter = this.adapter;
    MusicModel music = this.music;
    ArrayList songList = SubMusicListActivity.songs;
    songList = MusicListHelper.allSongs;
    String album = music.getAudioAlbum();
    Activity activity = adapter.activity;
    Collection matches = new ArrayList();
    int index = 0;

    // Unlike the count in AlbumAdapter, this loop does not check that each file exists, so the
    // list can be longer than the row's track count.
    for (int count = MusicListHelper.allSongs.size(); index < count; ++index) {
      if (Intrinsics.areEqual(((MusicModel) MusicListHelper.allSongs.get(index)).getAudioAlbum(), album)) {
        ((ArrayList) matches).add(MusicListHelper.allSongs.get(index));
      }
    }

    String albumName = music.getAudioAlbum();
    SubMusicListActivity.SongListLauncher.start((ArrayList) matches, "Album", albumName);
    MyApplication.instance.dialogManager.requestShowAd(activity, new AlbumScreenCallback(adapter));
  }
}
