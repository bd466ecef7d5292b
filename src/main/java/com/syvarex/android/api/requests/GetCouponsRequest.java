/*
 * Sends a cart for a coupon lookup. Each food in the map, with its quantity and selected toppings,
 * becomes a FoodTopping entry, and the list is serialized with Gson to a JSON string under
 * "products". The special flag and preorder date are sent alongside.
 */
package com.syvarex.android.api.requests;

import com.google.gson.Gson;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.Food;
import com.syvarex.android.model.FoodTopping;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GetCouponsRequest extends AbstractRequest {

    public String vendorCode;
    /**
     * Each key is a food and its value is that food's quantity; the map must not be null when
     * getParameters runs.
     */
    public HashMap<Food, Integer> foods;
    public String preorderDate;
    public boolean isSpecial;


    public GetCouponsRequest(String vendorCode, HashMap<Food, Integer> foods, String preorderDate, boolean isSpecial) {
        this.vendorCode = vendorCode;
        this.foods = foods;
        this.preorderDate = preorderDate;
        this.isSpecial = isSpecial;
    }

    public String getVendorCode() {
        return vendorCode;
    }


    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();
        List<FoodTopping> foodTopping = new ArrayList<>();
        // One FoodTopping is added per distinct food key. The JSON array follows HashMap iteration
        // order, so element order is not fixed.
        for (Food food : foods.keySet()
                ) {
            foodTopping.add(new FoodTopping(food.getId(), foods.get(food), food.getSelectedToppingsId()));


        }
        parameters.put("isSpecial", isSpecial ? "1":"0");
        parameters.put("products", new Gson().toJson(foodTopping));
        // A preorder date that ValidatorHelper rejects is sent as an empty string rather than left
        // out.
        parameters.put("preorderDate", ValidatorHelper.isValidString(preorderDate) ? preorderDate : "");

        return parameters;
    }
}
