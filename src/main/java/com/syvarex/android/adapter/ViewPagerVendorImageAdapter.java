/*
 * Shows a restaurant's images as ViewPager pages, one per image, loaded from their path URLs with
 * Picasso. A progress wheel stays visible on each page until its load succeeds or fails. A tap on
 * the image and a tap on the surrounding container go to separate listener methods, onItemSelect
 * and onOutSideClick, each with the page position.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.syvarex.android.R;
import com.syvarex.android.interfaces.OnItemImageClickListener;
import com.syvarex.android.model.Image;
import com.syvarex.android.util.RecyclingPagerAdapter;

import java.util.ArrayList;

import timber.log.Timber;

public class ViewPagerVendorImageAdapter extends RecyclingPagerAdapter {

    public final LayoutInflater inflater;
    public ArrayList<Image> images;
    public OnItemImageClickListener clickListener;

    /**
     * The list is kept by reference and may be null, which getCount and getView both treat as no
     * images.
     */
    public ViewPagerVendorImageAdapter(Context cxt, ArrayList<Image> userImages, OnItemImageClickListener clickListener) {
        this.inflater = (LayoutInflater) cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.images = userImages;
        this.clickListener = clickListener;
    }

    /**
     * Only the position is passed to the listener, and a null listener makes taps no-ops;
     * notifyOutsideClick below follows the same rule.
     */
    private void notifyItemClick(int position, View view) {
        if (clickListener != null) {
            clickListener.onItemSelect(position);
        }
    }

    private void notifyOutsideClick(int position, View view) {
        if (clickListener != null) {
            clickListener.onOutSideClick(position);
        }
    }

    @Override
    public int getCount() {
        return images != null ? images.size() : 0;
    }


    @Override
    public View getView(int position, View view, ViewGroup container) {
        VendorImageViewHolder viewHolder;
        // A recycled page carries its holder as a tag, and a new page is inflated and tagged so
        // later recycles can reuse the lookups.
        if (view != null) {
            viewHolder = (VendorImageViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.item_restaurant_image_view, container, false);
            viewHolder = new VendorImageViewHolder(view);
            view.setTag(viewHolder);
        }
        // Guards against a list that became null or shorter than the requested position, in which
        // case the view is returned without rebinding.
        if (images != null && position < images.size()) {
            // The wheel is shown again on each bind because a recycled holder may have hidden it
            // after an earlier load.
            viewHolder.progressWheel.setVisibility(View.VISIBLE);

            // Logs each image URL through Timber at error level on every bind.
            Timber.e("Filename: %s", images.get(position).getPathUrl());
            Picasso.get().load(images.get(position).getPathUrl()).into(viewHolder.imageView, new Callback() {
                @Override
                public void onSuccess() {
                    viewHolder.progressWheel.setVisibility(View.GONE);
                }

                @Override
                public void onError(Exception e) {
                    viewHolder.progressWheel.setVisibility(View.GONE);
                }
            });

            final int finalPosition = position;
            // Clicks the image consumes do not propagate to lytContainer, so the container
            // listener only sees taps landing on the container itself.
            viewHolder.imageView.setOnClickListener(view1 -> notifyItemClick(finalPosition, view1));
            viewHolder.container.setOnClickListener(view12 -> notifyOutsideClick(finalPosition, view12));
        }
        return view;
    }

    /**
     * Caches the progress wheel, image and container views of item_restaurant_image_view, stored
     * as the page's tag.
     */
    public static class VendorImageViewHolder {

        public final ProgressWheel progressWheel;
        public final ImageView imageView;
        public final ViewGroup container;

        public VendorImageViewHolder(View itemView) {
            this.progressWheel = itemView.findViewById(R.id.progressWheel);
            this.imageView = itemView.findViewById(R.id.imgImage);
            this.container = itemView.findViewById(R.id.lytContainer);
        }
    }
}
