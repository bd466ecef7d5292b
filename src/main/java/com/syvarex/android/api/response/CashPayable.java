/*
 * Turns the stored order amounts into a Factor, then opens FinishOrderActivity through
 * IntentHelper with that Factor and the payment type. No outside payment step is involved.
 */
package com.syvarex.android.api.response;

import android.app.Activity;
import android.os.Bundle;

import com.syvarex.android.activity.FinishOrderActivity;
import com.syvarex.android.helper.IntentHelper;
import com.syvarex.android.interfaces.Payable;
import com.syvarex.android.model.Factor;
import com.syvarex.android.model.User;

public class CashPayable implements Payable {

    private String code;

    private String subTotal;

    private String tax;

    private String deliveryFee;

    private String totalCost;

    private String discountValue;

    private String foodDiscount;

    private String containerPrice;

    private String payment_amount;

    private String discount;

    private String paymentType;

    private User user = new User.Builder().build();

    /**
     * @param paymentType The Order PaymentType
     */
    public void setPaymentType(String paymentType) {
        // Sent on as PAYMENT_TYPE by pay; it stays null if this is never called first.
        this.paymentType = paymentType;
    }

    private boolean isUserVerified = true;

    @Override
    public void pay(Activity currentActivity) {

        // Copies nine amount fields into the Factor as the same strings, with no parsing and no
        // totals worked out here.
        Factor factor = new Factor();
        factor.setContainerPrice(containerPrice);
        factor.setDeliveryFee(deliveryFee);
        factor.setDiscount(discount);
        factor.setTax(tax);
        factor.setCode(code);
        factor.setTotalCost(totalCost);
        factor.setSubTotal(subTotal);
        factor.setFoodDiscount(foodDiscount);
        factor.setDiscountValue(discountValue);

        Bundle bundle = new Bundle();
        bundle.putString("PAYMENT_TYPE", paymentType);
        // The receiving screen must read these same two keys; Factor travels as a Parcelable.
        bundle.putParcelable("PAYMENT_FACTOR", factor);

        IntentHelper.startActivityAndFinishThis(currentActivity, FinishOrderActivity.class, bundle);
    }

}
