/*
 * Holds a coupon read from JSON, with Gson field names mapped from snake_case keys, plus local
 * state for whether it was seen and chosen by the user. A sentinel id stands for the "no coupon"
 * choice, which is built by noCoupon and recognised by isNoCoupon. Identity is the id alone, so
 * equals and hashCode ignore title, reward and flags.
 */
package com.syvarex.android.model;

import com.google.gson.annotations.SerializedName;
import com.syvarex.android.helper.ValidatorHelper;

import java.util.ArrayList;

public class Coupon {
    private int id;
    private String title;
    private String descriptions;
    @SerializedName("is_earned")
    private boolean isEarned;
    @SerializedName("is_near_to_earn")
    private boolean isNearToEarn;
    private String nearMessage;
    @SerializedName("is_auto_selected")
    private boolean isAutoSelected;
    @SerializedName("reward_packet")
    private CouponReward reward = new CouponReward();
    private boolean seen;
    private boolean selectedByUser;

    /**
     * Any coupon whose id is -10 is treated as the placeholder, including one received with that
     * id.
     */
    private static final int NO_COUPON = -10;

    public Coupon() {
    }

    public Coupon(int id, boolean selectedByUser) {
        this.id = id;
        this.selectedByUser = selectedByUser;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }

    public boolean isEarned() {
        return isEarned;
    }

    public void setEarned(boolean earned) {
        isEarned = earned;
    }

    public boolean isNearToEarn() {
        return isNearToEarn;
    }

    public void setNearToEarn(boolean nearToEarn) {
        isNearToEarn = nearToEarn;
    }

    public String getNearMessage() {
        return nearMessage;
    }

    public void setNearMessage(String nearMessage) {
        this.nearMessage = nearMessage;
    }

    public boolean isAutoSelected() {
        return isAutoSelected;
    }

    public void setAutoSelected(boolean autoSelected) {
        isAutoSelected = autoSelected;
    }

    public CouponReward getReward() {
        return reward;
    }

    public void setReward(CouponReward reward) {
        this.reward = reward;
    }

    public boolean isSeen() {
        return seen;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    public boolean isSelectedByUser() {
        return selectedByUser;
    }

    public void setSelectedByUser(boolean selectedByUser) {
        this.selectedByUser = selectedByUser;
    }

    public static Coupon noCoupon(String placeHolder) {
        // Example: noCoupon("None") yields id -10, title "None" and selectedByUser true, and
        // isNoCoupon() then returns true.
        Coupon coupon = new Coupon();
        coupon.setId(NO_COUPON);
        coupon.setTitle(placeHolder);
        coupon.setSelectedByUser(true);
        return coupon;
    }

    public boolean isNoCoupon() {
        return id == NO_COUPON;
    }

    public static ArrayList<Coupon> getEarnedCoupons(ArrayList<Coupon> coupons) {
        ArrayList<Coupon> earnedCoupons = new ArrayList<>();

        // Returns a new list, never null; when listSize reports zero, the result is empty. Earned
        // coupons keep their input order.
        if (ValidatorHelper.listSize(coupons) > 0) {
            for (Coupon coupon : coupons) {
                if (coupon.isEarned()) {
                    earnedCoupons.add(coupon);
                }
            }
        }
        return earnedCoupons;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Coupon))
            return false;

        // Compares ids only, so every placeholder made by noCoupon equals every other one.
        return getId() == ((Coupon) obj).getId();
    }

    @Override
    public int hashCode() {
        // Returns the id, consistent with equals.
        return getId();
    }
}
