/*
 * Builds the parameters for loading one restaurant's details: vendor code, device id and special
 * flag, plus an optional pre-order time and date, saved address and reserver identity. The
 * coordinates and the saved address id both come from the AddressBarState passed to the
 * constructor. getParameters adds its values to the map returned by the base class.
 */
package com.syvarex.android.api.requests;

import com.syvarex.android.MyApplication;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.AddressBarState;
import com.syvarex.android.model.AddressBarStateAddress;

import java.util.HashMap;

public class RestaurantDetailsRequest extends BaseLocationRequest {
    public String vendorCode;
    public String preOrderTime;
    public String preOrderDate;
    /**
     * -1 means no saved address; getParameters sends addressId only when it is positive.
     */
    public int addressId = -1;
    public String reserverIdentity;
    public boolean isSpecial;

    public RestaurantDetailsRequest(String vendorCode, String preOrderTime, String preOrderDate, String reserverIdentity, AddressBarState restaurantMode, boolean isSpecial) {
        // A null state gives -1 for both coordinates and leaves addressId at -1.
        super(restaurantMode == null ? -1 : restaurantMode.getLatitude(), restaurantMode == null ? -1 : restaurantMode.getLongitude());

        this.vendorCode = vendorCode;
        this.preOrderTime = preOrderTime;
        this.preOrderDate = preOrderDate;
        this.reserverIdentity = reserverIdentity;
        this.isSpecial = isSpecial;

        // mode 101 is the address mode
        if (restaurantMode != null && restaurantMode.getMode() == AddressBarState.MODE_ADDRESS
                && restaurantMode instanceof AddressBarStateAddress) {
            this.addressId = ((AddressBarStateAddress) restaurantMode).getAddressId();
        }
    }


    @Override
    public String latitudeKey() {
        return "lat";
    }

    @Override
    public String longitudeKey() {
        return "long";
    }

    @Override
    public boolean negativeValuesAreAccepted() {
        return false;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> map = super.getParameters();

        map.put("vendorCode", "" + vendorCode);
        map.put("UDID", MyApplication.UDID);
        // isSpecial is sent as "1" or "0".
        map.put("isSpecial", isSpecial ? "1" : "0");

        // Pre-order time and date are sent together or not at all; a single valid value alone is
        // dropped.
        if (ValidatorHelper.isValidString(preOrderTime) && ValidatorHelper.isValidString(preOrderDate)) {
            map.put("preorderTime", "" + preOrderTime);
            map.put("preorderDate", "" + preOrderDate);
        }
        if (addressId > 0) {
            map.put("addressId", "" + addressId);
        }
        if (ValidatorHelper.isValidString(reserverIdentity)) {
            map.put("reserverIdentity", reserverIdentity);
        }

        map.put("appVersion", "" + MyApplication.VersionName);
        map.put("client", "ANDROID");

        return map;
    }
}
