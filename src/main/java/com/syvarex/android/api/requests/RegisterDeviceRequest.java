/*
 * Builds device registration parameters: the token and UDID given to the constructor, plus a fixed
 * "ANDROID" client and the app id, device model, app version and store name read from
 * MyApplication's static fields.
 */
package com.syvarex.android.api.requests;

import com.syvarex.android.MyApplication;

import java.util.HashMap;

public class RegisterDeviceRequest extends AbstractRequest {

    public String token;
    public String UDID;

    public RegisterDeviceRequest(String gcm_token ,String UDID ,String app_id ) {
        this.token = gcm_token;
        this.UDID = UDID;
    }

    @Override
    public HashMap<String, String> getParameters(){

        HashMap<String,String> parameterHashMap = new HashMap<>();

        // Token and UDID are put unchanged, so a null constructor argument becomes a null value in
        // the map.
        parameterHashMap.put("token", token);
        parameterHashMap.put("client", "ANDROID");
        parameterHashMap.put("UDID", UDID);
        parameterHashMap.put("appid", MyApplication.AppID);
        parameterHashMap.put("deviceType", MyApplication.Model);
        parameterHashMap.put("appVersion", MyApplication.VersionName);
        parameterHashMap.put("storeName", MyApplication.STORE_NAME);

        return parameterHashMap;
    }

}
