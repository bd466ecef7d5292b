/*
 * Reports device and app details. Most values are copied from MyApplication's static fields once,
 * in the constructor. The Adjust id and FCM token are read only when getParameters runs, and each
 * is sent only if ValidatorHelper accepts it.
 */
package com.syvarex.android.api.requests;

import com.adjust.sdk.Adjust;
import com.syvarex.android.MyApplication;
import com.syvarex.android.helper.ValidatorHelper;

import java.util.HashMap;

public class LatestVersionRequest extends AbstractRequest {
    public String clientType;
    public String udid;
    public String deviceModel;
    public String versionName;
    public String storeName;
    public String sdkLevel;

    /**
     * Values captured here are snapshots, so later changes to MyApplication's fields do not reach
     * an already built request.
     */
    public LatestVersionRequest() {
        this.clientType = MyApplication.clientType;
        this.udid = MyApplication.UDID;
        this.deviceModel = MyApplication.Model;
        this.versionName = MyApplication.VersionName;
        this.storeName = MyApplication.STORE_NAME;
        this.sdkLevel = MyApplication.SDKLevel;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("client", clientType);
        parameters.put("UDID", udid);
        parameters.put("deviceType", deviceModel);
        parameters.put("appVersion", versionName);
        parameters.put("storeName", storeName);
        parameters.put("sdkLevel", sdkLevel);
        // getAdid is called twice, once for the check and once for the value, so the two calls are
        // separate reads.
        if (ValidatorHelper.isValidString(Adjust.getAdid()))
            parameters.put("adjustId", Adjust.getAdid());
        if (ValidatorHelper.isValidString(MyApplication.fireBaseToken))
            parameters.put("fcmToken", MyApplication.fireBaseToken);

        return parameters;
    }
}
