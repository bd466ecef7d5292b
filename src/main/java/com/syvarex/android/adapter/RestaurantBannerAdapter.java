/*
 * Pager adapter that shows one banner image per URL, loading each image with Glide while a
 * progress wheel is shown until the load ends. Pages are recycled: a holder is stored as the
 * view's tag and reused when the pager passes the view back as convertView. Tapping a banner
 * reports its position to the optional listener.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.syvarex.android.R;
import com.syvarex.android.interfaces.OnItemSelectListener;
import com.syvarex.android.util.RecyclingPagerAdapter;

import java.util.ArrayList;

public class RestaurantBannerAdapter extends RecyclingPagerAdapter {

    public final LayoutInflater inflater;
    public Context context;
    public OnItemSelectListener listener;
    public ArrayList<String> imageUrls;

    public RestaurantBannerAdapter(Context context, ArrayList<String> bannerList, OnItemSelectListener listener) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageUrls = bannerList;
        this.listener = listener;
    }

    /**
     * With no listener, a tap on a banner does nothing.
     */
    private void onBannerClick(int position, View v) {
        if (listener != null) {
            listener.onItemSelect(position);
        }
    }

    @Override
    public int getCount() {
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup container) {
        final BannerViewHolder holder;
        // A recycled view always comes from this adapter, so its tag holds the BannerViewHolder
        // set when it was inflated.
        if (convertView != null) {
            holder = (BannerViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_restaurant_banner, container, false);
            holder = new BannerViewHolder(convertView);
            convertView.setTag(holder);
        }


        // With a null list or a position out of range, the view is returned as it is, with no
        // image load and no click listener.
        if (imageUrls != null && position < imageUrls.size()) {
            // The wheel is shown on every bind and hidden when the load ends, whether an image
            // arrives or the load fails.
            holder.progressWheel.setVisibility(View.VISIBLE);
            BannerViewHolder finalHolder = holder;

            // The target wraps the image view; each override calls super first so that the loaded
            // image or the error drawable is still applied before the wheel is hidden.
            DrawableImageViewTarget target = new DrawableImageViewTarget(holder.imageView) {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    super.onResourceReady(resource, transition);
                    if (finalHolder != null) {
                        if (finalHolder.progressWheel != null) {
                            finalHolder.progressWheel.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    if (finalHolder.progressWheel != null) {
                        finalHolder.progressWheel.setVisibility(View.GONE);
                    }
                }
            };
            Glide
                    .with(context)
                    .load(imageUrls.get(position))
                    .into(target);

            // The click listener captures the position bound here, which is the index passed to
            // the listener.
            holder.imageView.setOnClickListener(v -> onBannerClick(position, v));
        }
        return convertView;
    }

    /**
     * Static, so a holder keeps only its two views and holds no reference to the adapter.
     */
    public static class BannerViewHolder {
        public final ProgressWheel progressWheel;
        public final ImageView imageView;

        public BannerViewHolder(View view) {
            progressWheel = view.findViewById(R.id.progressWheel);
            imageView = view.findViewById(R.id.imgImage);
        }
    }


}
