/*
 * Holds the terms of a VIP discount plan and computes the discount for an order price. The terms
 * are a minimum order, a discount kind, a ratio or amount, a cap, expiry and server time values,
 * and two flags. apply holds all the logic: it derives a scope from the price with NumberHelper,
 * returns 0 below minOrder, then picks a flat or a percentage formula by discountType. The Parcel
 * constructor and writeToParcel must keep the same order for all nine fields.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvarex.android.helper.NumberHelper;

public class VipDiscountPlan implements Parcelable {
    public static final Creator<VipDiscountPlan> CREATOR = new Creator<VipDiscountPlan>() {
        @Override
        public VipDiscountPlan createFromParcel(Parcel in) {
            return new VipDiscountPlan(in);
        }

        @Override
        public VipDiscountPlan[] newArray(int size) {
            return new VipDiscountPlan[size];
        }
    };
    /**
     * The values apply matches discountType against; the switch compares them exactly, case
     * included.
     */
    public static final String VIP_DISCOUNT_TYPE_PERCENTAGE = "percentage";
    public static final String VIP_DISCOUNT_TYPE_AMOUNT = "amount";
    private boolean cash;
    private boolean active;
    private int maxDiscount;
    private int minOrder;
    private long expiresAt;
    private long serverCurrentTime;
    private String type;
    private String discountType;
    private int mobileRatio;

    public VipDiscountPlan(Parcel in) {
        // Bytes map back to booleans in the order cash, then active, matching writeToParcel.
        cash = in.readByte() != 0;
        active = in.readByte() != 0;
        maxDiscount = in.readInt();
        minOrder = in.readInt();
        expiresAt = in.readLong();
        serverCurrentTime = in.readLong();
        type = in.readString();
        discountType = in.readString();
        mobileRatio = in.readInt();
    }

    public int apply(int orderPrice) {
        int scope = NumberHelper.positiveDifference(orderPrice, 0);
        int discountPrice;
        // A scope below minOrder gets no discount; a scope equal to minOrder qualifies.
        if (scope < minOrder) {
            return 0;
        }
        // discountType must be non-null, since switching on a null String throws
        // NullPointerException. Any other unknown value falls to the default and yields 0.
        switch (discountType) {
            case VIP_DISCOUNT_TYPE_AMOUNT:
                // For the amount type, mobileRatio is a flat sum limited to the scope. A scope of
                // 30000 with mobileRatio 50000 gives 30000, and with mobileRatio 10000 gives
                // 10000.
                discountPrice = Math.min(scope, mobileRatio);
                break;
            case VIP_DISCOUNT_TYPE_PERCENTAGE:
                // Integer percentage that multiplies before dividing, then truncates. A scope of
                // 12345 at ratio 10 gives 123450 / 100 = 1234.
                discountPrice = scope * mobileRatio / 100;
                // A maxDiscount of 0 or less means no cap. Otherwise the discount is limited, so
                // 1234 with maxDiscount 1000 becomes 1000.
                if (maxDiscount > 0) {
                    discountPrice = Math.min(discountPrice, maxDiscount);
                }
                break;
            default:
                discountPrice = 0;
        }
        return discountPrice;
    }

    public String getDiscountType() {
        return discountType;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public int getMaxDiscount() {
        return maxDiscount;
    }

    public int getMinOrder() {
        return minOrder;
    }

    public int getMobileRatio() {
        return mobileRatio;
    }

    public long getServerCurrentTime() {
        return serverCurrentTime;
    }

    public String getType() {
        return type;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isCash() {
        return cash;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCash(boolean cash) {
        this.cash = cash;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setMaxDiscount(int maxDiscount) {
        this.maxDiscount = maxDiscount;
    }

    public void setMinOrder(int minOrder) {
        this.minOrder = minOrder;
    }

    public void setMobileRatio(int mobileRatio) {
        this.mobileRatio = mobileRatio;
    }

    public void setServerCurrentTime(long serverCurrentTime) {
        this.serverCurrentTime = serverCurrentTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (cash ? 1 : 0));
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeInt(maxDiscount);
        dest.writeInt(minOrder);
        dest.writeLong(expiresAt);
        dest.writeLong(serverCurrentTime);
        dest.writeString(type);
        dest.writeString(discountType);
        dest.writeInt(mobileRatio);
    }
}
