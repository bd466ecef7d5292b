/*
 * Builds the parameters for registering a cellphone user whose password and email are optional:
 * each is sent only when ValidatorHelper.isValidString accepts it. The other user fields go in
 * unchanged, followed by client, UDID, device model, app version, app id and store name from
 * MyApplication's static fields. An fcmToken is added when the Firebase token is valid.
 */
package com.syvarex.android.api.requests;

import com.syvarex.android.MyApplication;
import com.syvarex.android.helper.ValidatorHelper;

import java.util.HashMap;

public class RegisterWithOptionalPassRequest extends AbstractRequest {

    public String cellphone;
    public String password;
    public String lastname;
    public String firstname;
    public String email;
    public String code;

    public RegisterWithOptionalPassRequest(String cellphone, String password, String lastname, String firstname, String email, String code) {
        this.cellphone = cellphone;
        this.password = password;
        this.lastname = lastname;
        this.firstname = firstname;
        this.email = email;
        this.code = code;
    }


    @Override
    public HashMap<String, String> getParameters() {

        HashMap<String,String> parameterHashMap = new HashMap<>();

        // A rejected or missing password leaves out the "password" key entirely instead of sending
        // an empty value; email follows the same rule.
        if(ValidatorHelper.isValidString(password))
            parameterHashMap.put("password",password);

        if(ValidatorHelper.isValidString(email))
            parameterHashMap.put("email",email);

        // These four values are put without a check or concatenation, so a null argument is stored
        // as a null value in the map.
        parameterHashMap.put("cellphone",cellphone);
        parameterHashMap.put("code",code);
        parameterHashMap.put("lastname",lastname);
        parameterHashMap.put("firstname",firstname);
        parameterHashMap.put("client",     "ANDROID");
        parameterHashMap.put("UDID",       MyApplication.UDID);
        parameterHashMap.put("deviceType", MyApplication.Model);
        parameterHashMap.put("appVersion", MyApplication.VersionName);
        parameterHashMap.put("appId", MyApplication.AppID);
        parameterHashMap.put("storeName", MyApplication.STORE_NAME);

        // The Firebase token is read at call time and added only when it passes validation.
        if(ValidatorHelper.isValidString(MyApplication.fireBaseToken))
            parameterHashMap.put("fcmToken",MyApplication.fireBaseToken);

        return parameterHashMap;
    }
}
