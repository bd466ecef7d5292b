/*
 * Parcelable holder for an image's source and thumbnail strings and the type of user who supplied
 * it, passed between components by writing and reading the three strings in one fixed order.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FoodImage implements Parcelable,Cloneable {
    /**
     * Values meant for imageUserType; the setter accepts any string and does not check it against
     * them.
     */
    public static final String USER_TYPE_VENDOR = "VENDOR";
    public static final String USER_TYPE_SYVAREX = "SYVAREX";
    public static final String USER_TYPE_USER = "USER";

    /**
     * Reads the fields in the same order writeToParcel writes them; changing the order on only one
     * side would swap values. If null was written for the user type, it replaces the empty default
     * set by the field initializer.
     */
    public FoodImage(Parcel in) {
        this.imageSrc = in.readString();
        this.imageThumbnailSrc = in.readString();
        this.imageUserType = in.readString();
    }

    public static final Creator<FoodImage> CREATOR = new Creator<FoodImage>() {
        @Override
        public FoodImage createFromParcel(Parcel in) {
            return new FoodImage(in);
        }

        @Override
        public FoodImage[] newArray(int size) {
            return new FoodImage[size];
        }
    };

    private String imageSrc;
    private String imageThumbnailSrc;

    private String imageUserType = "";

    public String getImageSrc() {
        return imageSrc;
    }

    public String getImageThumbnailSrc() {
        return imageThumbnailSrc;
    }

    public String getImageUserType() {
        return imageUserType;
    }


    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    public void setImageThumbnailSrc(String imageThumbnailSrc) {
        this.imageThumbnailSrc = imageThumbnailSrc;
    }


    public void setImageUserType(String imageUserType) {
        this.imageUserType = imageUserType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imageSrc);
        dest.writeString(this.imageThumbnailSrc);
        dest.writeString(this.imageUserType);
    }
}
