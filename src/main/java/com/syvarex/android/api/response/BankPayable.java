/*
 * Pays by handing the joined bank address to the system as a view intent.
 */
package com.syvarex.android.api.response;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.syvarex.android.interfaces.Payable;

public class BankPayable implements Payable {

    private String url;
    private String baseURL;

    public BankPayable(String pBaseURL, String url) {
        this.url = url;
        this.baseURL = pBaseURL;
    }

    @Override
    public void pay(Activity currentActivity) {
        // Plain concatenation with no separator added: a base of ab/ and a url of cd opens ab/cd.
        currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(baseURL + url)));
    }
}
