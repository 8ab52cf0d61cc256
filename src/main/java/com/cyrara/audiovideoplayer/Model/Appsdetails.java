/*
 * Holds one app entry read from JSON by Gson. Its @SerializedName keys map the snake_case fields
 * id, app_icon, app_url and app_name onto these camelCase members.
 */
package com.cyrara.audiovideoplayer.Model;

import com.google.gson.annotations.SerializedName;

public class Appsdetails {
    /**
     * Boxed Integer, so the id stays null when the JSON has no id key instead of defaulting to 0.
     */
    @SerializedName("id") private Integer id;
    @SerializedName("app_icon") private String appIcon;
    @SerializedName("app_url") private String appUrl;
    @SerializedName("app_name") private String appName;

    public String getAppIcon(){
        return appIcon;
    }
    public String getAppName(){
        return appName;
    }
    public String getAppUrl(){
        return appUrl;
    }
    public Integer getId(){
        return id;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
