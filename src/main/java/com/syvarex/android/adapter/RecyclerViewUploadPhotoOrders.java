/*
 * Lists at most three orders. Each order row can be expanded to show its products so the user can
 * pick one of them. Two fields hold the selection: selectedOrderId decides which order is
 * expanded, and together with selectedVariationId it marks the ticked product. Tapping an order
 * header toggles its expansion; tapping a product selects it, reports it to the listener and
 * redraws every row. Product rows are inflated on each bind into a container that is emptied
 * first.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.interfaces.OnOrderInfoClickListener;
import com.syvarex.android.model.OrderInfo;
import com.syvarex.android.model.Product;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

public class RecyclerViewUploadPhotoOrders extends RecyclerView.Adapter<RecyclerViewUploadPhotoOrders.ViewHolder> {


    public ArrayList<OrderInfo> orderInfos;
    public LayoutInflater inflater;
    public Context context;
    public OnOrderInfoClickListener listener;
    /**
     * Starts at 0 and is set to -1 when the expanded order is collapsed; any order whose id equals
     * it is bound expanded.
     */
    public int selectedOrderId;
    public int selectedVariationId;

    public RecyclerViewUploadPhotoOrders(Context context, ArrayList<OrderInfo> orderInfos, OnOrderInfoClickListener listener) {
        this.context = context;
        this.orderInfos = orderInfos;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // Only the first three orders are shown: 5 orders give 3 rows, 2 orders give 2.
        return Math.min(3, orderInfos.size());
    }

    @Override
    public void onBindViewHolder(final RecyclerViewUploadPhotoOrders.ViewHolder viewHolder, final int position) {
        final OrderInfo orderInfo = orderInfos.get(position);
        String date = orderInfo.getDate();
        // Keeps the text before the first space; the value must contain a space, because otherwise
        // indexOf returns -1 and substring throws.
        String correctDate = date.substring(0, date.indexOf(" "));
        viewHolder.dateText.setText(correctDate);
        // The expanded row shows its products, a minus icon and darker text; every other row hides
        // them and shows a plus icon.
        if (orderInfo.getId() == selectedOrderId) {
            viewHolder.productsContainer.setVisibility(View.VISIBLE);
            viewHolder.expandIcon.setImageResource(R.drawable.svg_minus_no_bg_gray);
            viewHolder.dateText.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkSecondary));
            viewHolder.titleText.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkPrimary));
        } else {
            viewHolder.productsContainer.setVisibility(View.GONE);
            viewHolder.expandIcon.setImageResource(R.drawable.svg_plus_no_bg_gray);
            viewHolder.dateText.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkHint));
            viewHolder.titleText.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkSecondary));
        }
        viewHolder.titleText.setText(orderInfo.getVendorTitle());
        viewHolder.contentContainer.setOnClickListener(v -> onOrderClick(orderInfo, v));
        // Without this, a recycled holder would keep adding product views on top of those from
        // earlier binds.
        viewHolder.productsContainer.removeAllViews();
        for (Product product : orderInfo.getProducts(context.getResources())) {
            // Only products priced above 4999 (5000 and up) that also have a positive variation id
            // get a row; the others are left out.
            if (product.getPrice() > 4999 && product.getProductVariationId() > 0) {
                // With a null root, the layout's own root layout attributes are not applied, and
                // addView then gives the view the container's defaults.
                View productView = inflater.inflate(R.layout.order_info_item, null, false);
                LocaleAwareTextView textView = (LocaleAwareTextView) productView.findViewById(R.id.txtLabel);
                ImageView icon = (ImageView) productView.findViewById(R.id.imgIcon);
                textView.setText(product.getTitle() + "");
                // A tick needs both the order id and the variation id to match, so the same
                // variation in another order is not ticked.
                if (selectedOrderId == orderInfo.getId() && selectedVariationId == product.getProductVariationId()) {
                    icon.setImageResource(R.drawable.svg_tick_on);
                    textView.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkPrimary));
                } else {
                    icon.setImageResource(R.drawable.svg_tick_off);
                    textView.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkHint));
                }
                productView.setOnClickListener(v -> onProductClick(orderInfo, product, v));
                viewHolder.productsContainer.addView(productView);
            }
        }
    }

    private void onOrderClick(OrderInfo orderInfo, View v) {
        // Tapping the expanded order collapses it by setting -1; selectedVariationId is kept, so
        // expanding the same order again shows its tick again.
        if (selectedOrderId == orderInfo.getId()) {
            selectedOrderId = -1;
        } else {
            selectedOrderId = orderInfo.getId();
        }
        notifyDataSetChanged();
    }

    private void onProductClick(OrderInfo orderInfo, Product product, View v) {
        // Picking a product also makes its order the expanded one; the listener is called before
        // the redraw.
        selectedOrderId = orderInfo.getId();
        selectedVariationId = product.getProductVariationId();
        listener.onOrderInfoSelect(orderInfo, product);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerViewUploadPhotoOrders.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.order_info_group, parent, false);
        return new RecyclerViewUploadPhotoOrders.ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public LocaleAwareTextView titleText;
        public LocaleAwareTextView dateText;
        public ViewGroup productsContainer;
        public ViewGroup contentContainer;
        public ImageView expandIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            ViewGroup dividerContainer = (ViewGroup) itemView.findViewById(R.id.lnlDividerContainer);
            contentContainer = (ViewGroup) itemView.findViewById(R.id.lnlContentContainer);
            productsContainer = (ViewGroup) itemView.findViewById(R.id.lytProductsParent);
            ViewGroup container = (ViewGroup) itemView.findViewById(R.id.lnlContainer);
            expandIcon = (ImageView) itemView.findViewById(R.id.imgIcon);
            titleText = (LocaleAwareTextView) itemView.findViewById(R.id.txtLabel);
            dateText = (LocaleAwareTextView) itemView.findViewById(R.id.txtDate);
        }

    }

}
