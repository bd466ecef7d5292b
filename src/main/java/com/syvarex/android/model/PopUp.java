/*
 * Describes a titled group of pop-up entries that can be passed between Android components as a
 * Parcelable. The outer object writes its title, id, update time and list of Pop entries to a
 * Parcel, and the Parcel constructor reads them back in the same order. Pop and UpdatedAt are
 * Serializable so the parcel can carry them through writeValue and writeList.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class PopUp implements Parcelable {
    /**
     * Type labels compared against Pop.getType values; they are mutable statics, not constants.
     */
    public static String POP_UP_TYPE_FIRST = "FIRST";
    public static String POP_UP_TYPE_MIDDLE = "MIDDLE";
    public static String POP_UP_TYPE_LAST = "LAST";
    private String title;
    private int Id;
    private UpdatedAt updatedAt;
    /**
     * Starts as an empty list, but can become null through setItems or when read from a parcel
     * whose items flag is 0.
     */
    private ArrayList<Pop> items = new ArrayList<>();

    public static final Parcelable.Creator<PopUp> CREATOR = new Parcelable.Creator<PopUp>() {
        @Override
        public PopUp createFromParcel(Parcel in) {
            return new PopUp(in);
        }

        @Override
        public PopUp[] newArray(int size) {
            return new PopUp[size];
        }
    };

    public PopUp() {

    }

    public int getId() {
        return Id;
    }

    public ArrayList<Pop> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public UpdatedAt getUpdatedAt() {
        return updatedAt;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setItems(ArrayList<Pop> items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedAt(UpdatedAt date) {
        this.updatedAt = date;
    }

    /**
     * The write order here must match the read order in the Parcel constructor exactly, since a
     * Parcel is read by position.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(title);
        dest.writeInt(Id);
        dest.writeValue(updatedAt);
        // A presence byte is written before the list so that a null list can be told apart from an
        // empty one when reading.
        if (items == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(items);
        }

    }

    /**
     * Reads fields in the order writeToParcel wrote them; a 0x01 flag rebuilds the list, and any
     * other value leaves items null.
     */
    public PopUp(Parcel in) {
        title = in.readString();
        Id = in.readInt();
        updatedAt = (UpdatedAt) in.readValue(UpdatedAt.class.getClassLoader());
        if (in.readByte() == 0x01) {
            items = new ArrayList<>();
            in.readList(items, Pop.class.getClassLoader());
        } else {
            items = null;
        }
    }

    /**
     * Serializable so that writeList can store each entry in the parcel. The seen flag starts
     * false.
     */
    public static class Pop implements Serializable {
        private String title = "";
        private int Id;
        private String type;
        private boolean seen = false;

        private String address;

        public Pop() {

        }

        public String getAddress() {
            return address;
        }

        public int getId() {
            return Id;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setId(int id) {
            Id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isSeen() {
            return seen;
        }

        public void setSeen(boolean seen) {
            this.seen = seen;
        }
    }

    /**
     * Wraps a Date, and is Serializable so writeValue can store it in the parcel.
     */
    public static class UpdatedAt implements Serializable {
        private Date date;

        public UpdatedAt() {

        }

        public Date getDate() {
            return date;
        }

        public void setDate(Date date) {
            this.date = date;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
