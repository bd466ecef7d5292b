/*
 * Joins the ids of all foods in a variation container into one comma-separated string and sends it
 * as "variationIds".
 */
package com.syvarex.android.api.requests;

import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.Food;
import com.syvarex.android.model.FoodVariationContainer;

import java.util.HashMap;

public class GetProductCommentsRequest extends AbstractRequest {

    public final FoodVariationContainer foodVariationContainer;

    public GetProductCommentsRequest(FoodVariationContainer foodVariationContainer) {
        this.foodVariationContainer  = foodVariationContainer;
    }

    @Override
    public HashMap<String, String> getParameters() {
        HashMap<String, String> parameters = new HashMap<>();



        StringBuilder defaultFoodId = new StringBuilder("");
        // A null container or an empty food list gives an empty string, so the key is still sent,
        // just with no ids.
        if (foodVariationContainer != null && ValidatorHelper.listSize(foodVariationContainer.getFoods()) > 0) {
            for (int i = 0; i < foodVariationContainer.getFoods().size(); i++) {
                // Each element of getFoods() is cast to Food. For example, foods with ids 4, 9 and
                // 12 produce "4,9,12".
                defaultFoodId.append(String.valueOf(((Food) foodVariationContainer.getFoods().get(i)).getId()));
                // A comma is added only between ids, never after the last one.
                if (i != foodVariationContainer.getFoods().size() - 1)
                    defaultFoodId.append(",");
            }
        }

        parameters.put("variationIds", defaultFoodId.toString());


        return parameters;
    }
}
