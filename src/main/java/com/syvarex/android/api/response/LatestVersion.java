/*
 * Holds the client settings returned by a version check: update flags and message, pop-up and
 * campaign content, feature switches, cache and precision numbers, contact and share texts, and an
 * OAuth status. Each field has plain accessors, and none of them act on the values. Several
 * switches start true and two texts start non-null, so those keep their starting values when
 * nothing sets them. The Boolean and object fields stay null until set.
 */
package com.syvarex.android.api.response;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.syvarex.android.model.Campaign;
import com.syvarex.android.model.ClientFeature;
import com.syvarex.android.model.PopUp;

import java.util.ArrayList;

public class LatestVersion {

    /**
     * Boxed Boolean, so it has three states: true, false, or null when never set. Check for null
     * before unboxing.
     */
    @Nullable
    private Boolean new_update;

    /**
     * Same three-state rule as new_update.
     */
    @Nullable
    private Boolean has_pop_up;

    /**
     * Backs two accessor pairs, isForce_update/setForce_update and
     * isForced_update/setForced_update, which read and write this one field.
     */
    private boolean forced_update;

    /**
     * Int settings without initializers, like this one, read zero until set.
     */
    private int locationPrecision;

    private int KeplerBatchCount;

    /**
     * These four switches start true, so an instance built without setting them reports each as
     * enabled.
     */
    private boolean autoCompleteEnabled = true;

    private boolean apptimizeEnable = true;

    private boolean appseeEnable = true;

    private boolean chatEnabled = true;

    private String updateMessage;

    /**
     * A double, unlike the other numeric settings here, which are ints.
     */
    private double GASampleRate;

    private int pre_order_closed_alarm_count;

    /**
     * Defaults to false, like the other booleans here that have no initializer.
     */
    private boolean disableLocalCache;

    private boolean dynamicNotification;

    private int nearVendorsCount;

    private String PSAHome;

    private boolean PSAMode;

    private boolean isLoyal;

    /**
     * Starts true, unlike isLoyal, which starts false.
     */
    private boolean isUserLoggedIn = true;

    private int maxAllowedCashAmount;

    private int clientCacheTimeInMinutes;

    private Campaign campaign;

    private PopUp popup;

    /**
     * Initialized so getSupport_contact returns a non-null String until something stores null;
     * shareAppMessage below follows the same rule.
     */
    private String support_contact = "";


    private String shareAppMessage = "";

    /**
     * Gson fills this from the JSON key oauth2_status rather than from the field name.
     */
    @SerializedName("oauth2_status")
    private OAuthStatus oAuthStatus;

    public boolean isAppseeEnable() {
        return appseeEnable;
    }

    public void setAppseeEnable(boolean appseeEnable) {
        this.appseeEnable = appseeEnable;
    }

    public boolean isApptimizeEnable() {
        return apptimizeEnable;
    }

    public void setApptimizeEnable(boolean apptimizeEnable) {
        this.apptimizeEnable = apptimizeEnable;
    }

    /**
     * Declared among the accessors and has no initializer, so getClientFeatures returns null until
     * a list is set.
     */
    private ArrayList<ClientFeature> clientFeatures;

    public boolean isAutoCompleteEnabled() {
        return autoCompleteEnabled;
    }

    public void setAutoCompleteEnabled(boolean autoCompleteEnabled) {
        this.autoCompleteEnabled = autoCompleteEnabled;
    }

    public int getLocationPrecision() {
        return locationPrecision;
    }

    public void setLocationPrecision(int locationPrecision) {
        this.locationPrecision = locationPrecision;
    }

    @Nullable
    public Boolean getHas_pop_up() {
        return has_pop_up;
    }

    public void setHas_pop_up(@Nullable Boolean has_pop_up) {
        this.has_pop_up = has_pop_up;
    }

    /**
     * Reads the same field as isForced_update, so both getters always agree.
     */
    public boolean isForce_update() {
        return forced_update;
    }

    public void setForce_update(boolean force_update) {
        forced_update = force_update;
    }

    public Boolean getNew_update() {
        return new_update;
    }

    public void setNew_update(@Nullable Boolean new_update) {
        this.new_update = new_update;
    }

    public boolean isForced_update() {
        return forced_update;
    }

    public void setForced_update(boolean forced_update) {
        this.forced_update = forced_update;
    }

    public int getKeplerBatchCount() {
        return KeplerBatchCount;
    }

    public void setKeplerBatchCount(int keplerBatchCount) {
        KeplerBatchCount = keplerBatchCount;
    }


    public String getUpdateMessage() {
        return updateMessage;
    }

    public void setUpdateMessage(String updateMessage) {
        this.updateMessage = updateMessage;
    }

    public double getGASampleRate() {
        return GASampleRate;
    }

    public void setGASampleRate(double GASampleRate) {
        this.GASampleRate = GASampleRate;
    }

    public int getPre_order_closed_alarm_count() {
        return pre_order_closed_alarm_count;
    }

    public void setPre_order_closed_alarm_count(int pre_order_closed_alarm_count) {
        this.pre_order_closed_alarm_count = pre_order_closed_alarm_count;
    }

    public boolean isChatEnabled() {
        return chatEnabled;
    }


    public void setChatEnabled(boolean chatEnabled) {
        this.chatEnabled = chatEnabled;
    }

    public boolean isDisableLocalCache() {
        return disableLocalCache;
    }

    public void setDisableLocalCache(boolean disableLocalCache) {
        this.disableLocalCache = disableLocalCache;
    }

    public boolean isDynamicNotification() {
        return dynamicNotification;
    }

    public void setDynamicNotification(boolean dynamicNotification) {
        this.dynamicNotification = dynamicNotification;
    }

    public int getNearVendorsCount() {
        return nearVendorsCount;
    }

    public void setNearVendorsCount(int nearVendorsCount) {
        this.nearVendorsCount = nearVendorsCount;
    }

    public String getPSAHome() {
        return PSAHome;
    }

    public void setPSAHome(String PSAHome) {
        this.PSAHome = PSAHome;
    }

    public boolean isPSAMode() {
        return PSAMode;
    }

    public void setPSAMode(boolean PSAMode) {
        this.PSAMode = PSAMode;
    }

    public boolean isLoyal() {
        return isLoyal;
    }

    public void setLoyal(boolean loyal) {
        isLoyal = loyal;
    }

    public boolean isUserLoggedIn() {
        return isUserLoggedIn;
    }

    public void setUserLoggedIn(boolean userLoggedIn) {
        isUserLoggedIn = userLoggedIn;
    }

    /**
     * Stored and returned as given; nothing here compares it with any order amount.
     */
    public int getMaxAllowedCashAmount() {
        return maxAllowedCashAmount;
    }

    public void setMaxAllowedCashAmount(int maxAllowedCashAmount) {
        this.maxAllowedCashAmount = maxAllowedCashAmount;
    }

    public int getClientCacheTimeInMinutes() {
        return clientCacheTimeInMinutes;
    }

    public void setClientCacheTimeInMinutes(int clientCacheTimeInMinutes) {
        this.clientCacheTimeInMinutes = clientCacheTimeInMinutes;
    }

    public Campaign getCampaign() {
        return campaign;
    }

    /**
     * Replaces the campaign; passing null clears it.
     */
    public void setCampaign(Campaign pCampaign) {
        campaign = pCampaign;
    }

    public PopUp getPopup() {
        return popup;
    }

    public void setPopup(PopUp popup) {
        this.popup = popup;
    }

    public String getSupport_contact() {
        return support_contact;
    }

    public void setSupport_contact(String support_contact) {
        this.support_contact = support_contact;
    }

    public String getShareAppMessage() {
        return shareAppMessage;
    }

    public void setShareAppMessage(String shareAppMessage) {
        this.shareAppMessage = shareAppMessage;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this object.
     */
    public ArrayList<ClientFeature> getClientFeatures() {
        return clientFeatures;
    }

    public void setClientFeatures(ArrayList<ClientFeature> clientFeatures) {
        this.clientFeatures = clientFeatures;
    }

    /**
     * Null whenever nothing has set the OAuth status.
     */
    @Nullable
    public OAuthStatus getoAuthStatus() {
        return oAuthStatus;
    }

    public void setoAuthStatus(@Nullable OAuthStatus oAuthStatus) {
        this.oAuthStatus = oAuthStatus;
    }
}
