/*
 * Image subclass for menu photos that exposes the JSON imageSrc value as its path URL and returns
 * null for getUri. It is parcelable through its own Creator, with writeToParcel and the Parcel
 * constructor sharing one fixed field order. Plain setters allow building or adjusting instances
 * after unparcelling.
 */
package com.syvarex.android.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class MenuImage extends Image {

    private int id;
    /**
     * Gson fills this from the imageSrc key; getPathUrl returns it unchanged.
     */
    private @SerializedName("imageSrc") String fileName;
    private String imageUserType;
    private String imageUsername;
    private String imageDescription;
    private String imageThumbnailSrc;

    public static final Parcelable.Creator<MenuImage> CREATOR =
            new Parcelable.Creator<MenuImage>() {
                @Override
                public MenuImage createFromParcel(Parcel source) {
                    return new MenuImage(source);
                }

                @Override
                public MenuImage[] newArray(int size) {
                    return new MenuImage[size];
                }
            };

    /**
     * Reads id, file name, thumbnail, user type, username and description in exactly the order
     * writeToParcel writes them; swapping any two string reads would silently mix up those fields.
     */
    public MenuImage(Parcel in) {
        id = in.readInt();
        fileName = in.readString();
        imageThumbnailSrc = in.readString();
        imageUserType = in.readString();
        imageUsername = in.readString();
        imageDescription = in.readString();
    }


    public int getId() {
        return id;
    }

    public String getImageDescription() {
        return imageDescription;
    }

    public String getImageThumbnailSrc() {
        return imageThumbnailSrc;
    }

    public String getImageUserType() {
        return imageUserType;
    }

    public String getImageUsername() {
        return imageUsername;
    }

    @Override
    public String getPathUrl() {
        return fileName;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageDescription(String imageDescription) {
        this.imageDescription = imageDescription;
    }

    public void setImageThumbnailSrc(String imageThumbnailSrc) {
        this.imageThumbnailSrc = imageThumbnailSrc;
    }

    public void setImageUserType(String imageUserType) {
        this.imageUserType = imageUserType;
    }

    public void setImageUsername(String imageUsername) {
        this.imageUsername = imageUsername;
    }

    /**
     * Always null here, so consumers must fall back to getPathUrl.
     */
    @Override
    public @Nullable
    Uri getUri() {
        return null;
    }

    /**
     * Order must match the Parcel constructor: int id, then the five strings with the thumbnail
     * before user type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(fileName);
        dest.writeString(imageThumbnailSrc);
        dest.writeString(imageUserType);
        dest.writeString(imageUsername);
        dest.writeString(imageDescription);
    }
}
