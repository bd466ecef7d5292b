/*
 * Shows the basket as a list with an optional coupon row at position 0, followed by one row per
 * selected food in ascending id order. updateFoodCounts turns the food-to-count map into the
 * ordered foodCounts list. getItemCount, getItemViewType and onBindViewHolder all consult
 * hasCoupon(), so food indices shift by one whenever the coupon row is present. Add, remove and
 * coupon clicks are only forwarded to the OnBasketProductListClickListener; new counts come back
 * in through notifySelectFoodsChanged. setSelectedCoupon and setChangeCouponEnabled only store
 * their value, so rows reflect it after the next rebind.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnBasketProductListClickListener;
import com.syvarex.android.model.Coupon;
import com.syvarex.android.model.Food;
import com.syvarex.android.model.Topping;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class RecyclerViewBasketProductListAdapter extends RecyclerView.Adapter<RecyclerViewBasketProductListAdapter.BaseViewHolder> {
    /**
     * View type constants; onCreateViewHolder tests only for IS_COUPON, so any other type gets a
     * food row.
     */
    private static final int IS_FOOD = 2;
    private static final int IS_COUPON = 3;

    public Context context;
    /**
     * Rebuilt wholesale by updateFoodCounts in ascending food id order; index i sits at adapter
     * position i, or i + 1 when the coupon row is shown.
     */
    public ArrayList<FoodCount> foodCounts;
    /**
     * Decides both the styling of the change-coupon button and whether clicking it reaches
     * onCouponChange; starts false.
     */
    public boolean changeCouponEnabled;
    /**
     * Resolved once in the constructor and reused on every bind.
     */
    public int grayColor, darkGreenColor, primaryColor;
    /**
     * Null and a coupon whose isNoCoupon() is true both mean no coupon row is shown.
     */
    public Coupon selectedCoupon;

    @NonNull
    public OnBasketProductListClickListener listener;

    /**
     * updateFoodCounts runs here so foodCounts exists before getItemCount is first asked.
     */
    public RecyclerViewBasketProductListAdapter(Context context, HashMap<Food, Integer> selectedFoods, @NonNull OnBasketProductListClickListener onBasketProductListClickListener, Coupon selectedCoupon) {
        this.context = context;
        this.selectedCoupon = selectedCoupon;
        updateFoodCounts(selectedFoods);

        listener = onBasketProductListClickListener;

        grayColor = ContextCompat.getColor(context, R.color.colorGray);
        darkGreenColor = ContextCompat.getColor(context, R.color.colorDarkGreen);
        primaryColor = ContextCompat.getColor(context, R.color.colorPrimary);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (viewType != IS_COUPON) {  // it is food
            // attachToRoot is false because RecyclerView adds the row view to the parent itself.
            return new FoodViewHolder(inflater.inflate(R.layout.recycler_view_basket_product_list, parent, false));
        }
        // is coupon
        return new CouponViewHolder(inflater.inflate(R.layout.recycler_view_basket_coupon_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder holder, final int position) {
        // Example: with a coupon and three foods the count is 4, position 0 binds the coupon and
        // position 3 binds foodCounts index 2.
        if (!hasCoupon()) { // no coupon row, every item is food
            bindFoodViewHolder((FoodViewHolder) holder, position);
        } else { // first row is the coupon
            if (getItemViewType(position) == IS_FOOD) {
                bindFoodViewHolder((FoodViewHolder) holder, position - 1);
            } else {
                bindCouponViewHolder((CouponViewHolder) holder);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (hasCoupon() && position == 0) {
            return IS_COUPON;
        }
        return IS_FOOD;
    }

    @Override
    public int getItemCount() {
        if (hasCoupon()) {
            return foodCounts.size() + 1;
        }
        return foodCounts.size();
    }

    /**
     * position here is a foodCounts index, not an adapter position, and it is passed to the
     * listener unchanged.
     */
    public final void bindFoodViewHolder(final FoodViewHolder holder, final int position) {
        Food food = foodCounts.get(position).getFood();
        int count = foodCounts.get(position).getCount();
        holder.nameView.setText(NumberHelper.with().toPersianNumber(food.getTitle()));
        holder.descriptionView.setText(NumberHelper.with().toPersianNumber(food.getDescription()));

        ArrayList<Topping> toppings = food.getSelectedToppings();
        // Price and discount of every selected topping are summed for the row total.
        int toppingsCost = 0, termToppingDiscount = 0;
        String selectedItem = "";
        if (toppings.size() > 0) {
            for (Topping topping : toppings) {
                // The separator is added only once a title is already present, so titles come out
                // joined by the comma string padded with spaces.
                if (ValidatorHelper.isValidString(selectedItem)) {
                    selectedItem += " " + context.getString(R.string.comma) + " ";
                }
                selectedItem += topping.getTitle();
                toppingsCost += topping.getPrice();
                termToppingDiscount += topping.getDiscount();
            }

            holder.toppingsView.setVisibility(View.VISIBLE);
            holder.toppingsView.setText(selectedItem);
        } else {
            holder.toppingsView.setVisibility(View.GONE);
            // Clearing the text as well keeps a recycled holder from carrying an earlier row's
            // toppings.
            holder.toppingsView.setText("");
        }
        // Example: food price 100 with discount 20, toppings 30 and 10 with discounts 5 and 0,
        // gives termPrice 140 and termDiscount 25, shown as 140 struck through above 115.
        int termPrice = food.getPrice() + toppingsCost;
        int termDiscount = food.getDiscount() + termToppingDiscount;

        // The two-line struck-through layout is used when the food or any topping carries a
        // discount, otherwise just the full price is shown.
        if (food.getDiscount() > 0 || termToppingDiscount > 0) {
            String prefix = NumberHelper.with().formattedPersianNumber(termPrice) + context.getString(R.string.toman) + "\n";
            String suffix = NumberHelper.with().formattedPersianNumber(termPrice - termDiscount) + " " + context.getString(R.string.toman);
            // SPANNABLE makes getText() return a Spannable, which the cast on the next line
            // depends on to attach spans.
            holder.costView.setText(prefix + suffix, TextView.BufferType.SPANNABLE);
            Spannable spannable = (Spannable) holder.costView.getText();
            // The strikethrough stops at prefix.length() - 1 to leave out the trailing newline,
            // and the color span covers only the discounted second line.
            spannable.setSpan(new StrikethroughSpan(), 0, prefix.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(primaryColor), prefix.length(), (prefix + suffix).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            String text = NumberHelper.with().formattedPersianNumber(termPrice) + " " + context.getString(R.string.toman);
            holder.costView.setText(text);
        }


        // The lambdas capture this food's index and Food object at bind time.
        holder.addView.setOnClickListener(v -> onAddClick(position, food, v));
        holder.removeView.setOnClickListener(v -> onRemoveClick(position, food, v));

        // INVISIBLE rather than GONE keeps the count's space in the layout when the food is not in
        // foodCounts.
        if (containsFood(food)) {
            holder.countView.setText(NumberHelper.with().formattedPersianNumber(count));
            holder.countView.setVisibility(View.VISIBLE);
        } else {
            holder.countView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reads selectedCoupon without a null check; it is reached only when hasCoupon() is true.
     */
    public final void bindCouponViewHolder(final CouponViewHolder holder) {
        holder.nameView.setText(selectedCoupon.getTitle());
        holder.descriptionView.setText(selectedCoupon.getDescriptions());
        // The listener is always attached, but onChangeCouponClick ignores taps while
        // changeCouponEnabled is false, matching the gray styling.
        holder.changeCouponView.setOnClickListener(this::onChangeCouponClick);

        if (changeCouponEnabled) {
            holder.changeCouponView.setBackgroundResource(R.drawable.shape_green_border);
            holder.changeCouponView.setTextColor(darkGreenColor);
        } else {
            holder.changeCouponView.setTextColor(grayColor);
            holder.changeCouponView.setBackgroundResource(R.drawable.shape_gray_border_17_radius);
        }

        holder.removeView.setOnClickListener(this::onCouponRemoveClick);
    }

    private void onCouponRemoveClick(View v) {
        listener.onCouponRemove();
    }

    private void onChangeCouponClick(View v) {
        if (changeCouponEnabled) {
            listener.onCouponChange();
        }
    }

    private void onAddClick(int position, Food item, View v) {
        listener.onAddButtonClick(position, item);
    }

    private void onRemoveClick(int position, Food item, View v) {
        listener.onRemoveButtonClick(position, item);
    }

    /**
     * Rebuilds the rows and refreshes the whole list; a coupon stored earlier by setSelectedCoupon
     * also shows up through this refresh.
     */
    public void notifySelectFoodsChanged(HashMap<Food, Integer> selectedFoods) {
        updateFoodCounts(selectedFoods);
        notifyDataSetChanged();
    }

    /**
     * Example: a map {id 7 -> 2, id 3 -> 1} becomes [(id 3, 1), (id 7, 2)]. A fresh list replaces
     * the old one instead of mutating it.
     */
    public final void updateFoodCounts(HashMap<Food, Integer> selectedFoods) {
        foodCounts = new ArrayList<>();
        ArrayList<Food> foods = new ArrayList<>(selectedFoods.keySet());
        Collections.sort(foods, RecyclerViewBasketProductListAdapter::compareFoods);
        for (Food food : foods) {
            foodCounts.add(new FoodCount(food, selectedFoods.get(food)));
        }
    }

    /**
     * Negative when food1 has the smaller id, which gives ascending id order.
     */
    public static int compareFoods(Food food1, Food food2) {
        return food1.getId() - food2.getId();
    }

    /**
     * Linear scan using Food.equals; an empty or absent list yields false.
     */
    public final boolean containsFood(Food food) {
        if (ValidatorHelper.listSize(foodCounts) > 0) {
            for (FoodCount foodCount : foodCounts) {
                if (foodCount.food.equals(food)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean hasCoupon() {
        return selectedCoupon != null && !selectedCoupon.isNoCoupon();
    }

    public void setChangeCouponEnabled(boolean changeCouponEnabled) {
        this.changeCouponEnabled = changeCouponEnabled;
    }

    public void setSelectedCoupon(Coupon selectedCoupon) {
        this.selectedCoupon = selectedCoupon;
    }

    /**
     * Pairs a Food with its selected count for one food row.
     */
    public class FoodCount {
        public Food food;
        public int count;

        public FoodCount(Food food, int count) {
            this.food = food;
            this.count = count;
        }

        public int getCount() {
            return count;
        }

        public Food getFood() {
            return food;
        }
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class FoodViewHolder extends BaseViewHolder {
        public LocaleAwareTextView nameView, descriptionView, toppingsView, costView, countView;
        public ImageView addView, removeView;

        public FoodViewHolder(View itemView) {
            super(itemView);
            CardView cardView = itemView.findViewById(R.id.cardView);
            nameView = itemView.findViewById(R.id.txtName);
            descriptionView = itemView.findViewById(R.id.txtFoodDescription);
            costView = itemView.findViewById(R.id.txtFoodCost);
            addView = itemView.findViewById(R.id.imgAddFood);
            removeView = itemView.findViewById(R.id.imgRemoveFood);
            countView = itemView.findViewById(R.id.txtItemCount);
            toppingsView = itemView.findViewById(R.id.txtFoodToppings);
        }
    }

    public class CouponViewHolder extends BaseViewHolder {
        public LocaleAwareTextView nameView, changeCouponView, descriptionView;
        public ImageView removeView;

        public CouponViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.txtName);
            changeCouponView = itemView.findViewById(R.id.txtChangeCoupon);
            descriptionView = itemView.findViewById(R.id.txtDescription);
            LocaleAwareTextView priceView = itemView.findViewById(R.id.txtPrice);
            removeView = itemView.findViewById(R.id.imgRemove);
        }
    }
}
