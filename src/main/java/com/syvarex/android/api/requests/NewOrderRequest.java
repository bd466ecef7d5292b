/*
 * Holds the fields of an order being placed and turns them into the string map that getParameters
 * returns. Callers fill the fields through setters or directly before getParameters reads them all
 * at once, so productVariations must be set first or its iterator call throws a
 * NullPointerException. The foods map, keyed by Food with quantities as values, becomes a list of
 * FoodTopping objects in getFoodToppings and is sent as Gson JSON under "products". Most text
 * fields are joined to an empty string, so a null field is sent as the text "null"; only a few
 * keys are added conditionally.
 */
package com.syvarex.android.api.requests;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.syvarex.android.MyApplication;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.Food;
import com.syvarex.android.model.FoodTopping;
import com.syvarex.android.model.ProductVariations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class NewOrderRequest extends AbstractRequest
{


    public String vendorId;
    public ArrayList<ProductVariations> productVariations;
    /**
     * Gson uses the name preorderDate only when this object itself is serialized; getParameters
     * writes its own "preorderDate" key and ignores this annotation.
     */
    @SerializedName("preorderDate")
    public String preOrderDate;
    public String UDID;
    public String deviceType;
    public String customerComment;
    public String paymentType;
    public String expeditionType;
    public String voucherCode;
    /**
     * Sent only when greater than zero, so the default of 0 leaves "couponId" out of the
     * parameters.
     */
    public int couponId;
    /**
     * Sent only when non-null, and then as the raw value without the empty-string concatenation
     * used for most other fields.
     */
    public String bankCode;
    public int addressId;
    public int cityId;
    public String address;
    public String phone;
    public String firstname;
    public String lastname;
    /**
     * Starts as an empty string, not null. getParameters sends this raw field, so any spaces that
     * getCellphone would strip are still sent.
     */
    public String cellphone = "";
    public String email;
    public String appVersion;
    public String appId;
    /**
     * Defaults to "ANDROID" and goes out under "client" unless setClient replaces it.
     */
    public String client = "ANDROID";
    /**
     * Maps each chosen Food to its quantity. Because this is a HashMap, Food's equals and hashCode
     * decide whether two foods share one entry, and the iteration order in getFoodToppings is
     * unspecified.
     */
    public HashMap<Food,Integer> foods = new HashMap<>();
    /**
     * Sent under "paidByCredit" as "1" when true and "0" when false.
     */
    public boolean paidByCredit;
    public boolean special;
    /**
     * Sent only when ValidatorHelper.isValidString accepts it; otherwise the key is left out.
     */
    public String reserverIdentity;

    public String getAddress()
    {
        return address;
    }

    public int getAddressId()
    {
        return addressId;
    }

    public String getAppId()
    {
        return appId;
    }

    public String getAppVersion()
    {
        return appVersion;
    }

    public String getBankCode()
    {
        return bankCode;
    }

    /**
     * Returns "" for null and otherwise removes every space, e.g. "12 34 5" becomes "12345". Tabs
     * and other whitespace are kept, because the pattern is a single literal space.
     */
    public String getCellphone()
    {
        if (cellphone == null)
            return "";
        else
            return cellphone.replaceAll(" ","");
    }

    public int getCityId()
    {
        return cityId;
    }

    public String getClient()
    {
        return client;
    }

    public int getCouponId()
    {
        return couponId;
    }

    public String getCustomerComment()
    {
        return customerComment;
    }

    public String getDeviceType()
    {
        return deviceType;
    }

    public String getEmail()
    {
        return email;
    }

    public String getExpeditionType()
    {
        return expeditionType;
    }

    public String getFirstname()
    {
        return firstname;
    }

    /**
     * Builds a new list on each call, with one FoodTopping per foods key holding the food's id,
     * its mapped quantity and its selected topping ids. An empty map yields an empty list, never
     * null.
     */
    @NonNull
    public ArrayList<FoodTopping> getFoodToppings()
    {

        ArrayList<FoodTopping> foodToppings = new ArrayList<>();

        for(Food food:foods.keySet())
        {
            // intValue unboxes the map value, so a Food mapped to a null Integer throws a
            // NullPointerException here.
            foodToppings.add(new FoodTopping(food.getId(),foods.get(food).intValue(),food.getSelectedToppingsId()));
        }

        return foodToppings;

    }

    /**
     * Returns the live map, not a copy, so a caller's changes show up in later getFoodToppings and
     * getParameters calls.
     */
    public HashMap<Food, Integer> getFoods()
    {
        return foods;
    }

    public String getLastname()
    {
        return lastname;
    }

    @Override
    public HashMap<String,String> getParameters()
    {

        // A new map is built on every call, so changes made to an earlier result do not carry
        // over.
        HashMap<String,String> parameterHashMap = new HashMap<>();

        parameterHashMap.put("vendorId", ""+vendorId);

        // "id;quantity" pairs joined by commas
        String variationString = "";
        // An empty list leaves variationString as "", which is still sent under
        // "productVariations".
        Iterator<ProductVariations> variationIterator = productVariations.iterator();
        while (variationIterator.hasNext()){
            ProductVariations variation = variationIterator.next();
            variationString += variation.getId() + ";" + variation.getQuantity();
            // Appending the comma only while more items remain keeps separators between pairs. For
            // example, ids 5 and 8 with quantities 2 and 1 give "5;2,8;1", with no trailing comma.
            if (variationIterator.hasNext()){
                variationString += ",";
            }
        }
        parameterHashMap.put("productVariations", variationString);

        // Serializes the FoodTopping list built from foods; an empty foods map sends "[]".
        parameterHashMap.put("products", "" + new Gson().toJson(getFoodToppings()));


        // This key is always present: an invalid or missing date is sent as "".
        parameterHashMap.put("preorderDate", ValidatorHelper.isValidString(preOrderDate)?preOrderDate:"");
        parameterHashMap.put("UDID", ""+UDID);
        parameterHashMap.put("deviceType", ""+deviceType);
        parameterHashMap.put("customerComment", ""+customerComment);
        parameterHashMap.put("paymentType", ""+paymentType);
        parameterHashMap.put("expeditionType", ""+expeditionType);
        parameterHashMap.put("voucherCode", ""+voucherCode);
        parameterHashMap.put("addressId", ""+addressId);
        parameterHashMap.put("cityId", ""+cityId);
        parameterHashMap.put("address", ""+address);
        // Sends the raw phone field, not getPhone, so spaces are not removed here.
        parameterHashMap.put("phone", ""+phone);
        parameterHashMap.put("firstname", ""+firstname);
        parameterHashMap.put("lastname", ""+lastname);
        // Like phone, this is the raw field and not getCellphone's space-stripped form.
        parameterHashMap.put("cellphone", ""+cellphone);
        parameterHashMap.put("email", ""+email);
        parameterHashMap.put("appVersion", ""+appVersion);
        parameterHashMap.put("appId", ""+appId);
        parameterHashMap.put("client", ""+client);
        // Both flags use the encoding "1" for true and "0" for false.
        parameterHashMap.put("isSpecial",special?"1":"0");
        parameterHashMap.put("paidByCredit",!paidByCredit?"0":"1");
        // Read from MyApplication's static field when this method runs, not when the request is
        // built.
        parameterHashMap.put("storeName", MyApplication.STORE_NAME);
        if(couponId>0)
            parameterHashMap.put("couponId", ""+couponId);

        if(bankCode!=null)
            parameterHashMap.put("bankCode",bankCode);

        // The Firebase token is added only when ValidatorHelper accepts it, so a missing token
        // leaves "fcmToken" out.
        if(ValidatorHelper.isValidString(MyApplication.fireBaseToken))
            parameterHashMap.put("fcmToken",MyApplication.fireBaseToken);

        if (ValidatorHelper.isValidString(reserverIdentity))
            parameterHashMap.put("reserverIdentity",reserverIdentity);

        return parameterHashMap;
    }

    public String getPaymentType()
    {
        return paymentType;
    }

    /**
     * Mirrors getCellphone: returns "" for null and removes spaces otherwise.
     */
    public String getPhone()
    {
        if (phone == null)
            return  "";
        else
            return phone.replaceAll(" ","");
    }

    public String getPreOrderDate()
    {
        return preOrderDate;
    }

    public ArrayList<ProductVariations> getProductVariations()
    {
        return productVariations;
    }

    public String getReserverIdentity() {
        return reserverIdentity;
    }

    public String getUDID()
    {
        return UDID;
    }

    public String getVendorId()
    {
        return vendorId;
    }

    public String getVoucherCode()
    {
        return voucherCode;
    }

    public boolean isSpecial() {
        return special;
    }

    public boolean isPaidByCredit()
    {
        return paidByCredit;
    }

    public void setAddress(String address)
    {
        this.address = address;
    }

    public void setAddressId(int addressId)
    {
        this.addressId = addressId;
    }

    public void setAppId(String appId)
    {
        this.appId = appId;
    }

    public void setAppVersion(String appVersion)
    {
        this.appVersion = appVersion;
    }

    public void setBankCode(String bankCode)
    {
        this.bankCode = bankCode;
    }

    public void setCellphone(String cellphone)
    {
        this.cellphone = cellphone;
    }

    public void setCityId(int cityId)
    {
        this.cityId = cityId;
    }

    public void setClient(String client)
    {
        this.client = client;
    }

    public void setCouponId(int couponId)
    {
        this.couponId = couponId;
    }

    public void setCustomerComment(String customerComment)
    {
        this.customerComment = customerComment;
    }

    public void setDeviceType(String deviceType)
    {
        this.deviceType = deviceType;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public void setExpeditionType(String expeditionType)
    {
        this.expeditionType = expeditionType;
    }

    public void setFirstname(String firstname)
    {
        this.firstname = firstname;
    }

    /**
     * Replaces the map reference. Passing null makes getFoodToppings and getParameters throw when
     * they iterate.
     */
    public void setFoods(HashMap<Food, Integer> foods) {
        this.foods = foods;
    }

    public void setLastname(String lastname)
    {
        this.lastname = lastname;
    }

    public void setPaidByCredit(boolean paidByUserCredit)
    {
        this.paidByCredit = paidByUserCredit;
    }

    public void setPaymentType(String paymentType)
    {
        this.paymentType = paymentType;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public void setPreOrderDate(String preOrderDate)
    {
        this.preOrderDate = preOrderDate;
    }

    public void setProductVariations(ArrayList<ProductVariations> productVariations) {
        this.productVariations = productVariations;
    }

    public void setReserverIdentity(String reserverIdentity) {
        this.reserverIdentity = reserverIdentity;
    }

    public void setSpecial(boolean special) {
        this.special = special;
    }

    public void setUDID(String UDID)
    {
        this.UDID = UDID;
    }

    public void setVendorId(String vendorId)
    {
        this.vendorId = vendorId;
    }

    public void setVoucherCode(String voucherCode)
    {
        this.voucherCode = voucherCode;
    }
}
