package com.syvarex.android.model;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.annotations.SerializedName;
import com.squareup.picasso.Picasso;
import com.syvarex.android.R;
import com.syvarex.android.helper.ValidatorHelper;

/**
 * A banner image shown in the main page, the vendor list and the supermarket page. Tapping it
 * opens its link (see LinkActions). A positive viewCount limits how often it is shown (see
 * BannerManager); zero or less means no limit.
 */
public class ListBanner implements Link {
    private int id;
    private String title;
    private String description;
    @SerializedName(value = "image", alternate = {"imageUrl", "imageSrc"})
    private String image;
    private int viewCount;
    private String link;
    private String deepLink;
    private String webLink;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public int getViewCount() {
        return viewCount;
    }

    @Override
    public String title() {
        return title;
    }

    @Override
    public String deepLink() {
        return deepLink;
    }

    @Override
    public String link() {
        return link;
    }

    @Override
    public String webLink() {
        return webLink;
    }

    @Override
    public boolean isLaunchable() {
        return LinkActions.hasAnyLink(this);
    }

    @Override
    public void launch(Activity activity) {
        LinkActions.openLink(this, activity);
    }

    /**
     * Holder of one banner row: a container (lnlBannerContainer) holding the image (imgBanner).
     * Callers set the click listener on the container.
     */
    public static class BaseBannerViewHolder extends RecyclerView.ViewHolder {
        public final View lnlBannerContainer;
        public final ImageView imgBanner;

        public BaseBannerViewHolder(@NonNull View itemView) {
            super(itemView);
            lnlBannerContainer = itemView.findViewById(R.id.lnlBannerContainer);
            imgBanner = itemView.findViewById(R.id.imgBanner);
        }

        /**
         * Shows the banner's image; without one the placeholder stays.
         */
        public void bind(ListBanner banner) {
            Picasso.get().cancelRequest(imgBanner);
            imgBanner.setImageResource(R.drawable.svg_ph_food);
            if (ValidatorHelper.isValidString(banner.getImage())) {
                Picasso.get().load(banner.getImage()).placeholder(R.drawable.svg_ph_food).into(imgBanner);
            }
            lnlBannerContainer.setContentDescription(banner.getTitle());
        }

        /**
         * Sets the height of the banner container in pixels.
         */
        public void setItemHeight(int height) {
            ViewGroup.LayoutParams params = lnlBannerContainer.getLayoutParams();
            params.height = height;
            lnlBannerContainer.setLayoutParams(params);
        }
    }
}
