/*
 * Holds an order invoice mostly as display strings, such as fees, tax, totals, discount, payment
 * type, code, user name and pass, plus an int total price and a new-user flag, and carries it
 * between Android components as a Parcel. Several getters turn a null field into an empty string,
 * while the rest return what was set. getTax also drops any fractional part. writeToParcel and the
 * Parcel constructor move every field in one fixed order, so both must change together.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.StringTokenizer;

public class Factor implements Parcelable {

    public static final Creator<Factor> CREATOR = new Creator<Factor>() {
        @Override
        public Factor createFromParcel(Parcel in) {
            return new Factor(in);
        }

        @Override
        public Factor[] newArray(int size) {
            return new Factor[size];
        }
    };
    private String containerPrice;
    private String discount;
    private String discountValue;
    private String tax;
    private String deliveryFee;
    private String totalCost;
    private String paymentType;
    private String pass;
    private String code;
    private String userName;
    private String voucherAmount;
    private String subTotal;
    private String foodDiscount;
    private boolean isNewUser;
    private int totalPrice;

    public Factor() {
    }

    public String getCode() {
        return this.code;
    }

    public String getContainerPrice() {
        return this.containerPrice;
    }

    /**
     * getDeliveryFee, getDiscount, getPass, getTotalCost and getUserName return "" in place of
     * null. The other String getters can return null.
     */
    public String getDeliveryFee() {
        return this.deliveryFee == null ? "" : this.deliveryFee;
    }

    public String getDiscount() {
        return this.discount == null ? "" : this.discount;
    }

    public String getDiscountValue() {
        return this.discountValue;
    }

    public String getFoodDiscount() {
        return foodDiscount;
    }

    public String getPass() {
        return this.pass == null ? "" : this.pass;
    }

    public String getPaymentType() {
        return this.paymentType;
    }

    public String getSubTotal() {
        return subTotal;
    }


    /**
     * Returns the part before the first dot, so "1250.75" gives "1250", and a tax with no dot
     * comes back unchanged. If tax holds only dots, such as ".", there is no token and the whole
     * string is returned. A null tax makes contains throw; the catch prints the stack trace and
     * null is returned.
     */
    public String getTax() {
        try {
            if (this.tax.contains(".")) {
                StringTokenizer stringTokenizer = new StringTokenizer(this.tax, ".");
                if (stringTokenizer.hasMoreTokens()) {
                    return stringTokenizer.nextToken();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.tax;
    }

    public String getTotalCost() {
        return this.totalCost == null ? "" : this.totalCost;
    }

    public int getTotalPrice() {
        return this.totalPrice;
    }

    public String getUserName() {
        return this.userName == null ? "" : this.userName;
    }

    public String getVoucherAmount() {
        return this.voucherAmount;
    }

    public boolean isNewUser() {
        return this.isNewUser;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContainerPrice(String containerPrice) {
        this.containerPrice = containerPrice;
    }

    public void setDeliveryFee(String deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDiscountValue(String discountValue) {
        this.discountValue = discountValue;
    }

    public void setFoodDiscount(String foodDiscount) {
        this.foodDiscount = foodDiscount;
    }


    public void setIsNewUser(boolean isNewUser) {
        this.isNewUser = isNewUser;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }


    public void setTax(String tax) {
        this.tax = tax;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    /**
     * Unlike the String amounts, totalPrice is an int with no null case, and it stays 0 when never
     * set.
     */
    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    public void setVoucherAmount(String voucherAmount) {
        this.voucherAmount = voucherAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // isNewUser travels as a byte, 1 for true, and is read back as true for any nonzero byte.
        // totalPrice is the only int in the stream, sitting between totalCost and discount.
        dest.writeByte((byte) (this.isNewUser ? 1 : 0));
        dest.writeString(this.userName);
        dest.writeString(this.pass);
        dest.writeString(this.tax);
        dest.writeString(this.deliveryFee);
        dest.writeString(this.totalCost);
        dest.writeInt(this.totalPrice);
        dest.writeString(this.discount);
        dest.writeString(this.paymentType);
        dest.writeString(this.code);
        dest.writeString(this.containerPrice);
        dest.writeString(this.discountValue);
        dest.writeString(this.voucherAmount);
        dest.writeString(this.subTotal);
        dest.writeString(this.foodDiscount);
    }

    public Factor(Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them. A new field must be added
        // at the same position in both methods.
        this.isNewUser = in.readByte() != 0;
        this.userName = in.readString();
        this.pass = in.readString();
        this.tax = in.readString();
        this.deliveryFee = in.readString();
        this.totalCost = in.readString();
        this.totalPrice = in.readInt();
        this.discount = in.readString();
        this.paymentType = in.readString();
        this.code = in.readString();
        this.containerPrice = in.readString();
        this.discountValue = in.readString();
        this.voucherAmount = in.readString();
        this.subTotal = in.readString();
        this.foodDiscount = in.readString();
    }
}
