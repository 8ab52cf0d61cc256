/*
 * Handles a tap on an artist row. It collects, in library order, the songs in
 * MusicListHelper.allSongs whose artist equals the tapped model's artist. It opens
 * SubMusicListActivity.SongListLauncher with that list, the label Artist and the artist name, then
 * requests an ad through the application's dialog manager with an ArtistScreenCallback.
 */
package app.musicui;

import android.app.Activity;
import android.view.View;

import adcallbacks.ArtistScreenCallback;
import com.cyrara.audiovideoplayer.Activity.MusicPlayer.SubMusicListActivity;
import com.cyrara.audiovideoplayer.Activity.MyApplication;
import com.cyrara.audiovideoplayer.Model.MusicModel;
import com.cyrara.audiovideoplayer.Utils.MusicPlayer.MusicListHelper;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class ArtistClickListener implements View.OnClickListener {

  public final ArtistAdapter adapter;
  public final MusicModel music;

  public ArtistClickListener(ArtistAdapter adapter, MusicModel music) {
    this.adapter = adapter;
    this.music = music;
  }

  @Override
  public final void onClick(View view) {
    ArtistAdapter adapter = this.adapter;
    MusicModel music = this.music;
    ArrayList songList = SubMusicListActivity.songs;
    songList = MusicListHelper.allSongs;
    String artist = music.getAudioArtist();
    Activity activity = adapter.activity;
    Collection matches = new ArrayList();

    for (
      int index = 0,
      count = MusicListHelper.allSongs.size();
      index < count;
      ++index
    ) {
      // Intrinsics.areEqual is null-safe: a model with no artist matches only the songs that also
      // have no artist.
      if (
        Intrinsics.areEqual(
          ((MusicModel) MusicListHelper.allSongs.get(index)).getAudioArtist(),
          artist
        )
      ) {
        ((ArrayList) matches).add(MusicListHelper.allSongs.get(index));
      }
    }

    artist = music.getAudioArtist();
    SubMusicListActivity.SongListLauncher.start(
      (ArrayList) matches,
      "Artist",
      artist
    );
    MyApplication.instance.dialogManager.requestShowAd(activity, new ArtistScreenCallback(adapter));
  }
}
