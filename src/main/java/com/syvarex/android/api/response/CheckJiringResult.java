/*
 * Holds the amounts and the outcome of a Jiring check as plain fields with getters and setters.
 * Every amount is kept as a String, and nothing here parses or validates it.
 */
package com.syvarex.android.api.response;

/**
 * This class wrap response from jiring.
 */
public class CheckJiringResult {

    /**
     * Read and written only through getContainerPrice and setContainerPrice, whose names drop the
     * underscore used by the field.
     */
    private String container_price;

    private String subTotal;

    private String code;

    /**
     * delivery_amount, payment_amount and voucher_amount keep their underscore names in their
     * accessors, unlike container_price.
     */
    private String delivery_amount;

    private String payment_amount;

    private String foodDiscount;

    private String voucher_amount;

    private String discountValue;

    private String tax;

    /**
     * Defaults to false, so isStatus returns false for an object whose status was never set.
     */
    private boolean status;


    public String getCode() {
        return code;
    }

    public String getDelivery_amount() {
        return delivery_amount;
    }

    public String getPayment_amount() {
        return payment_amount;
    }

    public String getVoucher_amount() {
        return voucher_amount;
    }

    public boolean isStatus() {
        return status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDelivery_amount(String delivery_amount) {
        this.delivery_amount = delivery_amount;
    }

    public void setPayment_amount(String payment_amount) {
        this.payment_amount = payment_amount;
    }

    public void setVoucher_amount(String voucher_amount) {
        this.voucher_amount = voucher_amount;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(String subTotal) {
        this.subTotal = subTotal;
    }

    public String getFoodDiscount() {
        return foodDiscount;
    }

    public void setFoodDiscount(String foodDiscount) {
        this.foodDiscount = foodDiscount;
    }

    public String getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(String discountValue) {
        this.discountValue = discountValue;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getContainerPrice() {
        return container_price;
    }

    /**
     * Stores into container_price; this setter and getContainerPrice are the only ways in or out
     * of that field.
     */
    public void setContainerPrice(String container_price) {
        this.container_price = container_price;
    }
}
