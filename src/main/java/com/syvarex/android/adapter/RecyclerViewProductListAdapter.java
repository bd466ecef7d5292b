/*
 * Fills the nested product list of an order row with each product's title, its quantity when it is
 * not 1, and its price. A discounted product shows the price before the discount struck through,
 * then the paid price in the primary color. The primary color is resolved once in the constructor
 * and reused on every bind.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.model.Product;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

public class RecyclerViewProductListAdapter extends RecyclerView.Adapter<RecyclerViewProductListAdapter.ViewHolder> {
    public Context context;
    public ArrayList<Product> products;
    public int primaryColor;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LocaleAwareTextView nameText;
        public LocaleAwareTextView priceText;

        public ViewHolder(View itemView) {
            super(itemView);

            nameText = (LocaleAwareTextView) itemView.findViewById(R.id.txtName);
            priceText = (LocaleAwareTextView) itemView.findViewById(R.id.txtPrice);
        }
    }

    public RecyclerViewProductListAdapter(Context context, ArrayList<Product> products) {
        this.context = context;
        this.products = products;

        // The color is looked up from the context once here instead of on each bind.
        primaryColor = ContextCompat.getColor(context, R.color.colorPrimary);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.recycler_view_product_list, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewProductListAdapter.ViewHolder holder, final int position) {
        // The quantity suffix is only added when quantity is not 1; for example, title "Pizza"
        // with quantity 3 becomes "Pizza (3)", with the 3 formatted by NumberHelper.
        holder.nameText.setText(products.get(position).getTitle()
                + (products.get(position).getQuantity() == 1 ? "" : " (" + NumberHelper.with().formattedPersianNumber(products.get(position).getQuantity()) + ")"));

        if (products.get(position).getProductDiscount() > 0) {
            // The price before the discount is totalPrice plus productDiscount, with a trailing
            // space as separator; for example, total 90000 and discount 10000 give "100000 "
            // followed by "90000", both formatted.
            String original = NumberHelper.with().formattedPersianNumber(products.get(position).getTotalPrice() + products.get(position).getProductDiscount()) + " ";
            String discounted = NumberHelper.with().formattedPersianNumber(products.get(position).getTotalPrice());
            // SPANNABLE buffer type lets getText be cast to Spannable so spans can be attached to
            // the text already set.
            holder.priceText.setText(original + discounted, TextView.BufferType.SPANNABLE);
            Spannable spannable = (Spannable) holder.priceText.getText();
            // The strikethrough ends at original.length() - 1 so the separating space is not
            // struck; the color span starts right after that space and runs to the end of the
            // discounted price.
            spannable.setSpan(new StrikethroughSpan(), 0, original.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(primaryColor), original.length(), (original + discounted).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Without a discount, plain text with no spans is set, which also replaces any spanned
            // text left over from a recycled row.
            holder.priceText.setText("" + NumberHelper.with().formattedPersianNumber(products.get(position).getTotalPrice()));
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }
}
