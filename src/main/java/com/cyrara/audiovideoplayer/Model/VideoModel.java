/*
 * Stores one video's name, path, duration, size, resolution and id, and implements Serializable so
 * instances can be written with Java serialization.
 */
package com.cyrara.audiovideoplayer.Model;

import java.io.Serializable;

public class VideoModel implements Serializable {
    long id;
    /**
     * The names start with a capital letter but are ordinary instance fields, package-private to
     * the Model package.
     */
    String VideoName,VideoPath,Resolution;
    long VideoDuration,VideoSize;

  /**
   * Leaves every field at 0 or null.
   */
  public VideoModel(){

  }

    /**
     * Sets four fields only; id stays 0 and Resolution stays null until setId and setResolution
     * are called.
     */
    public VideoModel(String videoName, String videoPath, long videoDuration, long videoSize) {
        VideoName = videoName;
        VideoPath = videoPath;
        VideoDuration = videoDuration;
        VideoSize = videoSize;
    }

    public long getId() {
        return id;
    }

    public String getResolution() {
        return Resolution;
    }

    public long getVideoDuration() {
        return VideoDuration;
    }

    public String getVideoName() {
        return VideoName;
    }

    public String getVideoPath() {
        return VideoPath;
    }

    public long getVideoSize() {
        return VideoSize;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setResolution(String resolution) {
        Resolution = resolution;
    }

    public void setVideoDuration(long videoDuration) {
        VideoDuration = videoDuration;
    }

    public void setVideoName(String videoName) {
        VideoName = videoName;
    }

    public void setVideoPath(String videoPath) {
        VideoPath = videoPath;
    }

    public void setVideoSize(long videoSize) {
        VideoSize = videoSize;
    }
}
