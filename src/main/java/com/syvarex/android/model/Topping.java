package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One topping of a topping group. Whether the user picked it is kept here (selected). Two
 * toppings are equal when their ids are, and the id is the hash code.
 */
public class Topping implements Parcelable {
    public static final Creator<Topping> CREATOR = new Creator<Topping>() {
        @Override
        public Topping createFromParcel(Parcel in) {
            return new Topping(in);
        }

        @Override
        public Topping[] newArray(int size) {
            return new Topping[size];
        }
    };

    private int id;
    private String title;
    private int price;
    private int discount;
    private float discountRatio;
    private int containerPrice;
    private boolean selected;

    /**
     * Reads fields in the order writeToParcel writes them.
     */
    public Topping(Parcel in) {
        id = in.readInt();
        title = in.readString();
        price = in.readInt();
        discount = in.readInt();
        discountRatio = in.readFloat();
        containerPrice = in.readInt();
        selected = in.readByte() != 0;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getPrice() {
        return price;
    }

    /**
     * The amount taken off the price.
     */
    public int getDiscount() {
        return discount;
    }

    public float getDiscountRatio() {
        return discountRatio;
    }

    public int getContainerPrice() {
        return containerPrice;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Topping && ((Topping) obj).getId() == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeInt(price);
        dest.writeInt(discount);
        dest.writeFloat(discountRatio);
        dest.writeInt(containerPrice);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
