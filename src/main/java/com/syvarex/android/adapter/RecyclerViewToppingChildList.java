/*
 * Binds each topping of one group as a row showing title, price and a tick, and toggles selection
 * when a row is tapped. Selection state lives on the Topping objects themselves: a tap changes
 * them and then redraws every row with notifyDataSetChanged. A group whose max count is one acts
 * like a set of radio buttons; in other groups a new pick is refused once the selected count
 * reaches the max. A price is shown as a struck-through original followed by a red discounted
 * price, as a "free" label at zero, or as a plain price.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.model.Topping;
import com.syvarex.android.model.ToppingGroup;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.view.LocaleAwareTextView;

public class RecyclerViewToppingChildList extends RecyclerView.Adapter<RecyclerViewToppingChildList.ViewHolder> {


    /**
     * Supplies the rows through getToppings() and the selection cap through getMaxCount(); the
     * toppings are changed in place by toggleTopping.
     */
    public ToppingGroup toppingGroup;
    public Context context;
    public ObservableOrderManager orderManager;

    public RecyclerViewToppingChildList(Context context, ToppingGroup toppingGroup, ObservableOrderManager observableOrderManager) {
        this.context = context;
        this.toppingGroup = toppingGroup;
        this.orderManager = observableOrderManager;
    }

    @Override
    public int getItemCount() {
        return toppingGroup.getToppings().size();
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final Topping topping = toppingGroup.getToppings().get(position);
        viewHolder.titleText.setText(topping.getTitle());
        // Both branches set the colours and the icon, because a recycled holder still carries the
        // state of the row it showed before.
        if (topping.isSelected()) {
            viewHolder.titleText.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkPrimary));
            viewHolder.priceText.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkPrimary));
            viewHolder.tickIcon.setImageResource(R.drawable.svg_tick_on);

        } else {
            viewHolder.titleText.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkSecondary));
            viewHolder.priceText.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkSecondary));
            viewHolder.tickIcon.setImageResource(R.drawable.svg_tick_off);
        }
        // The discount check comes before the zero-price check, so a topping with price 0 and a
        // positive discount takes this branch, not the free label.
        if (topping.getDiscount() > 0) {
            String originalPrice = NumberHelper.with().formattedPersianNumber(topping.getPrice()) + " " + context.getString(R.string.toman);
            String discounted = NumberHelper.with().formattedPersianNumber(topping.getPrice() - topping.getDiscount()) + " " + context.getString(R.string.toman);
            // The two strings are joined with no separator, and BufferType.SPANNABLE makes
            // getText() return a Spannable, so the cast on the next line works.
            viewHolder.priceText.setText(originalPrice + discounted, TextView.BufferType.SPANNABLE);
            Spannable spannable = (Spannable) viewHolder.priceText.getText();
            // The strikethrough runs from 0 to one short of the original part's length, and the
            // red colour runs from the start of the discounted part to the end of the text; for a
            // 10-character original and an 8-character discounted part, that is 0..9 struck and
            // 10..18 red.
            spannable.setSpan(new StrikethroughSpan(), 0, originalPrice.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.RED), originalPrice.length(), (originalPrice + discounted).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (topping.getPrice() == 0) {
            viewHolder.priceText.setText(context.getString(R.string.free));
        } else {
            viewHolder.priceText.setText(NumberHelper.with().formattedPersianNumber(topping.getPrice()) + " " + context.getString(R.string.toman));
        }
        // Set again on every bind so the lambda captures the topping now shown by this recycled
        // holder.
        viewHolder.container.setOnClickListener(v -> toggleTopping(topping, v));
    }

    private void toggleTopping(Topping topping, View v) {
        orderManager.getValue();
        if (topping.isSelected()) {
            topping.setSelected(false);
            notifyDataSetChanged();
        } else {
            // A single-choice group drops the previous selection first
            if (toppingGroup.getMaxCount() == 1) {
                // Once these are cleared the selected count is 0, so the max-count check below
                // always passes when the max is one.
                for (int i = 0; i < toppingGroup.getToppings().size(); i++) {
                    toppingGroup.getToppings().get(i).setSelected(false);
                }
            }
            // For a max of 3 with 3 already selected, the tap is ignored and nothing is redrawn; a
            // max of 0 never lets any topping be selected.
            if (toppingGroup.getSelectedToppings().size() < toppingGroup.getMaxCount()) {
                topping.setSelected(true);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public RecyclerViewToppingChildList.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated against the parent but not attached to it, so RecyclerView can
        // attach it itself with the parent's layout params.
        View view = inflater.inflate(R.layout.item_topping_list_child, parent, false);
        return new RecyclerViewToppingChildList.ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {


        public LocaleAwareTextView titleText;
        public LocaleAwareTextView priceText;
        public ImageView tickIcon;
        public ViewGroup container;

        public ViewHolder(View itemView) {
            super(itemView);
            priceText = (LocaleAwareTextView) itemView.findViewById(R.id.txtPrice);
            titleText = (LocaleAwareTextView) itemView.findViewById(R.id.txtLabel);
            tickIcon = (ImageView) itemView.findViewById(R.id.imgIcon);
            container = (ViewGroup) itemView.findViewById(R.id.lnlContainer);
        }
    }


}
