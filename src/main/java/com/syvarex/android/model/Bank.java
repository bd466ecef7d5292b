/*
 * Holds one bank's code, title, logo, discount settings and two permission flags, and carries them
 * between Android components through a Parcel. Gson fills the logo field from the JSON key
 * "activeLogo". Equality and hashing use the bank code alone, so two instances with the same code
 * but different discounts or flags compare equal.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Bank implements Parcelable {
    /**
     * Defaults to "" so a freshly built bank has a non-null code for equals and hashCode, but
     * setBankCode or a parcel that carried null can still make it null.
     */
    private String bankCode = "";
    private String bankTitle;
    @SerializedName("activeLogo")
    private String activeLogo;
    private String discountType = "";
    private String discountOperation = "";
    private int discount = 0;
    private boolean isVoucherEnabled = true;
    private boolean canUseCredit = true;

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankTitle() {
        return bankTitle;
    }

    public void setBankTitle(String bankTitle) {
        this.bankTitle = bankTitle;
    }

    /**
     * Exposes activeLogo under the name "image"; the getter and setter read and write that same
     * field.
     */
    public String getImage() {
        return activeLogo;
    }

    public void setImage(String image) {
        this.activeLogo = image;
    }

    public Bank() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or moving a field in one
     * method without the other shifts every later value into the wrong field.
     */
    public Bank(Parcel in) {
        bankCode = in.readString();
        bankTitle = in.readString();
        activeLogo = in.readString();
        discountType = in.readString();
        discountOperation = in.readString();
        discount = in.readInt();
        // Each boolean travels as one byte, and any non-zero byte reads back as true, matching the
        // 1 or 0 written below.
        isVoucherEnabled = in.readByte() != 0;
        canUseCredit = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankCode);
        dest.writeString(bankTitle);
        dest.writeString(activeLogo);
        dest.writeString(discountType);
        dest.writeString(discountOperation);
        dest.writeInt(discount);
        dest.writeByte((byte) (isVoucherEnabled ? 1 : 0));
        dest.writeByte((byte) (canUseCredit ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Bank> CREATOR = new Creator<Bank>() {
        @Override
        public Bank createFromParcel(Parcel in) {
            return new Bank(in);
        }

        @Override
        public Bank[] newArray(int size) {
            return new Bank[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        // True only when the other object is a Bank and both codes are equal; a bank whose code is
        // null is never equal to any object.
        return obj != null && obj instanceof Bank &&
                getBankCode() != null && getBankCode().equals(((Bank) obj).getBankCode());
    }

    public String getDiscountOperation() {
        return discountOperation;
    }

    public void setDiscountOperation(String discountOperation) {
        this.discountOperation = discountOperation;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public boolean isVoucherEnabled() {
        return isVoucherEnabled;
    }

    public void setVoucherEnabled(boolean voucherEnabled) {
        isVoucherEnabled = voucherEnabled;
    }

    public boolean isCanUseCredit() {
        return canUseCredit;
    }

    public void setCanUseCredit(boolean canUseCredit) {
        this.canUseCredit = canUseCredit;
    }

    @Override
    public int hashCode() {
        // Hashes the code alone, consistent with equals; a null code hashes to 0.
        return bankCode == null ? 0 : bankCode.hashCode();
    }
}
