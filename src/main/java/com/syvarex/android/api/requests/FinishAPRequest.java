/*
 * Forwards a host response with its signature, a status code and a utran value, together with
 * voucher code, bank code and payment type. The client is fixed to "ANDROID". Values are joined
 * with "", so any null becomes the text "null".
 */
package com.syvarex.android.api.requests;

import java.util.HashMap;

public class FinishAPRequest extends AbstractRequest {

    public String hostResponse;
    public long utran;
    public String hostResponseSign;
    public int statusCode;
    public String voucherCode;
    public String bankCode;
    public String paymentType;


    /**
     * The snake_case arguments map to camelCase fields. Outgoing keys keep snake_case for
     * host_response, utran, host_response_sign and status_code, and camelCase for the rest.
     */
    public FinishAPRequest(String host_response, long utran, String host_response_sign, int status_code,
                           String voucherCode,
                           String bankCode,
                           String paymentType) {
        this.hostResponse = host_response;
        this.utran = utran;
        this.hostResponseSign = host_response_sign;
        this.statusCode = status_code;
        this.voucherCode = voucherCode;
        this.bankCode = bankCode;
        this.paymentType = paymentType;

    }


    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("host_response", hostResponse + "");
        // utran is a long, so it is sent with all its decimal digits, including values beyond the
        // int range.
        parameters.put("utran", utran + "");
        parameters.put("host_response_sign", hostResponseSign + "");
        parameters.put("status_code", statusCode + "");
        parameters.put("paymentType", paymentType + "");
        parameters.put("client", "ANDROID");
        parameters.put("bankCode", bankCode + "");
        parameters.put("voucherCode", voucherCode + "");
        return parameters;
    }
}
