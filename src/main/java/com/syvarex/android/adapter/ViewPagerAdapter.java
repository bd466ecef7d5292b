/*
 * Supplies pager pages from a list of BaseFragments and builds custom tabs for them, each with a
 * title and a coupon-count badge. Tab colors and a shake animation are loaded once in the
 * constructor; getCustomTabView builds a tab in the unselected color, and the selection callbacks
 * recolor it and replay the shake. setCouponCount stores the badge value and refreshes the adapter
 * only when the value changes.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.syvarex.android.R;
import com.syvarex.android.fragment.RestaurantCouponListFragment;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.util.BaseFragment;
import com.syvarex.android.view.LocaleAwareTextView;

import io.karim.MaterialTabs;

import java.util.List;

public class ViewPagerAdapter extends FragmentStatePagerAdapter implements MaterialTabs.CustomTabProvider {

    public final List<BaseFragment> fragments;
    public final Resources resources;
    public int selectedTextColor, unselectedTextColor;
    public Animation shakeAnimation;
    /**
     * Zero until setCouponCount is called; only a positive value shows a badge.
     */
    public int couponCount;

    public ViewPagerAdapter(FragmentManager fm, Resources resources, List<BaseFragment> fragments, Context context) {
        super(fm);
        this.resources = resources;
        this.fragments = fragments;
        this.selectedTextColor = ContextCompat.getColor(context, R.color.colorOrange);
        this.unselectedTextColor = ContextCompat.getColor(context, R.color.tabVendorColorUnselected);
        this.shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);
    }

    @Override
    public BaseFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The resource-based title wins when its string form passes ValidatorHelper; otherwise the
        // fragment's page name is used.
        if (ValidatorHelper.isValidString(fragments.get(position).getTitle(resources).toString()))
            return fragments.get(position).getTitle(resources);
        else
            return fragments.get(position).getPageName();
    }

    public boolean canScrollVertically(int pager, int direction) {
        // With no pages it answers false; otherwise the fragment at index pager decides for the
        // given direction.
        if (getCount() <= 0)
            return false;
        else
            return getItem(pager).canScrollVertically(direction);
    }

    @Override
    public View getCustomTabView(@NonNull ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_restaurant_details, null);
        LocaleAwareTextView tab = view.findViewById(R.id.txtTitle);
        LocaleAwareTextView count = view.findViewById(R.id.txtCount);
        tab.setText(getPageTitle(position));
        tab.setTextColor(unselectedTextColor);

        // The badge goes only on the tab whose fragment's simple class name is
        // RestaurantCouponListFragment, and only for a positive count: a count of 2 shows "2" and
        // shakes, while 0 hides the badge on every tab.
        if (couponCount > 0 && RestaurantCouponListFragment.class.getSimpleName().equals(getItem(position).getClass().getSimpleName())) {
            count.setVisibility(View.VISIBLE);
            count.setText(String.valueOf(couponCount));
            count.startAnimation(shakeAnimation);
        } else {
            count.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onCustomTabViewSelected(View view, int position, boolean wasUnselected) {
        LocaleAwareTextView tab = view.findViewById(R.id.txtTitle);
        LocaleAwareTextView count = view.findViewById(R.id.txtCount);
        tab.setTextColor(selectedTextColor);
        count.startAnimation(shakeAnimation);
    }

    @Override
    public void onCustomTabViewUnselected(View view, int position, boolean wasUnselected) {
        LocaleAwareTextView tab = view.findViewById(R.id.txtTitle);
        LocaleAwareTextView count = view.findViewById(R.id.txtCount);
        tab.setTextColor(unselectedTextColor);
        count.startAnimation(shakeAnimation);
    }

    public void setCouponCount(int count) {
        // Comparing before assigning lets a repeated value, such as 3 followed by 3, skip
        // notifyDataSetChanged, while 3 followed by 0 triggers it.
        boolean needsChange = this.couponCount != count;
        this.couponCount = count;
        if (needsChange)
            this.notifyDataSetChanged();
    }
}
