/*
 * Logs in with a cellphone and a code. Device and app details are read from MyApplication's static
 * fields each time getParameters runs, with the same keys the password login uses.
 */
package com.syvarex.android.api.requests;

import com.syvarex.android.MyApplication;
import com.syvarex.android.helper.ValidatorHelper;

import java.util.HashMap;

public class LoginWithTokenRequest extends AbstractRequest {

    public String cellphone;
    public String code;

    public LoginWithTokenRequest(String cellphone, String code) {
        this.cellphone = cellphone;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("cellphone", cellphone);
        // The code is put as given and is not checked here.
        parameters.put("code", code);
        parameters.put("client", "ANDROID");
        parameters.put("UDID", MyApplication.UDID);
        parameters.put("deviceType", MyApplication.Model);
        parameters.put("appVersion", MyApplication.VersionName);
        parameters.put("appId", MyApplication.AppID);
        parameters.put("storeName", MyApplication.STORE_NAME);
        // The FCM token is sent only when ValidatorHelper accepts it, so a missing token leaves
        // the key out instead of sending an empty value.
        if (ValidatorHelper.isValidString(MyApplication.fireBaseToken))
            parameters.put("fcmToken", MyApplication.fireBaseToken);
        return parameters;
    }
}
