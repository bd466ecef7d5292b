/*
 * Holds the result of a login: a nested token string, an OAuth token result, the User, update and
 * loyalty flags, a VIP badge and the user's VIP discount plans. Fields are only stored and
 * returned, and nested_jwt has a getter but no setter.
 */
package com.syvarex.android.api.response;

import com.google.gson.annotations.SerializedName;
import com.syvarex.android.model.User;
import com.syvarex.android.model.VipDiscountPlan;

import java.util.ArrayList;

public class LoginUser {


    private String nested_jwt;

    private boolean force_update;

    /**
     * Boxed so it can be null when no value was set; getNew_update passes that null through.
     */
    private Boolean new_update;

    private boolean isLoyal;

    /**
     * Gson maps the JSON key oauth2_token onto this field.
     */
    @SerializedName("oauth2_token")
    private OAuthTokenResult tokenResult;

    private User user;

    private String vip_badge;

    /**
     * Starts as an empty list, so getVipDiscountPlans returns non-null unless setVipDiscountPlans
     * is given null.
     */
    private ArrayList<VipDiscountPlan> vipDiscountPlans = new ArrayList<>();

    public String getNested_jwt() {
        return nested_jwt;
    }

    public boolean isForce_update() {
        return force_update;
    }

    public Boolean getNew_update() {
        return new_update;
    }

    public OAuthTokenResult getTokenResult() {
        return tokenResult;
    }

    public User getUser() {
        return user;
    }

    public void setForce_update(boolean force_update) {
        this.force_update = force_update;
    }

    public void setNew_update(Boolean new_update) {
        this.new_update = new_update;
    }

    public void setTokenResult(OAuthTokenResult tokenResult) {
        this.tokenResult = tokenResult;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getVip_badge() {
        return vip_badge;
    }

    public void setVip_badge(String vip_badge) {
        this.vip_badge = vip_badge;
    }


    public boolean isLoyal() {
        return isLoyal;
    }

    public void setLoyal(boolean loyal) {
        isLoyal = loyal;
    }

    public ArrayList<VipDiscountPlan> getVipDiscountPlans() {
        return vipDiscountPlans;
    }

    public void setVipDiscountPlans(ArrayList<VipDiscountPlan> vipDiscountPlans) {
        this.vipDiscountPlans = vipDiscountPlans;
    }
}
