/*
 * Groups Food entries that share a nonzero productId into one container, which is marked as a
 * variation group once it holds more than one entry. A container is built either from a flat food
 * list or by looking up a food's productId across menu categories. The parcel form writes
 * daily-deal entries and normal entries as two separate lists.
 */
package com.syvarex.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.syvarex.android.helper.ValidatorHelper;

import java.util.ArrayList;

public class FoodVariationContainer implements Parcelable {

    public static final int TYPE_NON_VARIATION = 1;
    public static final int TYPE_VARIATION = 2;

    /**
     * Starts as non-variation; addFood moves it to variation, and nothing here moves it back.
     */
    private int type = TYPE_NON_VARIATION;

    @NonNull
    private ArrayList<Food> foods=new ArrayList<>();

    /**
     * With a nonzero productId, collects every product in every menu whose productId matches. The
     * given food itself is added only if it appears in the menus, so the result may be empty. With
     * productId 0, the container holds just the given food.
     */
    public static FoodVariationContainer getFoodVariationContainerByID(ArrayList<MenuCategory> menus, Food food) {
        FoodVariationContainer foodVariationContainer = new FoodVariationContainer();
        if (food.getProductId() != 0) {
            for (int m = 0; m <menus.size(); m++) {
                for (int i = 0; i < menus.get(m).getProducts().size(); i++) {
                    if (food.getProductId() == menus.get(m).getProducts().get(i).getProductId()) {
                        foodVariationContainer.addFood(menus.get(m).getProducts().get(i));
                    }
                }

            }

        } else {
            foodVariationContainer.addFood(food);
        }
        return foodVariationContainer;

    }

    public void addFood(Food food) {
        // The type flips when the second entry is added, because the list is already non-empty at
        // that point.
        if (ValidatorHelper.listSize(this.foods) > 0) {
            this.type = TYPE_VARIATION;
        }

        foods.add(food);
    }

    public Food getFirstVariation() {
        if (ValidatorHelper.listSize(foods) > 0) {
            return foods.get(0);
        }

        throw new IndexOutOfBoundsException("Has no food!");
    }

    public ArrayList<Food> getFoods() {
        return foods;
    }

    public int getLastFoodID() {
        if (ValidatorHelper.listSize(foods) > 0) {
            return foods.get(foods.size() - 1).getId();
        }

        return -1;
    }

    /**
     * Throws for any count other than exactly one, including an empty list.
     */
    public Food getNonVariation() {
        if (ValidatorHelper.listSize(foods) == 1) {
            return foods.get(0);
        }

        throw new IndexOutOfBoundsException("It has more than one variation");
    }

    public int getType() {
        return type;
    }

    public static ArrayList<FoodVariationContainer> getFoodVariationContainers(ArrayList<Food> foods){
        // Works on a copy, so the removals below leave the caller's list untouched.
        ArrayList<Food> duplicatedFoods = new ArrayList<>(foods);
        ArrayList<FoodVariationContainer> result = new ArrayList<>();

        for (int i = 0; i < duplicatedFoods.size(); i++) {
            FoodVariationContainer foodVariationContainer = new FoodVariationContainer();
            foodVariationContainer.addFood(duplicatedFoods.get(i));

            // Foods with productId 0 never group; each one gets its own container.
            if (duplicatedFoods.get(i).getProductId() != 0) {
                for (int j = i + 1; j < duplicatedFoods.size(); j++) {
                    if (duplicatedFoods.get(j).getProductId() == duplicatedFoods.get(i).getProductId()) {
                        foodVariationContainer.addFood(duplicatedFoods.get(j));
                        duplicatedFoods.remove(j);
                        // Steps back because remove shifted the next element into index j. Example
                        // with productIds [5, 0, 5, 7]: the result is {f0, f2} as a variation,
                        // then {f1}, then {f3}.
                        j--;
                    }
                }
            }
            result.add(foodVariationContainer);

        }
        return result;
    }

    /**
     * Returns true if any variation is disabled otherwise returns false.
     *
     * @return true if a variation is disabled.
     */
    public boolean isDisableUntil(){
        // Later foods are not consulted once the flag turns true; an empty list yields false.
        boolean isFirstHasDisabledUntil = false;
        for (Food food : foods) {
            if (!isFirstHasDisabledUntil) {
                isFirstHasDisabledUntil = food.isDisabledUntil();
            }
        }
        return isFirstHasDisabledUntil;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        // Daily-deal foods are written as the first typed list and the rest as the second. After
        // unparceling, the daily deals come first, and the original order across the two groups is
        // lost.
        ArrayList<Food> dailyDeals = new ArrayList<>();
        ArrayList<Food> normal = new ArrayList<>();
        for (Food food : this.foods) {
            if (food.isDailyDeal())
                dailyDeals.add(food);
            else
                normal.add(food);
        }
        dest.writeTypedList(dailyDeals);
        dest.writeTypedList(normal);

    }

    public FoodVariationContainer() {
    }

    public FoodVariationContainer(Parcel in) {
        this.type = in.readInt();
        this.foods=new ArrayList<>();
        // The first typed list is rebuilt with MainPageProduct.CREATOR and the second with
        // Food.CREATOR, matching the write order.
        foods.addAll(in.createTypedArrayList(MainPageProduct.CREATOR));
        foods.addAll(in.createTypedArrayList(Food.CREATOR));

    }

    public static final Parcelable.Creator<FoodVariationContainer> CREATOR = new Parcelable.Creator<FoodVariationContainer>() {
        @Override
        public FoodVariationContainer createFromParcel(Parcel source) {
            return new FoodVariationContainer(source);
        }

        @Override
        public FoodVariationContainer[] newArray(int size) {
            return new FoodVariationContainer[size];
        }
    };
}
