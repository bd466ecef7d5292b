package com.syvarex.android.api.response;

import com.google.gson.annotations.SerializedName;
import com.syvarex.android.model.User;
import com.syvarex.android.model.VipDiscountPlan;

import java.util.ArrayList;

/**
 * Reply of the forgotten-password call, which serves every step of that flow. The login fields
 * have the same keys as LoginUser and are filled on the step that sets the new password.
 */
public class ResetPassword {

    /**
     * Outcome of checking the code: 1 accepted, 3 too many attempts, anything else a wrong code.
     */
    private int result;

    private User user;

    private ArrayList<VipDiscountPlan> vipDiscountPlans = new ArrayList<>();

    private String nested_jwt;

    /**
     * Taken from the "oauth2_token" key.
     */
    @SerializedName("oauth2_token")
    private OAuthTokenResult tokenResult;

    public int getResult() {
        return result;
    }

    public User getUser() {
        return user;
    }

    public ArrayList<VipDiscountPlan> getVipDiscountPlans() {
        return vipDiscountPlans;
    }

    public String getNested_jwt() {
        return nested_jwt;
    }

    public OAuthTokenResult getTokenResult() {
        return tokenResult;
    }
}
