/*
 * A plain bean holding the ad settings: Gson fills and writes it, binding each field to its JSON
 * key through @SerializedName, and the getters and setters read and replace one value at a time
 * with no checks.
 */
package com.cyrara.audiovideoplayer.Model;

import com.google.gson.annotations.SerializedName;

/**
 * The ad settings the splash stores as JSON under "ADPref"/"AdsDetails": the AdMob unit ids, the
 * interstitial counter, the native ad size ("1" = big card), the privacy page and the ads switch.
 */
public class Adsdetails {
    /**
     * Every field is a String, even the counter and the big-native flag, so numbers come as text;
     * a key missing from the JSON leaves its field null when Gson fills the object.
     */
    @SerializedName("adstatus") private String adstatus;
    @SerializedName("admobinter") private String admobinter;
    @SerializedName("admobappopen") private String admobappopen;
    @SerializedName("admobnative") private String admobnative;
    @SerializedName("admobbanner") private String admobbanner;
    @SerializedName("bignative") private String bignative;
    /**
     * Held as text, so a reader must parse it before counting and must handle null or non-numeric
     * values itself.
     */
    @SerializedName("counter") private String counter;
    @SerializedName("privacy") private String privacy;

    public String getAdstatus() {
        return adstatus;
    }

    public String getAdmobinter() {
        return admobinter;
    }

    public String getAdmobappopen() {
        return admobappopen;
    }

    public String getAdmobnative() {
        return admobnative;
    }

    public String getAdmobbanner() {
        return admobbanner;
    }

    public String getBignative() {
        return bignative;
    }

    public String getCounter() {
        return counter;
    }

    public String getPrivacy() {
        return privacy;
    }

    /**
     * Setters store whatever string they are given, null or empty included, without checking it.
     */
    public void setAdstatus(String adstatus) {
        this.adstatus = adstatus;
    }

    public void setAdmobinter(String admobinter) {
        this.admobinter = admobinter;
    }

    public void setAdmobappopen(String admobappopen) {
        this.admobappopen = admobappopen;
    }

    public void setAdmobnative(String admobnative) {
        this.admobnative = admobnative;
    }

    public void setAdmobbanner(String admobbanner) {
        this.admobbanner = admobbanner;
    }

    public void setBignative(String bignative) {
        this.bignative = bignative;
    }

    public void setCounter(String counter) {
        this.counter = counter;
    }

    public void setPrivacy(String privacy) {
        this.privacy = privacy;
    }
}
