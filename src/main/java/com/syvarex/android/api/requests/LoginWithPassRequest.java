/*
 * Logs in with a cellphone and password. Device and app details are read from MyApplication's
 * static fields each time getParameters runs.
 */
package com.syvarex.android.api.requests;

import com.syvarex.android.MyApplication;
import com.syvarex.android.helper.ValidatorHelper;

import java.util.HashMap;

public class LoginWithPassRequest extends AbstractRequest {

    public String cellphone;
    public String pass;

    public LoginWithPassRequest(String cellphone, String password) {
        this.cellphone = cellphone;
        this.pass = password;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("cellphone", cellphone);
        // The password is sent under the key "pass", not "password".
        parameters.put("pass", pass);
        parameters.put("client", "ANDROID");
        parameters.put("UDID", MyApplication.UDID);
        parameters.put("deviceType", MyApplication.Model);
        parameters.put("appVersion", MyApplication.VersionName);
        parameters.put("appId", MyApplication.AppID);
        parameters.put("storeName", MyApplication.STORE_NAME);

        // The FCM token is added only when ValidatorHelper accepts it; otherwise the key is
        // absent.
        if (ValidatorHelper.isValidString(MyApplication.fireBaseToken))
            parameters.put("fcmToken", MyApplication.fireBaseToken);
        return parameters;
    }
}
