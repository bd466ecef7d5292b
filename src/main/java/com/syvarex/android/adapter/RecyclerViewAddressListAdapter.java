/*
 * Lists saved addresses with delete and edit buttons and a company discount badge. In pick mode, a
 * tick marks the address whose id equals selectedAddressId. onBindViewHolder sends taps on the
 * row, delete and edit icons through one listener to the OnAddressClickListener callbacks. In an
 * order address picker, addresses that are not delivering get an out-of-range overlay and lose
 * their buttons and badge.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.interfaces.OnAddressClickListener;
import com.syvarex.android.model.Address;
import com.syvarex.android.view.DelayedOnClickListener;
import com.syvarex.android.view.DiscountBadge;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class RecyclerViewAddressListAdapter extends RecyclerView.Adapter<RecyclerViewAddressListAdapter.ViewHolder> {

    public ArrayList<Address> addresses;
    public boolean isPickMode;
    /**
     * -1 is the starting value and stands for no selection in both getSelectedAddress and the tick
     * logic.
     */
    public int selectedAddressId = -1;
    public Context context;
    public OnAddressClickListener clickListener;
    public boolean orderAddressPicker;

    public RecyclerViewAddressListAdapter(Context context, ArrayList<Address> addresses, boolean isOnPickMode, boolean isOrderAddressPicker, OnAddressClickListener onAddressClickListener) {
        this.context = context;
        this.addresses = addresses;
        this.clickListener = onAddressClickListener;
        this.isPickMode = isOnPickMode;
        this.orderAddressPicker = isOrderAddressPicker;

    }

    /**
     * Company addresses get the badge and lose delete and edit; others get the buttons and no
     * badge. Both branches set all three views, which matters because rows are recycled.
     */
    public final void bindCompanyDiscount(RecyclerViewAddressListAdapter.ViewHolder holder, Address address) {
        if (address.isCompany()) {
            holder.deleteImage.setVisibility(View.GONE);
            holder.editImage.setVisibility(View.GONE);
            holder.discountBadge.setVisibility(View.VISIBLE);
            holder.discountBadge.setText(address.getCompanyDiscount());
        } else {
            holder.deleteImage.setVisibility(View.VISIBLE);
            holder.editImage.setVisibility(View.VISIBLE);
            holder.discountBadge.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    /**
     * Linear scan that returns the first address with the selected id, or null when none matches,
     * as with the -1 start value unless some address has that id.
     */
    public Address getSelectedAddress() {
        for (Address address : addresses) {
            if (address.getAddressId() == selectedAddressId) {
                return address;
            }
        }
        return null;
    }

    /**
     * Only stores the id. Ticks change only when rows are bound again, so the caller must notify
     * the adapter.
     */
    public void setSelectedAddressId(int selectedAddressId) {
        this.selectedAddressId = selectedAddressId;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Reset on each bind, because a recycled row may still show the overlay from an
        // out-of-range address.
        holder.outOfRangeLayout.setVisibility(View.GONE);

        final Address address = addresses.get(position);

        String fullAddress = address.getAddress();
        holder.addressText.setText(fullAddress);
        // One listener serves all three views and tells them apart by view id. Each callback is
        // skipped when no OnAddressClickListener was given.
        DelayedOnClickListener delayedClickListener = new DelayedOnClickListener() {
            @Override
            public void onSingleClick(@NotNull View v) {
                switch (v.getId()) {
                    case R.id.imgDelete:
                        if (clickListener != null) {
                            clickListener.onDeleteButtonClick(address);
                        }
                        break;
                    case R.id.imgEdit:
                        if (clickListener != null) {
                            clickListener.onEditButtonClick(address);
                        }
                        break;
                    case R.id.lnlContainer:
                        if (clickListener != null) {
                            clickListener.onItemSelect(address);
                        }
                        break;

                }
            }
        };
        holder.container.setOnClickListener(delayedClickListener);
        holder.deleteImage.setOnClickListener(delayedClickListener);
        holder.editImage.setOnClickListener(delayedClickListener);

        bindCompanyDiscount(holder, address);

        // The out-of-range branch runs after bindCompanyDiscount and overrides it, hiding badge
        // and buttons even on company addresses.
        if (isPickMode) {
            if (!address.isDelivering() && orderAddressPicker) {
                holder.discountBadge.setVisibility(View.GONE);
                holder.deleteImage.setVisibility(View.GONE);
                holder.editImage.setVisibility(View.GONE);
                holder.outOfRangeLayout.setVisibility(View.VISIBLE);
            } else {
                bindCompanyDiscount(holder, address);
                holder.outOfRangeLayout.setVisibility(View.GONE);
            }
            // The selected row gets the filled tick and dark text; other rows get the empty tick
            // and hint-colored text.
            if (address.getAddressId() == selectedAddressId) {
                holder.checkImage.setImageResource(R.drawable.svg_tick_on);
                holder.addressText
                        .setTextColor(ContextCompat.getColor(context, R.color.textColorDarkInput));

            } else {
                holder.checkImage.setImageResource(R.drawable.svg_tick_off);
                holder.addressText
                        .setTextColor(ContextCompat.getColor(context, R.color.textColorDarkHint));
            }
        } else {
            // Outside pick mode the check icon becomes a location pin, and the text color is left
            // as it was.
            holder.checkImage.setImageResource(R.drawable.svg_location_gray);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with the parent but not attached, so RecyclerView can add the row itself.
        View v = inflater.inflate(R.layout.recycler_view_address_list, parent, false);
        return new ViewHolder(v);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {


        public LocaleAwareTextView addressText;

        public ImageView deleteImage;
        public ImageView editImage;
        public ImageView checkImage;
        public DiscountBadge discountBadge;
        public LinearLayout container;
        public ViewGroup outOfRangeLayout;

        public ViewHolder(View view) {
            super(view);

            container = view.findViewById(R.id.lnlContainer);

            addressText = view.findViewById(R.id.txtAddress);
            discountBadge = view.findViewById(R.id.discountBadge);
            deleteImage = view.findViewById(R.id.imgDelete);
            editImage = view.findViewById(R.id.imgEdit);
            checkImage = view.findViewById(R.id.imgCheck);
            outOfRangeLayout = view.findViewById(R.id.lytOutOfRange);

        }
    }
}
