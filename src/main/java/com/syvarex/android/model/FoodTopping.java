/*
 * Parcelable topping entry identified by an int id, with a count and an optional list of Integer
 * values. Equality and hashing use only the id. The parcel form writes id, then count, then a
 * presence byte before the list, so a null list comes back as null.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FoodTopping implements Parcelable,Cloneable {
    /**
     * Must read id, count, presence byte and list in exactly the order writeToParcel writes them.
     */
    public FoodTopping(Parcel in) {
        this.id = in.readInt();
        this.count = in.readInt();
        // A 0x01 byte means a list follows; any other byte leaves toppings null instead of the
        // empty default list.
        if (in.readByte() == 0x01) {
            toppings = new ArrayList<Integer>();
            in.readList(toppings, Integer.class.getClassLoader());
        } else {
            toppings = null;
        }
    }

    public FoodTopping(int id) {
        this.id = id;
    }

    public FoodTopping(int id, int count, ArrayList<Integer> toppings) {
        this.id = id;
        this.count = count;
        this.toppings = toppings;
    }

    public static final Creator<FoodTopping> CREATOR = new Creator<FoodTopping>() {
        @Override
        public FoodTopping createFromParcel(Parcel in) {
            return new FoodTopping(in);
        }

        @Override
        public FoodTopping[] newArray(int size) {
            return new FoodTopping[size];
        }
    };

    /**
     * Two {@link FoodTopping} objects are same, if their ids are same.
     *
     * @param o other object to compare
     * @return true if two {@link FoodTopping} is  same.
     */
    @Override
    public boolean equals(Object o) {
        // Count and toppings are ignored, so two entries with the same id but different counts
        // compare equal.
        if (!(o instanceof FoodTopping))
            return false;

        return this.id == ((FoodTopping) o).getId();
    }

    public int getCount() {
        return count;
    }

    public int getId() {
        return id;
    }

    public ArrayList<Integer> getToppings() {
        return toppings;
    }

    /**
     * Matches equals by using the id alone. Changing the id through setId while the object is in a
     * HashSet or is a HashMap key leaves it filed under its old hash.
     */
    @Override
    public int hashCode() {
        return this.id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setToppings(ArrayList<Integer> toppings) {
        this.toppings = toppings;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.count);
        if (toppings == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(toppings);
        }
    }

    private int id;

    private int count;

    private ArrayList<Integer> toppings = new ArrayList<>();

}
