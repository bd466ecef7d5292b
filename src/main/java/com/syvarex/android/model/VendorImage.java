/*
 * An Image subtype that carries a file name, source and thumbnail along with the vendor and
 * product it belongs to. It also holds like and comment counts, a liked flag and a time difference
 * value. It travels as a Parcelable: the Parcel constructor and writeToParcel handle the sixteen
 * fields in the same order, so any new field must go into both at the same position. getPathUrl
 * reports the file name as the image path, while getUri always returns null.
 */
package com.syvarex.android.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class VendorImage extends Image {
    /**
     * Rebuilds instances through the Parcel constructor; newArray only allocates an empty array of
     * the requested size.
     */
    public static final Creator<VendorImage> CREATOR = new Creator<VendorImage>() {
        @Override
        public VendorImage createFromParcel(Parcel in) {
            return new VendorImage(in);
        }

        @Override
        public VendorImage[] newArray(int size) {
            return new VendorImage[size];
        }
    };
    private int id;
    private String username;
    private String description;
    private String thumbNailSource;
    private String fileName;
    private String source;
    private String vendortitle;
    private String vendorLogo;
    private int vendorId;
    private String vendorArea;
    private String productTitle;
    private int productId;
    private int likeCount;
    private int commentCount;
    private long timeDifference;
    private boolean liked;

    public VendorImage(Parcel in) {
        id = in.readInt();
        username = in.readString();
        description = in.readString();
        thumbNailSource = in.readString();
        fileName = in.readString();
        source = in.readString();
        vendortitle = in.readString();
        vendorLogo = in.readString();
        vendorId = in.readInt();
        vendorArea = in.readString();
        productTitle = in.readString();
        productId = in.readInt();
        likeCount = in.readInt();
        commentCount = in.readInt();
        timeDifference = in.readLong();
        // The flag arrives as a byte, and any nonzero value reads as true, matching the 1 or 0
        // that writeToParcel emits.
        liked = in.readByte() != 0;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public int getLikeCount() {
        return likeCount;
    }

    @Override
    public String getPathUrl() {
        // The inherited path accessor answers with fileName, not source or thumbNailSource, so
        // setFileName is what changes the path that Image callers see.
        return fileName;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public String getSource() {
        return source;
    }

    public String getThumbNailSource() {
        return thumbNailSource;
    }

    public long getTimeDifference() {
        return timeDifference;
    }

    public String getUsername() {
        return username;
    }

    public String getVendorArea() {
        return vendorArea;
    }

    public int getVendorId() {
        return vendorId;
    }

    public String getVendorLogo() {
        return vendorLogo;
    }

    public String getVendortitle() {
        return vendortitle;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setThumbNailSource(String thumbNailSource) {
        this.thumbNailSource = thumbNailSource;
    }

    public void setTimeDifference(long timeDifference) {
        this.timeDifference = timeDifference;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVendorArea(String vendorArea) {
        this.vendorArea = vendorArea;
    }

    public void setVendorId(int vendorId) {
        this.vendorId = vendorId;
    }

    public void setVendorLogo(String vendorLogo) {
        this.vendorLogo = vendorLogo;
    }

    public void setVendortitle(String vendortitle) {
        this.vendortitle = vendortitle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must mirror the Parcel constructor exactly. Swapping two writes of the same
        // type, such as username and description, would not fail; it would swap their values when
        // read back.
        dest.writeInt(id);
        dest.writeString(username);
        dest.writeString(description);
        dest.writeString(thumbNailSource);
        dest.writeString(fileName);
        dest.writeString(source);
        dest.writeString(vendortitle);
        dest.writeString(vendorLogo);
        dest.writeInt(vendorId);
        dest.writeString(vendorArea);
        dest.writeString(productTitle);
        dest.writeInt(productId);
        dest.writeInt(likeCount);
        dest.writeInt(commentCount);
        dest.writeLong(timeDifference);
        dest.writeByte((byte) (liked ? 1 : 0));
    }

    @Nullable
    @Override
    public Uri getUri() {
        // No Uri is available for this type, so code using the Image contract has to handle the
        // null that the Nullable annotation declares.
        return null;
    }
}
