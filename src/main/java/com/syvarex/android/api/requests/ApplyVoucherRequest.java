/*
 * Carries a voucher code applied to an order along with the price, vendor, subtotal discount,
 * payment type, bank and an optional coupon, all flattened to strings. Most values are joined with
 * "", so a null field is sent as the text "null".
 */
package com.syvarex.android.api.requests;

import com.syvarex.android.MyApplication;

import java.util.HashMap;

public class ApplyVoucherRequest extends AbstractRequest {

    public String code;
    public int price;
    public String vendorId;
    public int subTotalDiscount;
    public String paymentType;
    public String bankCode;
    public int couponDiscount;
    public int couponId;
    public boolean isSpecial;


    /**
     * The argument order puts couponId before couponDiscount, which is the reverse of the field
     * declarations; callers must match this order.
     */
    public ApplyVoucherRequest(String code, int price, String vendorId, int subTotalDiscount, String paymentType, String bankCode, int couponId, int couponDiscount, boolean isSpecial) {
        this.code = code;
        this.price = price;
        this.vendorId = vendorId;
        this.subTotalDiscount = subTotalDiscount;
        this.paymentType = paymentType;
        this.bankCode = bankCode;
        this.couponId = couponId;
        this.couponDiscount = couponDiscount;
        this.isSpecial = isSpecial;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("code", "" + code);
        parameters.put("price", "" + price);
        parameters.put("vendorId", "" + vendorId);
        parameters.put("subTotalDiscount", "" + subTotalDiscount);
        parameters.put("paymentType", "" + paymentType);
        parameters.put("bankCode", "" + bankCode);
        parameters.put("client", "ANDROID");
        parameters.put("appVersion", MyApplication.VersionName);
        // The flag goes out as "1" or "0", not "true" or "false".
        parameters.put("isSpecial", isSpecial ? "1":"0");

        // The coupon keys are sent only when both the discount and the id are positive. For
        // example, couponId 5 with couponDiscount 0 sends neither key.
        if (couponDiscount > 0 && couponId > 0)
            parameters.put("couponDiscount", "" + couponDiscount);

        if (couponDiscount > 0 && couponId > 0)
            parameters.put("couponId", "" + couponId);

        return parameters;
    }
}
