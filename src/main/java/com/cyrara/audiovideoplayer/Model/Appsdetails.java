package com.cyrara.audiovideoplayer.Model;

import json.JsonName;

public class Appsdetails {
    @JsonName("id") private Integer id;
    @JsonName("app_icon") private String appIcon;
    @JsonName("app_url") private String appUrl;
    @JsonName("app_name") private String appName;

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
