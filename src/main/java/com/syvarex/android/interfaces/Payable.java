/*
 * Something that can carry out a payment, started from a given Activity.
 */
package com.syvarex.android.interfaces;

import android.app.Activity;

public interface Payable {

    void pay(Activity activity);
}
