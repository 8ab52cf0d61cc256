/*
 * Holds one audio track's metadata as public fields with matching getters and setters, filled
 * either all at once by the fourteen-argument constructor or piecemeal by the smaller constructors
 * and setters. The full constructor leaves atp_main_name, pos and position at their defaults,
 * while the smaller constructors fill only a label, a position or an artist. getMediaDescription
 * reads the song name and artist back through the getters, so it reflects whatever was last
 * stored.
 */
package com.cyrara.audiovideoplayer.model;

import android.content.Context;
import android.support.v4.media.MediaDescriptionCompat;

public class All_Song_Model {
    public String atp_main_name;
    public String atp_name;
    public long song_id;
    public int s_id;
    public String song_path;
    /**
     * Unlike every other field, this one starts with a capital letter; its constructor parameter
     * and accessors spell it song_song_name, so search for both forms when renaming.
     */
    public String Song_song_name;
    public String song_author_name;
    public String date;
    public long song_modified;
    /**
     * pos is written only by the two-argument constructor and has no getter or setter, so code
     * reads it as the public field; it is independent of position.
     */
    public int pos;
    public String timeStamp;
    public String folder_name;
    public String album_name;
    /**
     * position is read and written only through getPosition and setPosition; no constructor sets
     * it, and setting it never changes pos.
     */
    public int position;
    public long s_duration;
    public String song_size;
    public String song_formate;

    /**
     * Leaves every String null and every number zero, so getMediaDescription on such an object
     * yields a null title and a null description.
     */
    public All_Song_Model() {
    }

    /**
     * Fills only atp_main_name and pos; all track metadata stays null or zero until the setters
     * run.
     */
    public All_Song_Model(String atp_main_name, int pos) {
        this.atp_main_name = atp_main_name;
        this.pos = pos;
    }

    /**
     * Builds a fresh description on each call from the current name and artist, e.g. name "Intro"
     * and artist "Band" give title "Intro" and description "Band"; a null name or artist passes
     * through as null.
     */
    public MediaDescriptionCompat getMediaDescription(Context context) {
        final String title =  getSong_song_name();
        final String artist =  getSong_author_name();

        // Title is the song name, description is the artist; everything else stays empty
        final MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder();
        // With a null media id, getMediaId on the result returns null, so the description alone
        // cannot identify which track it came from.
        builder    .setMediaId(null)
                .setTitle(title)
                .setDescription(artist)
                .setIconBitmap(null)
                .setIconUri(null)
                .setExtras(null);

        return builder.build();
    }


    /**
     * Sets only the artist, leaving the name null, so a description built from this object has no
     * title.
     */
    public All_Song_Model(String song_author_name) {
        this.song_author_name = song_author_name;
    }

    /**
     * Assigns each argument to the field of the same name, except song_song_name, which goes to
     * Song_song_name; atp_main_name, pos and position keep their defaults.
     */
    public All_Song_Model(String atp_name, long song_id, int s_id, String song_path, String song_song_name,
                          String song_author_name, String date, long song_modified, String timeStamp,
                          String folder_name, String album_name, long s_duration, String song_size, String song_formate) {
        this.atp_name = atp_name;
        this.song_id = song_id;
        this.s_id = s_id;
        this.song_path = song_path;
        this.Song_song_name = song_song_name;
        this.song_author_name = song_author_name;
        this.date = date;
        this.song_modified = song_modified;
        this.timeStamp = timeStamp;
        this.folder_name = folder_name;
        this.album_name = album_name;
        this.s_duration = s_duration;
        this.song_size = song_size;
        this.song_formate = song_formate;
    }


    public String getAlbum_name() {
        return album_name;
    }

    public String getAtp_main_name() {
        return atp_main_name;
    }

    public String getAtp_name() {
        return atp_name;
    }

    public String getDate() {
        return date;
    }

    public String getFolder_name() {
        return folder_name;
    }

    public int getPosition() {
        return position;
    }

    public long getS_duration() {
        return s_duration;
    }

    public int getS_id() {
        return s_id;
    }

    public String getSong_author_name() {
        return song_author_name;
    }

    public String getSong_formate() {
        return song_formate;
    }

    public long getSong_id() {
        return song_id;
    }

    public long getSong_modified() {
        return song_modified;
    }

    public String getSong_path() {
        return song_path;
    }

    public String getSong_size() {
        return song_size;
    }

    public String getSong_song_name() {
        return Song_song_name;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setAlbum_name(String album_name) {
        this.album_name = album_name;
    }

    public void setAtp_main_name(String atp_main_name) {
        this.atp_main_name = atp_main_name;
    }

    public void setAtp_name(String atp_name) {
        this.atp_name = atp_name;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFolder_name(String folder_name) {
        this.folder_name = folder_name;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    public void setS_duration(long s_duration) {
        this.s_duration = s_duration;
    }

    public void setS_id(int s_id) {
        this.s_id = s_id;
    }

    public void setSong_author_name(String song_author_name) {
        this.song_author_name = song_author_name;
    }

    public void setSong_formate(String song_formate) {
        this.song_formate = song_formate;
    }

    public void setSong_id(long song_id) {
        this.song_id = song_id;
    }

    public void setSong_modified(long song_modified) {
        this.song_modified = song_modified;
    }

    public void setSong_path(String song_path) {
        this.song_path = song_path;
    }

    public void setSong_size(String song_size) {
        this.song_size = song_size;
    }

    public void setSong_song_name(String song_song_name) {
        this.Song_song_name = song_song_name;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
