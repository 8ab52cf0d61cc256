/*
 * Carries one video file's metadata, together with facts about its enclosing folder, as public
 * fields with matching getters and setters. The single constructor requires all sixteen values at
 * once, and each setter later replaces exactly one field. Several facts are stored twice, once as
 * display text and once as a number, and the class never derives one form from the other. Values
 * pass through unvalidated, so nulls and negative numbers are kept as given.
 */
package com.cyrara.audiovideoplayer.model;

import java.io.File;

public class Video_Model {
    public int video_id;
    public String video_title;
    public String video_artist;
    public String video_path;
    /**
     * video_size and video_double_size hold the size in two forms that are set independently;
     * changing one through its setter leaves the other unchanged, so callers must update both to
     * keep them consistent.
     */
    public String video_size;
    public double video_double_size;
    /**
     * folder_size, folder_date and folder_sorting_date describe the enclosing folder yet are
     * stored on each video object, and nothing here keeps objects from the same folder in
     * agreement.
     */
    public long folder_size;
    /**
     * A File rather than a String, so callers need getName() or getPath() to obtain text from it.
     */
    public File video_folder_name;
    public long video_duration;
    public String video_album;
    /**
     * video_date is text and video_dateeee is a long; like the size pair, they are stored
     * separately and never cross-checked.
     */
    public String video_date;
    public long video_dateeee;
    public String folder_date;
    public long folder_sorting_date;
    public String video_timeStamp;
    public String video_resolution;

    /**
     * This is the only constructor, so every instance needs all sixteen values up front; each
     * argument is copied into the field of the same name without checks, in parameter order.
     */
    public Video_Model(int video_id, String video_title, String video_artist, String video_path, String video_size, double video_double_size, long folder_size, File video_folder_name, long video_duration, String video_album, String video_date, long video_dateeee, String folder_date, long folder_sorting_date, String video_timeStamp, String video_resolution) {
        this.video_id = video_id;
        this.video_title = video_title;
        this.video_artist = video_artist;
        this.video_path = video_path;
        this.video_size = video_size;
        this.video_double_size = video_double_size;
        this.folder_size = folder_size;
        this.video_folder_name = video_folder_name;
        this.video_duration = video_duration;
        this.video_album = video_album;
        this.video_date = video_date;
        this.video_dateeee = video_dateeee;
        this.folder_date = folder_date;
        this.folder_sorting_date = folder_sorting_date;
        this.video_timeStamp = video_timeStamp;
        this.video_resolution = video_resolution;
    }

    public String getFolder_date() {
        return folder_date;
    }

    public long getFolder_size() {
        return folder_size;
    }

    public long getFolder_sorting_date() {
        return folder_sorting_date;
    }

    public String getVideo_album() {
        return video_album;
    }

    public String getVideo_artist() {
        return video_artist;
    }

    public String getVideo_date() {
        return video_date;
    }

    public long getVideo_dateeee() {
        return video_dateeee;
    }

    public double getVideo_double_size() {
        return video_double_size;
    }

    public long getVideo_duration() {
        return video_duration;
    }

    /**
     * Returns the stored File reference itself; File objects cannot be changed after creation, so
     * sharing it is harmless.
     */
    public File getVideo_folder_name() {
        return video_folder_name;
    }

    public int getVideo_id() {
        return video_id;
    }

    public String getVideo_path() {
        return video_path;
    }

    public String getVideo_resolution() {
        return video_resolution;
    }

    public String getVideo_size() {
        return video_size;
    }

    public String getVideo_timeStamp() {
        return video_timeStamp;
    }

    public String getVideo_title() {
        return video_title;
    }

    public void setFolder_date(String folder_date) {
        this.folder_date = folder_date;
    }

    public void setFolder_size(long folder_size) {
        this.folder_size = folder_size;
    }

    public void setFolder_sorting_date(long folder_sorting_date) {
        this.folder_sorting_date = folder_sorting_date;
    }

    public void setVideo_album(String video_album) {
        this.video_album = video_album;
    }

    public void setVideo_artist(String video_artist) {
        this.video_artist = video_artist;
    }

    public void setVideo_date(String video_date) {
        this.video_date = video_date;
    }

    public void setVideo_dateeee(long video_dateeee) {
        this.video_dateeee = video_dateeee;
    }

    public void setVideo_double_size(double video_double_size) {
        this.video_double_size = video_double_size;
    }

    public void setVideo_duration(long video_duration) {
        this.video_duration = video_duration;
    }

    /**
     * Replaces only the folder File; the folder size and dates stay as they were and may then
     * refer to a different folder.
     */
    public void setVideo_folder_name(File video_folder_name) {
        this.video_folder_name = video_folder_name;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }

    public void setVideo_path(String video_path) {
        this.video_path = video_path;
    }

    public void setVideo_resolution(String video_resolution) {
        this.video_resolution = video_resolution;
    }

    public void setVideo_size(String video_size) {
        this.video_size = video_size;
    }

    public void setVideo_timeStamp(String video_timeStamp) {
        this.video_timeStamp = video_timeStamp;
    }

    public void setVideo_title(String video_title) {
        this.video_title = video_title;
    }
}
