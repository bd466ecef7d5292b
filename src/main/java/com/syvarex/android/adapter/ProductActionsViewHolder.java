/*
 * Drives the add and remove buttons, item count and stock line of one product row after a basket
 * change. animateActions is the entry point. The first add and the last remove slide the add
 * button's left margin between zero and addButtonOffset, while the count and remove button appear
 * or go away. Every other change goes to checkFoodCount, which sets the same end states with no
 * animation. checkStock refreshes the stock line on each enabled path, and showCard and hideCard
 * toggle the elevation card. The add button must sit in a RelativeLayout, because its layout
 * params are cast to that type.
 */
package com.syvarex.android.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.model.BasketAction;
import com.syvarex.android.view.LocaleAwareTextView;

public class ProductActionsViewHolder extends RecyclerView.ViewHolder {

    public ImageView imgAddFood;
    public ImageView imgRemoveFood;
    public LocaleAwareTextView itemCountText;
    public ViewGroup buyProductsLayout;
    public ViewGroup stockLayout;
    public LocaleAwareTextView stockText;
    public LocaleAwareTextView stockTitleText;
    public CardView elevationCard;
    public boolean sideProducts;
    /**
     * Left margin, in pixels, that the add button is moved to while the count is above zero; 42dp
     * converted once at construction.
     */
    public int addButtonOffset;
    /**
     * Length in milliseconds of both slide animations.
     */
    public static int MENU_ANIMATION_DURATION = 130;

    public ProductActionsViewHolder(View itemView, boolean isSideProducts) {
        super(itemView);
        imgAddFood = itemView.findViewById(R.id.imgAddFood);
        imgRemoveFood = itemView.findViewById(R.id.imgRemoveFood);
        itemCountText = itemView.findViewById(R.id.txtItemCount);
        buyProductsLayout = itemView.findViewById(R.id.lytBuyProducts);

        stockLayout = itemView.findViewById(R.id.lytStock);
        stockText = itemView.findViewById(R.id.txtStock);
        stockTitleText = itemView.findViewById(R.id.txtStockTitle);
        elevationCard = itemView.findViewById(R.id.cardElevation);
        addButtonOffset = MyApplication.convertDpToPixel(42);
        sideProducts = isSideProducts;
    }

    /**
     * Only the step from 0 to 1 on add and from 1 to 0 on remove are animated; an add that brings
     * the count to 3, for example, goes to checkFoodCount. Views come from the viewHolder
     * argument, but the offset, the side-product flag and the elevation card come from this
     * holder.
     */
    public void animateActions(ProductActionsViewHolder viewHolder, BasketAction action, int finalCount, boolean isBasketActionEnable,
                        int itemCountInStock, Resources resources) {


        // Unlike the disabled branch of checkFoodCount, this leaves the stock line as it was.
        if (!isBasketActionEnable) {
            viewHolder.imgAddFood.setVisibility(View.GONE);
            viewHolder.imgRemoveFood.setVisibility(View.GONE);
            viewHolder.itemCountText.setVisibility(View.GONE);
        } else {
            final int duration = MENU_ANIMATION_DURATION;
            int finalAddButtonOffset = addButtonOffset;

            // count went from zero to one: slide the add button out and show the remove button
            if (action.getAction() == BasketAction.ACTION_ADD && finalCount == 1) {

                checkStock(viewHolder, finalCount, itemCountInStock, resources);
                viewHolder.imgRemoveFood.setEnabled(true);
                viewHolder.itemCountText.setText(NumberHelper.with().formattedPersianNumber(finalCount));
                viewHolder.itemCountText.setVisibility(View.VISIBLE);
                showCard();
                // The margin grows from 0 to the offset over 130 ms, pushing the add button aside
                // while the count and remove button are shown at once.
                ValueAnimator anim = ValueAnimator.ofInt(0, finalAddButtonOffset);
                anim.setDuration(duration);
                anim.addUpdateListener(animation -> expandAddImage(viewHolder, animation));
                anim.start();
                viewHolder.imgRemoveFood.setVisibility(View.VISIBLE);
                // Same icon that checkFoodCount gives a count above zero, so later static redraws
                // keep it.
                viewHolder.imgAddFood.setImageResource(sideProducts ?
                                                               R.drawable.svg_plus_no_bg_color : R.drawable.svg_plus_colored);

            // count went back to zero: slide the add button in and hide the remove button
            } else if (action.getAction() == BasketAction.ACTION_REMOVE && finalCount == 0) {
                checkStock(viewHolder, finalCount, itemCountInStock, resources);
                viewHolder.itemCountText.setVisibility(View.GONE);
                viewHolder.imgRemoveFood.setEnabled(false);

                ValueAnimator anim = ValueAnimator.ofInt(finalAddButtonOffset, 0);
                anim.setDuration(duration);
                hideCard();
                anim.addUpdateListener(animation -> collapseAddImage(viewHolder, animation));
                // The icon swap and hiding the remove button wait for the slide to end, so the
                // remove button stays on screen for the whole slide; the icons match
                // checkFoodCount's zero-count branch.
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        viewHolder.imgAddFood.setImageResource(isSideProducts(ProductActionsViewHolder.this) ?
                                                                       R.drawable.svg_plus_colored :
                                                                       R.drawable.svg_plus_gray);
                        viewHolder.imgRemoveFood.setVisibility(View.GONE);
                    }
                });

                anim.start();

            } else {
                checkFoodCount(viewHolder, finalCount, isBasketActionEnable, itemCountInStock, resources);
            }
        }
    }

    /**
     * Writes the current animated value as the add button's left margin; setting the params again
     * makes the view lay out with the new margin.
     */
    public static void expandAddImage(ProductActionsViewHolder viewHolder, ValueAnimator animation) {
        int animatedValue = (int) animation.getAnimatedValue();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.imgAddFood.getLayoutParams();
        layoutParams.setMargins(animatedValue, 0, 0, 0);
        viewHolder.imgAddFood.setLayoutParams(layoutParams);
    }

    /**
     * Same margin write as expandAddImage, driven by an animator running from the offset down to
     * 0.
     */
    public static void collapseAddImage(ProductActionsViewHolder viewHolder, ValueAnimator animation) {
        int animatedValue = (int) animation.getAnimatedValue();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.imgAddFood.getLayoutParams();
        layoutParams.setMargins(animatedValue, 0, 0, 0);
        viewHolder.imgAddFood.setLayoutParams(layoutParams);
    }

    public static boolean isSideProducts(ProductActionsViewHolder viewHolder) {
        return viewHolder.sideProducts;
    }


    /**
     * The remove button is re-enabled first because the remove animation disables it at zero. For
     * counts above zero the add button gets the full offset at once; at zero the margin returns to
     * 0, which is where the animations end.
     */
    public void checkFoodCount(ProductActionsViewHolder viewHolder, int finalCount,
                        boolean isBasketActionEnable, int itemCountInStock, Resources resources) {
        viewHolder.imgRemoveFood.setEnabled(true);
        if (!isBasketActionEnable) {
            viewHolder.imgAddFood.setVisibility(View.GONE);
            viewHolder.imgRemoveFood.setVisibility(View.GONE);
            viewHolder.itemCountText.setVisibility(View.GONE);
            // Unlike animateActions, the disabled case here also hides the stock line.
            viewHolder.stockLayout.setVisibility(View.GONE);

        } else {
            checkStock(viewHolder, finalCount, itemCountInStock, resources);

            viewHolder.imgAddFood.setVisibility(View.VISIBLE);
            int colored = R.drawable.svg_plus_colored;

            if (finalCount > 0) {

                viewHolder.itemCountText.setText(NumberHelper.with().formattedPersianNumber(finalCount));
                viewHolder.itemCountText.setVisibility(View.VISIBLE);
                viewHolder.imgRemoveFood.setVisibility(View.VISIBLE);
                showCard();
                viewHolder.imgAddFood.setImageResource(sideProducts ?
                                                               R.drawable.svg_plus_no_bg_color : colored);
                RelativeLayout.LayoutParams addImageParams =
                        (RelativeLayout.LayoutParams) viewHolder.imgAddFood.getLayoutParams();
                addImageParams.setMargins(addButtonOffset, 0, 0, 0);
                viewHolder.imgAddFood.setLayoutParams(addImageParams);

            } else {
                viewHolder.itemCountText.setVisibility(View.GONE);
                viewHolder.imgRemoveFood.setVisibility(View.GONE);
                viewHolder.imgAddFood.setImageResource(sideProducts ? colored : R.drawable.svg_plus_gray);
                hideCard();

                RelativeLayout.LayoutParams relativeLayoutParams =
                        (RelativeLayout.LayoutParams) viewHolder.imgAddFood.getLayoutParams();
                relativeLayoutParams.setMargins(0, 0, 0, 0);
                viewHolder.imgAddFood.setLayoutParams(relativeLayoutParams);
            }
        }
    }

    /**
     * A stock of -1 or lower hides the stock line. With stock 5 and count 2 the line shows the
     * available title and "3". With stock 2 and count 2, or any stock not above the count, it
     * shows the out-of-stock title and no number.
     */
    public void checkStock(ProductActionsViewHolder viewHolder, int finalCount, int itemCountInStock, Resources resources) {
        if (itemCountInStock > -1) {
            viewHolder.stockLayout.setVisibility(View.VISIBLE);
            if (itemCountInStock <= finalCount) {
                viewHolder.stockText.setVisibility(View.GONE);
                viewHolder.stockTitleText.setText(resources
                                                          .getString(R.string.outOfStock));
            } else {
                viewHolder.stockText.setVisibility(View.VISIBLE);
                viewHolder.stockTitleText.setText(resources
                                                          .getString(R.string.availableStock));
                // Plain digits from String.valueOf, not the formattedPersianNumber output used for
                // the count.
                viewHolder.stockText.setText(String.valueOf(itemCountInStock - finalCount));
            }
        } else {
            viewHolder.stockLayout.setVisibility(View.GONE);
        }
    }

    public final void hideCard() {
        if (this.elevationCard != null) {
            elevationCard.setVisibility(View.GONE);
        }
    }

    /**
     * On API 25 and lower the card's elevation is set to zero before it is shown. Both card
     * methods do nothing when the layout has no cardElevation view.
     */
    public final void showCard() {
        if (elevationCard != null) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                elevationCard.setCardElevation(0);
            }
            elevationCard.setVisibility(View.VISIBLE);

        }
    }
}
