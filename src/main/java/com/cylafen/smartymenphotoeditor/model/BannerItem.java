/*
 * Holds a banner's store path, name, description, icon resource and icon URL, set once in the
 * constructor with no setters, with equality and hashing over all five fields.
 */
package com.cylafen.smartymenphotoeditor.model;

import kotlin.jvm.internal.Intrinsics;

public final class BannerItem{
    private int icon;
    private String appDesc;
    private String appName;
    private String iconUrl;
    private String playStorePath;


    public final int getIcon() {
        return this.icon;
    }

    public final String getIconUrl(){
        return this.iconUrl;
    }

    public final String getPlayStorePath(){
        return this.playStorePath;
    }

    public boolean equals(Object other) {
        if (this != other) {
            // Intrinsics.areEqual compares possibly null values, so a null iconUrl equals only
            // another null iconUrl.
            return other instanceof BannerItem && Intrinsics.areEqual(playStorePath, ((BannerItem)other).playStorePath) && Intrinsics.areEqual(appName, ((BannerItem)other).appName) && Intrinsics.areEqual(appDesc, ((BannerItem)other).appDesc) && icon == ((BannerItem)other).icon && Intrinsics.areEqual(iconUrl, ((BannerItem)other).iconUrl);
        } else {
            return true;
        }
    }

    public int hashCode() {
        String value = this.playStorePath;
        // Null strings hash as 0; with all strings null and icon 1 the result is
        // ((0*31+0)*31+1)*31 = 31.
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.appName;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.appDesc;
        result = ((result + (value != null ? value.hashCode() : 0)) * 31 + this.icon) * 31;
        value = this.iconUrl;
        return result + (value != null ? value.hashCode() : 0);
    }

    public String toString() {
        // Lists the fields in the same order hashCode mixes them.
        return "AppIcon(playStorePath=" + this.playStorePath + ", appName=" + this.appName + ", appDesc=" + this.appDesc + ", icon=" + this.icon + ", iconUrl=" + this.iconUrl + ")";
    }

    public BannerItem(String playStorePath, String appName, String appDesc, int icon, String iconUrl) {
        // Three string fields are rejected when null; iconUrl may stay null, which equals,
        // hashCode and toString all tolerate.
        Intrinsics.checkParameterIsNotNull(playStorePath, "playStorePath");
        Intrinsics.checkParameterIsNotNull(appName, "appName");
        Intrinsics.checkParameterIsNotNull(appDesc, "appDesc");
        this.playStorePath = playStorePath;
        this.appName = appName;
        this.appDesc = appDesc;
        this.icon = icon;
        this.iconUrl = iconUrl;
    }
}
