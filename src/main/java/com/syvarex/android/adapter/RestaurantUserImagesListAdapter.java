/*
 * Shows vendor image thumbnails in a RecyclerView and reports taps by position. onBindViewHolder
 * loads each thumbnail into the holder's image view with Picasso, then sets a click listener on
 * the scalable wrapper that goes through notifyItemSelected to the optional OnItemSelectListener.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.syvarex.android.R;
import com.syvarex.android.interfaces.OnItemSelectListener;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.model.VendorImage;
import com.syvarex.android.util.ImageLoader;
import com.syvarex.android.view.ScalableLinearLayout;

import java.util.ArrayList;

public class RestaurantUserImagesListAdapter extends RecyclerView.Adapter<RestaurantUserImagesListAdapter.ViewHolder> {
    public Context context;
    public ArrayList<VendorImage> userImages;
    public OnItemSelectListener itemSelectListener;

    public RestaurantUserImagesListAdapter(Context context, ArrayList<VendorImage> userImages, Restaurant restaurant, OnItemSelectListener listener) {
        this.context = context;
        this.userImages = userImages;
        this.itemSelectListener = listener;
    }

    @Override
    public int getItemCount() {
        return this.userImages.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        // A placeholder drawable shows until the load finishes, and the image goes through
        // ImageLoader's rounded transformation, called with argument 2.
        Picasso.get().load(userImages.get(i).getThumbNailSource())
                .placeholder(AppCompatResources.getDrawable(context, R.drawable.svg_ph_food))
                .transform(ImageLoader.getRoundedTransformation(2))
                .into(viewHolder.thumbnail);

        // The lambda captures the position given at bind time, so a tap reports that index even if
        // the list shifts later without a rebind.
        viewHolder.scalableImage.setOnScalableViewClickListener(() -> this.notifyItemSelected(i));
    }

    /**
     * Calls the listener only when one was supplied, so with a null listener taps do nothing; the
     * method always returns 0.
     */
    private float notifyItemSelected(final int i) {
        if (itemSelectListener != null) {
            this.itemSelectListener.onItemSelect(i);
        }
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_user_images_list, viewGroup, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ScalableLinearLayout scalableImage;
        public ImageView thumbnail;

        public ViewHolder(View v) {
            super(v);
            thumbnail = (ImageView) v.findViewById(R.id.imgThumbnail);
            this.scalableImage = (ScalableLinearLayout) v.findViewById(R.id.sclImage);
        }
    }
}
