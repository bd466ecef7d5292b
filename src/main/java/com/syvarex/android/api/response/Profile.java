/*
 * Pairs a User with that user's VIP discount plans. The plan list starts empty, while user stays
 * null until set.
 */
package com.syvarex.android.api.response;

import com.syvarex.android.model.User;
import com.syvarex.android.model.VipDiscountPlan;

import java.util.ArrayList;

public class Profile {

    private User user;

    private ArrayList<VipDiscountPlan> vipDiscountPlans = new ArrayList<>();

    public User getUser() {
        return user;
    }


    public ArrayList<VipDiscountPlan> getVipDiscountPlans() {
        return vipDiscountPlans;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Replaces the list outright; a null argument makes getVipDiscountPlans return null.
     */
    public void setVipDiscountPlans(ArrayList<VipDiscountPlan> vipDiscountPlans) {
        this.vipDiscountPlans = vipDiscountPlans;
    }
}
