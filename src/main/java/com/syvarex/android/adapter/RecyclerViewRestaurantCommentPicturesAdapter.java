/*
 * Shows a row of picture thumbnails for a map of FoodImage keys to Food values, in the map's
 * insertion order. The keys are copied into imageKeys in the constructor, so a position indexes
 * that list and, through it, the map. Binding loads each thumbnail with Picasso and sets a click
 * handler. The handler prefers an OnItemSelectListener; without one, inside
 * RestaurantDetailsActivity, it hands a CommentImage to the ObservableOrderManager.
 */
package com.syvarex.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.syvarex.android.R;
import com.syvarex.android.activity.RestaurantDetailsActivity;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnItemSelectListener;
import com.syvarex.android.model.CommentImage;
import com.syvarex.android.model.Food;
import com.syvarex.android.model.FoodImage;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.util.ImageLoader;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class RecyclerViewRestaurantCommentPicturesAdapter extends RecyclerView.Adapter<RecyclerViewRestaurantCommentPicturesAdapter.ViewHolder> {
    public Activity context;
    public LinkedHashMap<FoodImage, Food> images;
    public ObservableOrderManager orderManager;
    /**
     * Snapshot of the map's keys. getItemCount uses images.size(), so the two agree only while the
     * map is not changed after construction.
     */
    public ArrayList<FoodImage> imageKeys;
    @Nullable public OnItemSelectListener itemSelectListener;

    /**
     * Leaves itemSelectListener null, so clicks are routed to orderManager.
     */
    public RecyclerViewRestaurantCommentPicturesAdapter(Activity context, LinkedHashMap<FoodImage, Food> images, ObservableOrderManager orderManager) {
        this.context = context;
        this.images = images;
        this.orderManager = orderManager;
        imageKeys = new ArrayList<>(images.keySet());
    }

    /**
     * Leaves orderManager unset, so clicks depend on the listener.
     */
    public RecyclerViewRestaurantCommentPicturesAdapter(Activity context, LinkedHashMap<FoodImage, Food> images, @Nullable OnItemSelectListener onItemSelectListener) {
        this.context = context;
        this.images = images;
        imageKeys = new ArrayList<>(images.keySet());
        itemSelectListener = onItemSelectListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_comments_picture, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The click lambda captures the position at bind time and passes it on as the index.
        holder.mainImage.setOnClickListener(view -> onItemClick(position, view));
        if (ValidatorHelper.isValidString(imageKeys.get(position).getImageThumbnailSrc())) {
            Picasso.get()
                    .load(imageKeys.get(position).getImageThumbnailSrc())
                    .transform(ImageLoader.getRoundedTransformation(2))
                    .placeholder(AppCompatResources.getDrawable(context, R.drawable.svg_ph_food))
                    .into(holder.mainImage);
        } else {
            // Cancelling first stops an earlier load for a reused view from replacing the
            // placeholder.
            Picasso.get().cancelRequest(holder.mainImage);
            holder.mainImage.setImageResource(R.drawable.svg_ph_food);
        }
    }
    private void onItemClick(int index, View view){
        if (itemSelectListener != null) {
            itemSelectListener.onItemSelect(index);
        } else if (context instanceof RestaurantDetailsActivity) {
            // Builds the CommentImage from the Food mapped to the clicked key and from that key's
            // full image source, not its thumbnail.
            orderManager.onThumbnailImageClick(context, null, new CommentImage(images.get(imageKeys.get(index)), imageKeys.get(index).getImageSrc()));
        }
    }
    @Override
    public int getItemCount() {
        return images.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder{
        public ImageView mainImage;

        public ViewHolder(View itemView) {
            super(itemView);
            ViewGroup parent = itemView.findViewById(R.id.lytParent);
            mainImage = itemView.findViewById(R.id.imgMain);
        }
    }
}
