/*
 * Carries one audio track's metadata through plain getters and setters. There is no constructor
 * with arguments, so every field stays 0 or null until set. It implements Serializable, so whole
 * instances can be written with Java serialization, for example into a Bundle or Intent extra.
 */
package com.cyrara.audiovideoplayer.Model;

import java.io.Serializable;

public class MusicModel implements Serializable {
    /**
     * Fields are package-private, so other classes in the Model package can read and write them
     * without the accessors.
     */
    long id;
    /**
     * fromWhich and pineApple are free-form strings that nothing in this class checks.
     */
    String pineApple,fromWhich;
    long audioSize;
    long audioDuration;

    /**
     * Despite the name, a long rather than a Uri or String; it holds whatever number the caller
     * stores.
     */
    long audioImageUri;
    long audioLastModifiedDate;
     String audioPath;
    String audioAlbum;
    String audioArtist;
    String audioName;


    public String getAudioAlbum() {
        return audioAlbum;
    }

    public String getAudioArtist() {
        return audioArtist;
    }

    public long getAudioDuration() {
        return audioDuration;
    }

    public long getAudioImageUri() {
        return audioImageUri;
    }

    public long getAudioLastModifiedDate() {
        return audioLastModifiedDate;
    }

    public String getAudioName() {
        return audioName;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public long getAudioSize() {
        return audioSize;
    }

    public String getFromWhich() {
        return fromWhich;
    }

    public long getId() {
        return id;
    }


    public String getPineApple() {
        return pineApple;
    }

    public void setAudioAlbum(String audioAlbum) {
        this.audioAlbum = audioAlbum;
    }

    public void setAudioArtist(String audioArtist) {
        this.audioArtist = audioArtist;
    }

    public void setAudioDuration(long audioDuration) {
        this.audioDuration = audioDuration;
    }

    public void setAudioImageUri(long audioImageUri) {
        this.audioImageUri = audioImageUri;
    }

    public void setAudioLastModifiedDate(long audioLastModifiedDate) {
        this.audioLastModifiedDate = audioLastModifiedDate;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public void setAudioSize(long audioSize) {
        this.audioSize = audioSize;
    }

    public void setFromWhich(String fromWhich) {
        this.fromWhich = fromWhich;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPineApple(String pineApple) {
        this.pineApple = pineApple;
    }

}
