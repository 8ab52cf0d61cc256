/*
 * Holds the data for one audio entry as mutable fields: two paths, a name, a source label, the
 * pineApple string, an artist name and a size stored as a long. Every field has a plain getter and
 * setter that does no checking or copying. The fields are also public, so callers may read and
 * write them directly as well.
 */
package com.cyrara.audiovideoplayer.EightD.EightDModel;

public class ModelAudio {
    public String eightFilePath;
    public String eightName;
    public String filePath;
    public String fromWhich;
    public String pineApple;
    /**
     * Stays 0 until setSizeInLong is called, and each String field likewise stays null until its
     * setter runs or it is assigned directly.
     */
    public long sizeInLong;
    public String artistName;

    public String getArtistName() {
        return this.artistName;
    }

    public String getEightFilePath() {
        return this.eightFilePath;
    }

    public String getEightName() {
        return this.eightName;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public String getFromWhich() {
        return this.fromWhich;
    }

    public String getPineApple() {
        return this.pineApple;
    }

    public long getSizeInLong() {
        return this.sizeInLong;
    }

    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    public void setEightFilePath(String eightFilePath) {
        this.eightFilePath = eightFilePath;
    }

    public void setEightName(String eightName) {
        this.eightName = eightName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFromWhich(String fromWhich) {
        this.fromWhich = fromWhich;
    }

    public void setPineApple(String pineApple) {
        this.pineApple = pineApple;
    }

    public void setSizeInLong(long sizeInLong) {
        this.sizeInLong = sizeInLong;
    }
}
