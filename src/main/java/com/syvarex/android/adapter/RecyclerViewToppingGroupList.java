/*
 * Lists topping groups; each row shows a title, a min/max constraint label and a nested list
 * driven by RecyclerViewToppingChildList. Tapping a group header animates its nested list between
 * hidden and shown. expandedGroups holds the positions whose nested list is hidden. collapse adds
 * a position when its animation ends, expand removes it when its animation ends, and
 * onBindViewHolder reads the list to restore visibility when a row is rebound. The same
 * orderManager is passed to every child adapter.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.model.ToppingGroup;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

public class RecyclerViewToppingGroupList extends RecyclerView.Adapter<RecyclerViewToppingGroupList.ViewHolder> {

    public ArrayList<ToppingGroup> toppingGroups;
    public Context context;
    public ObservableOrderManager orderManager;
    /**
     * Positions held here are bound as GONE. The list changes only in the animation end callbacks,
     * so a tap that comes while an animation is still running reads the old state.
     */
    public ArrayList<Integer> expandedGroups = new ArrayList<>();

    public RecyclerViewToppingGroupList(Context context, ArrayList<ToppingGroup> toppingGroups, ObservableOrderManager orderManager) {
        this.context = context;
        this.toppingGroups = toppingGroups;
        this.orderManager = orderManager;
    }

    @Override
    public int getItemCount() {
        return toppingGroups.size();
    }



    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final ToppingGroup toppingGroup = toppingGroups.get(position);
        // Each bind builds a fresh layout manager and child adapter for this group, so a recycled
        // row never shows another group's toppings.
        viewHolder.toppingsList.setLayoutManager(new LinearLayoutManager(context));
        viewHolder.toppingsList.setAdapter(new RecyclerViewToppingChildList(context, toppingGroup, orderManager));
        viewHolder.toppingsList.setFocusable(false);
        String constraint = "";
        // For min 1 and max 3 the label reads " (minimum 1 and maximum 3)" in the localized words;
        // for min 0 it reads " (maximum 3)".
        if (toppingGroup.getMinCount() > 0) {
            constraint += context.getString(R.string.minimum) + " " + toppingGroup.getMinCount() + " " + context.getString(R.string.and) + " ";
        }
        constraint += context.getString(R.string.maximum) + " " + toppingGroup.getMaxCount();
        viewHolder.constraintText.setText(" (" + constraint + ")");
        viewHolder.titleText.setText(toppingGroup.getTitle());
        // The position is captured at bind time and is the key that collapse and expand store in
        // expandedGroups.
        viewHolder.container.setOnClickListener(v -> onGroupClick(position, viewHolder, v));
        viewHolder.toppingsList.setVisibility(expandedGroups.contains(position) ? View.GONE : View.VISIBLE);
    }

    private void onGroupClick(int position, ViewHolder viewHolder, View v) {
        // A position in the list is hidden, so the tap expands it; any other position is shown, so
        // the tap collapses it.
        if (expandedGroups.contains(position)) {
            expand(viewHolder.toppingsList, position);
        } else {
            collapse(viewHolder.toppingsList, position);
        }
    }

    /**
     * Shrinks the view from its measured height toward 0, then sets it GONE on the final frame.
     * The height parameter returns to WRAP_CONTENT once the view is GONE.
     */
    public void collapse(final View v, final int position) {
        // The start height comes from the last measure pass, so the view must already have been
        // laid out.
        final int initialHeight = v.getMeasuredHeight();

        Animation anim = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the view is hidden and its height goes back to WRAP_CONTENT,
                // so a later expand measures its natural height.
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                    v.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    // For an initial height of 300 px at interpolatedTime 0.25, the height is 300
                    // - 75 = 225 px.
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                expandedGroups.add(position);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // The duration is the height in dp taken as milliseconds, so 300 px at density 3 gives 100
        // ms; a view with zero height gets a zero duration.
        int duration = (int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density);
        anim.setDuration(duration);


        v.startAnimation(anim);
    }

    public void expand(final View v, final int position) {
        // The view is measured at the parent's exact width with unbounded height, so the full
        // content height is known even while the view is GONE.
        int parentWidth = ((View) v.getParent()).getWidth();
        v.measure(View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();

        // The view starts at 1 px and is made VISIBLE before the animation, so the first frames
        // grow from almost nothing.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the height becomes WRAP_CONTENT so later content changes still
                // resize the view; for a target of 400 px at 0.5, the height is 200 px.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The cast to Integer calls remove(Object); without it, remove(int) would remove
                // whatever entry sits at index position.
                expandedGroups.remove((Integer) position);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Expansion speed of 1dp/ms
        a.setDuration((int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density));
        v.startAnimation(a);
    }


    @Override
    public RecyclerViewToppingGroupList.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_topping_list_group, parent, false);
        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {


        public LocaleAwareTextView titleText;
        public LocaleAwareTextView constraintText;
        public RecyclerView toppingsList;
        public ViewGroup container;

        public ViewHolder(View itemView) {
            super(itemView);
            ImageView iconImage = (ImageView) itemView.findViewById(R.id.imgIcon);
            titleText = (LocaleAwareTextView) itemView.findViewById(R.id.txtLabel);
            constraintText = (LocaleAwareTextView) itemView.findViewById(R.id.txtConstraint);
            toppingsList = (RecyclerView) itemView.findViewById(R.id.rclToppings);
            container = (ViewGroup) itemView.findViewById(R.id.lnlContentContainer);

        }
    }


}
