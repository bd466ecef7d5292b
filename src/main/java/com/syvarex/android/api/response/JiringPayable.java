/*
 * Pays by opening JiringActivity with the payment code given at construction.
 */
package com.syvarex.android.api.response;

import android.app.Activity;
import android.content.Intent;

import com.syvarex.android.activity.JiringActivity;
import com.syvarex.android.interfaces.Payable;

public class JiringPayable implements Payable {

    private String paymentCode;

    public JiringPayable(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    @Override
    public void pay(Activity currentActivity) {
        Intent intent = new Intent(currentActivity, JiringActivity.class);
        // JiringActivity must read the code under this same key; a null code is still put as the
        // extra.
        intent.putExtra("ARG_PAYMENT_CODE", paymentCode);
        currentActivity.startActivity(intent);
    }
}
