/*
 * Parcelable navigation menu entry with an id, name, notification count and an icon given either
 * as a drawable resource id or as a URL, plus an accessibility description. Identity is the id
 * alone: equals and hashCode both use it, so lists and sets treat entries with equal ids as the
 * same item. The two value constructors differ only in which icon source they fill, leaving the
 * other at its default.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NavigationMenuItem implements Parcelable {

    private int id;
    private String name;
    private int notificationCount;
    private int imageResourceId;
    private String iconUrl = "";
    /**
     * Defaults to an empty string, which the value constructors replace with their argument.
     */
    private String contenDescription = "";

    public static final Parcelable.Creator<NavigationMenuItem> CREATOR =
            new Parcelable.Creator<NavigationMenuItem>() {
                @Override
                public NavigationMenuItem createFromParcel(Parcel source) {
                    return new NavigationMenuItem(source);
                }

                @Override
                public NavigationMenuItem[] newArray(int size) {
                    return new NavigationMenuItem[size];
                }
            };

    public NavigationMenuItem() {

    }

    /**
     * Matches any NavigationMenuItem with the same id, ignoring name, icon and count; returns
     * false for null or other types.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof NavigationMenuItem))
            return false;
        return this.id == ((NavigationMenuItem) obj).getId();
    }

    /**
     * Returns the id itself, which keeps hashing consistent with equals.
     */
    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContenDescription() {
        return contenDescription;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }

    public String getName() {
        return name;
    }

    public int getNotificationCount() {
        return notificationCount;
    }

    public void setContenDescription(String contenDescription) {
        this.contenDescription = contenDescription;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageResourceId(int imageResourceId) {
        this.imageResourceId = imageResourceId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotificationCount(int notificationCount) {
        this.notificationCount = notificationCount;
    }

    /**
     * Writes id, name, icon URL, description and resource id; the Parcel constructor reads them
     * back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(iconUrl);
        dest.writeString(contenDescription);
        dest.writeInt(imageResourceId);
    }

    /**
     * Resource-based icon; iconUrl keeps its empty default.
     */
    public NavigationMenuItem(int id, String name, int imageResourceId, String contenDescription) {
        this.id = id;
        this.name = name;
        this.imageResourceId = imageResourceId;
        this.contenDescription = contenDescription;
    }

    public NavigationMenuItem(Parcel in) {
        id = in.readInt();
        name = in.readString();
        iconUrl = in.readString();
        contenDescription = in.readString();
        imageResourceId = in.readInt();

    }

    /**
     * URL-based icon; imageResourceId stays 0.
     */
    public NavigationMenuItem(int id, String name, String iconUrl, String contenDescription) {
        this.id = id;
        this.name = name;
        this.iconUrl = iconUrl;
        this.contenDescription = contenDescription;
    }
}
