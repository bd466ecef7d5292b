/*
 * Binds a list of ProductInfo into RecyclerView rows. Each row shows the product title with its
 * count and its price. When a discount applies, the row shows the original price struck through,
 * followed by the discounted price in the primary colour. The adapter keeps the list it was given,
 * not a copy of it, so later changes to that list appear only once the adapter is notified.
 */
package com.syvarex.android.main.reorder.reorder;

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
import com.syvarex.android.model.ProductInfo;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

public class ReorderProductListAdapter extends RecyclerView.Adapter<ReorderProductListAdapter.ViewHolder> {

    public Context context;
    public int primaryColor;
    public ArrayList<ProductInfo> products;

    public ReorderProductListAdapter(Context context,ArrayList<ProductInfo> products) {
        this.context = context;
        this.products = products;
        // Resolved once here so every bind reuses the colour instead of looking it up per row.
        primaryColor = ContextCompat.getColor(context, R.color.colorPrimary);
    }


    @Override
    public int getItemCount() {
        // Reads the list handed to the constructor, so that list must not be null.
        return products.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself. Passing
        // the parent still lets the row's layout params be resolved against it.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.recycler_view_product_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        // A count of exactly 1 shows the bare title. Any other count, including 0, appends the
        // formatted count in brackets; for example, a count of 3 gives the title plus " (" +
        // formatted 3 + ")".
        viewHolder.nameView.setText(products.get(i).getTitle() + (products.get(i).getCount().intValue()==1?"":" (" + NumberHelper.with().formattedPersianNumber(products.get(i).getCount().intValue()) + ")"));
        if (products.get(i).getDiscount() > 0){
            // The trailing space separates the two prices and is left out of the strikethrough
            // span below.
            String originPrice = NumberHelper.with().formattedPersianNumber(products.get(i).getPrice()) + " ";
            String discountedPrice = NumberHelper.with().formattedPersianNumber(products.get(i).getPrice() - products.get(i).getDiscount());

            // BufferType.SPANNABLE makes the view hold a Spannable, which is why getText() can be
            // cast on the next line and spans added to it.
            viewHolder.priceView.setText(originPrice + discountedPrice, TextView.BufferType.SPANNABLE);

            Spannable spannable  = (Spannable)viewHolder.priceView.getText();
            // Worked example: if the formatted original price is 5 characters, originPrice is 6
            // with its space. The strikethrough then covers 0 to 5, and the colour span starts at
            // 6 and spans the discounted price.
            spannable.setSpan(new StrikethroughSpan(), 0, originPrice.length() - 1 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            //Set discount color
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(primaryColor);
            spannable.setSpan(foregroundColorSpan, originPrice.length(), originPrice.length() + discountedPrice.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else {
            // A plain setText replaces the whole text, so spans left on a recycled row by a
            // discounted product do not carry over.
            viewHolder.priceView.setText("" + NumberHelper.with().formattedPersianNumber(products.get(i).getPrice()));
        }
            // Set on every bind, in both branches, because view holders are reused across rows.
            viewHolder.tomanView.setVisibility(View.VISIBLE);

    }

    /**
     * Caches a row's three text views so binding avoids repeated view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public LocaleAwareTextView nameView;
        public LocaleAwareTextView priceView;
        public LocaleAwareTextView tomanView;

        public ViewHolder(View view) {
            super(view);

            nameView = view.findViewById(R.id.txtName);
            priceView = view.findViewById(R.id.txtPrice);
            tomanView = view.findViewById(R.id.tomanTxt);

        }
    }

}
