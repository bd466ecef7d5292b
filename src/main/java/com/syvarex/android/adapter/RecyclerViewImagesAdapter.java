/*
 * Shows a list of product images, loading each one from its path URL with Picasso, scaled to fit
 * and centre-cropped over a placeholder. Each position maps directly to an entry in the images
 * list passed to the constructor.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.syvarex.android.R;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.social.AndroidImage;

import java.util.ArrayList;

public class RecyclerViewImagesAdapter extends RecyclerView.Adapter<RecyclerViewImagesAdapter.ViewHolder> {

    public Context context;
    public ArrayList<AndroidImage> images;

    public RecyclerViewImagesAdapter(Context context, ArrayList<AndroidImage> objects) {

        this.context = context;
        this.images = objects;

    }

    @Override
    public int getItemCount() {
        return images.size();
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The image is loaded only when the path is a valid string; otherwise the placeholder is
        // shown.
        if(ValidatorHelper.isValidString(images.get(position).getPathUrl())){
            Picasso.get().load(images.get(position).getPathUrl())
                    .placeholder(ContextCompat.getDrawable(context, R.drawable.svg_ph_food))
                    .fit()
                    .centerCrop()
                    .into(holder.imageView);
        }else{
            // Cancelling first stops an earlier request for this recycled view from landing after
            // the placeholder is set.
            Picasso.get().cancelRequest(holder.imageView);
            holder.imageView.setImageResource(R.drawable.svg_ph_food);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The inflater comes from the context given to the constructor.
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = layoutInflater.inflate(R.layout.item_product_image, parent, false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder  {

        public ImageView imageView;
        public ViewHolder(View itemView) {
            super(itemView);

            this.imageView = (ImageView) itemView.findViewById(R.id.imgMain);
        }
    }
}
