/*
 * Static helpers that load remote or local images into ImageViews. Every Picasso overload ends in
 * the six-argument loadImage, which adds a rounded-corner transformation only for a positive
 * radius; getRoundedTransformation is also used for notification icons. The Glide overloads differ
 * only in source type (URL string or Uri), placeholder form (drawable or resource id) and whether
 * bitmap transformations are given. No state is kept; each call starts its own request for the
 * given view.
 */
package com.syvarex.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import com.syvarex.android.api.ApiConstants;

public class ImageLoader {

    /**
     * Returns a non-oval rounded-corner transformation.
     * @param corners corner radius in dp
     * @return {@link Transformation} built by {@link RoundedTransformationBuilder}
     */
    public static Transformation getRoundedTransformation(int corners) {
        // The radius is in dp, so 4 gives the same visual rounding on every screen density;
        // oval(false) keeps the rectangle shape and rounds only its corners.
        return new RoundedTransformationBuilder()
                .cornerRadiusDp(corners)
                .oval(false)
                .build();
    }

    public static void loadImage(@NonNull Context context, String url, Drawable placeholderDrawable, ImageView imageView, Callback callback) {
        // Passes radius 0, so the image is loaded without rounding.
        loadImage(context, url, placeholderDrawable, imageView, 0, callback);
    }

    public static void loadSocialImage(@NonNull Context context, String url, Drawable placeholderDrawable, ImageView imageView) {
        // The url is joined to the social CDN base by plain concatenation, so callers pass only
        // the part that follows the base.
        loadImage(context, ApiConstants.SOCIAL_BASE_CDN + url, placeholderDrawable, imageView, 0, null);
    }

    public static void loadImage(@NonNull Context context, String url, Drawable placeholderDrawable, ImageView imageView) {
        loadImage(context, url, placeholderDrawable, imageView,0, null);
    }

    public static void loadImage(@NonNull Context context, String url, Drawable placeholderDrawable, ImageView imageView, int radiusDp, @Nullable Callback callback) {
        RequestCreator requestCreator = Picasso.get()
                .load(url)
                .placeholder(placeholderDrawable);
        // A radius of 0 or less loads the image unchanged.
        if (radiusDp > 0) {
            requestCreator.transform(getRoundedTransformation(radiusDp));
        }
        // into() loads asynchronously; the callback may be null, as the shorter overloads pass.
        requestCreator
                .into(imageView, callback);
    }

    /**
     * The placeholder resource goes through AppCompatResources, which can inflate vector drawables
     * on older API levels.
     */
    public static void loadImageWithGlide(Context context, Uri imageUri, @DrawableRes int placeholderResId, ImageView view) {
        Glide.with(context)
                .load(imageUri)
                .apply(new RequestOptions().placeholder(
                        AppCompatResources.getDrawable(context, placeholderResId)))
                .into(view);
    }

    /**
     * Transformations are applied in the order given, and the placeholder is shown while the Uri
     * loads.
     */
    public static void loadImageWithGlide(Context context, Uri imageUri, @DrawableRes int placeholderResId, ImageView view, @NonNull com.bumptech.glide.load.Transformation<Bitmap>... transformations) {
        Glide.with(context)
                .load(imageUri)
                .apply(new RequestOptions()
                        .transforms(transformations)
                        .placeholder(AppCompatResources.getDrawable(context, placeholderResId))
                )
                .into(view);
    }
    /**
     * Same as the resource-id version but takes a ready drawable; a null placeholder means nothing
     * is shown while loading.
     */
    public static void loadImageWithGlide(Context context, Uri imageUri, @Nullable Drawable placeholderDrawable, ImageView view, @NonNull com.bumptech.glide.load.Transformation<Bitmap>... transformations) {
        Glide.with(context)
                .load(imageUri)
                .apply(new RequestOptions()
                        .transforms(transformations)
                        .placeholder(placeholderDrawable)
                )
                .into(view);
    }
    /**
     * String URL form of the transformed load, with an optional drawable placeholder.
     */
    public static void loadImageWithGlide(Context context, String imageUrl, @Nullable Drawable placeholderDrawable, ImageView view, @NonNull com.bumptech.glide.load.Transformation<Bitmap>... transformations) {
        Glide.with(context)
                .load(imageUrl)
                .apply(new RequestOptions()
                        .transforms(transformations)
                        .placeholder(placeholderDrawable)
                )
                .into(view);
    }


    /**
     * Loads a URL without transformations; the placeholder may be null.
     */
    public static void loadImageWithGlide(Context context, String imageUrl, @Nullable Drawable placeholderDrawable, ImageView view) {
        Glide.with(context)
                .load(imageUrl)
                .apply(new RequestOptions().placeholder(placeholderDrawable))
                .into(view);
    }

    /**
     * Uri form of the plain load, with a drawable placeholder.
     */
    public static void loadImageWithGlide(Context context, Uri imageUri, Drawable placeholderDrawable, ImageView view) {
        Glide.with(context)
                .load(imageUri)
                .apply(new RequestOptions().placeholder(placeholderDrawable))
                .into(view);
    }

    /**
     * Loads a URL with a placeholder given as a drawable resource id, resolved through
     * AppCompatResources.
     */
    public static void loadImageWithGlide(Context context, String imageUrl, @DrawableRes int placeholderResId, ImageView view) {
        Glide.with(context)
                .load(imageUrl)
                .apply(new RequestOptions().placeholder(
                        AppCompatResources.getDrawable(context, placeholderResId)))
                .into(view);
    }
}
