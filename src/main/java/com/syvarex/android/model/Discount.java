/*
 * Describes a price reduction that is a flat amount or a percentage with an optional cap, plus a
 * cashback flag, and computes how much comes off a given total. Fields are filled through setters
 * or restored from a Parcel. apply reads type, value and maxDiscount to get its result.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvarex.android.helper.NumberHelper;

public class Discount implements Parcelable {

    public static final String TYPE_AMOUNT = "amount";
    public static final String TYPE_PERCENT = "percent";
    public static final String TYPE_PERCENTAGE = "percentage";

    public static final Creator<Discount> CREATOR = new Creator<Discount>() {
        @Override
        public Discount createFromParcel(Parcel in) {
            return new Discount(in);
        }

        @Override
        public Discount[] newArray(int size) {
            return new Discount[size];
        }
    };
    private boolean cashBack;
    private int value;
    private int maxDiscount;
    private String type;

    public Discount() {
    }

    public int apply(int totalPrice) {
        int total = NumberHelper.positiveDifference(totalPrice, 0);
        // type must be set first, because switching on a null String throws NullPointerException.
        // Any type other than the three constants yields 0.
        switch (type) {
            case Discount.TYPE_PERCENT:
            case Discount.TYPE_PERCENTAGE:
                // Integer arithmetic truncates: total 999 at value 10 gives 9990 / 100 = 99. A
                // positive maxDiscount caps the result, so total 25000, value 10 and cap 2000 give
                // min(2500, 2000) = 2000. A cap of 0 or less means no cap.
                int percentage = total * value / 100;
                return maxDiscount > 0 ? Math.min(percentage, maxDiscount) : percentage;
            case Discount.TYPE_AMOUNT:
                // A flat amount never exceeds the total: value 5000 on a total of 3000 returns
                // 3000.
                return Math.min(total, value);
            default:
                return 0;
        }
    }

    public int getMaxDiscount() {
        return this.maxDiscount;
    }

    public String getType() {
        return this.type;
    }

    public int getValue() {
        return this.value;
    }

    public boolean isCashBack() {
        return this.cashBack;
    }

    public void setCashBack(boolean cashBack) {
        this.cashBack = cashBack;
    }

    public void setMaxDiscount(int maxDiscount) {
        this.maxDiscount = maxDiscount;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in the Parcel constructor: type, value, maxDiscount,
        // then cashBack as 1 or 0.
        dest.writeString(this.type);
        dest.writeInt(this.value);
        dest.writeInt(this.maxDiscount);
        dest.writeInt(this.cashBack ? 1 : 0);
    }

    public Discount(Parcel in) {
        this.type = in.readString();
        this.value = in.readInt();
        this.maxDiscount = in.readInt();
        this.cashBack = in.readInt() == 1;
    }
}
