/*
 * Lists the variations of one food, with price, stock state and add and remove buttons for the
 * basket. Each bind looks up stock and basket count through the shared ObservableOrderManager. It
 * formats discounted prices as a struck-out old price above a coloured new price, and forwards
 * clicks to the OnFoodListClickListener. A pending BasketAction, passed to the constructor, is
 * played as an animation on the first bind of its matching food and then discarded.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.activity.BaseActivity;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.interfaces.OnFoodListClickListener;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.BasketAction;
import com.syvarex.android.model.Food;
import com.syvarex.android.model.FoodVariationContainer;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.view.LocaleAwareTextView;

public class FoodVariationContainerAdapter extends RecyclerView.Adapter<FoodVariationContainerAdapter.ViewHolder> {

  public FoodVariationContainer variationContainer;
  public BaseActivity activity;
  public OnFoodListClickListener clickListener;
  public boolean basketActionEnabled;
  public Basket basket;
  public ObservableOrderManager orderManager;
  /**
   * Consumed once: it is set to null after the first bind of the matching food, so later rebinds
   * of that row show the count without animating.
   */
  public BasketAction currentBasketAction;
  public int primaryColor;

  public FoodVariationContainerAdapter(
      @NonNull BaseActivity context,
      @NonNull FoodVariationContainer foodVariationContainer,
      boolean isBasketActionEnable,
      @NonNull OnFoodListClickListener onFoodListClickListener,
      BasketAction currentBasketAction,
      ObservableOrderManager orderManager,
      Basket basket) {
    this.activity = context;
    this.variationContainer = foodVariationContainer;
    this.basketActionEnabled = isBasketActionEnable;
    this.clickListener = onFoodListClickListener;
    this.basket = basket;
    this.orderManager = orderManager;
    this.currentBasketAction = currentBasketAction;
    this.primaryColor = ContextCompat.getColor(context, R.color.colorPrimary);
  }

  @Override
  public int getItemCount() {
    return variationContainer.getFoods().size();
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, final int position) {
    final Food food = variationContainer.getFoods().get(position);
    // Stock is read for every row and passed to the view holder's action helpers along with the
    // basket count.
    int foodStockCount = orderManager.getStockForProduct(food.getId());
    holder.titleView.setText(food.getProductVariationTitle());
    // The text must be set with BufferType.SPANNABLE so that getText can be cast to Spannable and
    // styled in place. Example: with oldValue 8 characters and newValue 8 characters, the strike
    // and 0.85 size cover 0 to 9, including the newline, and the primary colour covers 9 to 17.
    if (food.getDiscount() > 0) {
      String oldValue = NumberHelper.with().formattedPersianNumber(food.getPrice()) + " " + activity.getString(R.string.toman) + " ";
      String newValue =
          NumberHelper.with().formattedPersianNumber(food.getPrice() - food.getDiscount()) + " " + activity.getString(R.string.toman) + " ";
      holder.costView.setText(oldValue + "\n" + newValue, TextView.BufferType.SPANNABLE);

      Spannable spannable = (Spannable) holder.costView.getText();
      spannable.setSpan(new StrikethroughSpan(), 0, (oldValue + "\n").length(),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannable.setSpan(new RelativeSizeSpan(0.85f), 0, (oldValue + "\n").length(),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannable.setSpan(new ForegroundColorSpan(primaryColor), (oldValue + "\n").length(),
          (oldValue + "\n" + newValue).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    else {
      // With no discount, a single price is shown with no trailing space and no spans.
      holder.costView.setText(NumberHelper.with().formattedPersianNumber(food.getPrice()) + " " + activity.getString(R.string.toman));
    }
    // A food disabled for now hides the buy controls and shows the finished label instead; both
    // visibilities are set so that a recycled row never keeps the other state.
    if (food.isDisabledUntil()) {
      holder.buyProductsLayout.setVisibility(View.GONE);
      holder.finishedView.setVisibility(View.VISIBLE);
    }
    else {
      holder.buyProductsLayout.setVisibility(View.VISIBLE);
      holder.finishedView.setVisibility(View.GONE);
    }
    // The index given to the listener is the position at bind time, not a position looked up when
    // the click happens.
    holder.container.setOnClickListener(view -> {
      notifyItemClicked(food, position, view);
    });
    holder.imgAddFood.setOnClickListener(view -> notifyAddClicked(food, position, view));

    holder.imgRemoveFood.setOnClickListener(view -> notifyRemoveClicked(food, position, view));

    // Only the row whose food id matches the pending action animates, and its count is read using
    // the action's own food. Every other row just shows its current count.
    if (currentBasketAction != null && food.getId() == currentBasketAction.getFood().getId()) {
      int count = orderManager.getCountByFoodId(currentBasketAction.getFood(), basket);
      holder.animateActions(holder, currentBasketAction, count, basketActionEnabled, foodStockCount, activity.getResources());
      currentBasketAction = null;
    }
    else {
      int count = orderManager.getCountByFoodId(food, basket);
      holder.checkFoodCount(holder, count, basketActionEnabled, foodStockCount, activity.getResources());
    }
    // The divider is hidden only under the last row and shown again on the others, because rows
    // are recycled.
    if (position == getItemCount() - 1) {
      holder.divider.setVisibility(View.GONE);
    }
    else {
      holder.divider.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public FoodVariationContainerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View v = vi.inflate(R.layout.item_food_variation, parent, false);
    return new ViewHolder(v);
  }

  /**
   * All three notify helpers ignore the View argument and do nothing when no listener is set.
   */
  private void notifyItemClicked(Food food, int index, View v) {
    if (clickListener != null) {
      clickListener.onItemClick(food, index);
    }
  }

  private void notifyAddClicked(Food food, int index, View v) {
    if (clickListener != null) {
      clickListener.onAddButtonClick(food, index);
    }
  }

  private void notifyRemoveClicked(Food food, int index, View v) {
    if (clickListener != null) {
      clickListener.onRemoveButtonClick(food, index);
    }
  }

  /**
   * Extends ProductActionsViewHolder, which supplies the add and remove buttons, buyProductsLayout
   * and the animateActions and checkFoodCount helpers used in binding.
   */
  public class ViewHolder extends ProductActionsViewHolder {
    public ViewGroup container;
    public ViewGroup divider;
    public LocaleAwareTextView titleView;
    public LocaleAwareTextView costView;
    public LocaleAwareTextView finishedView;

    public ViewHolder(View v) {
      super(v, false);
      container = (ViewGroup) v.findViewById(R.id.lytContainer);
      divider = (ViewGroup) v.findViewById(R.id.lytDivider);
      costView = (LocaleAwareTextView) v.findViewById(R.id.txtFoodCost);
      finishedView = (LocaleAwareTextView) v.findViewById(R.id.txtFinishedProduct);
      titleView = (LocaleAwareTextView) v.findViewById(R.id.txtFoodVariationTitle);
    }
  }
}
