/*
 * Pairs a playlist name with one MusicModel entry; unlike MusicModel, it does not implement
 * Serializable.
 */
package com.cyrara.audiovideoplayer.Model;

public class PlayListModel {
    String PlaylistName;
    MusicModel musicModel;

    /**
     * Leaves both fields null, for code that fills them through the setters.
     */
    public PlayListModel(){

    }

    public PlayListModel(String playlistName, MusicModel musicModel) {
        PlaylistName = playlistName;
        this.musicModel = musicModel;
    }

    public String getPlaylistName() {
        return PlaylistName;
    }

    public MusicModel getMusicModel() {
        return musicModel;
    }

    public void setPlaylistName(String playlistName) {
        PlaylistName = playlistName;
    }

    public void setMusicModel(MusicModel musicModel) {
        this.musicModel = musicModel;
    }
}
