/*
 * Supplies filter pages to a pager and draws each tab with a title and an icon whose color shows
 * state. A tab whose fragment has a checked item uses the colored icon and selectedColor whether
 * selected or not; otherwise it is black when selected and gray when not, and a new tab starts
 * gray. Each callback reads hasCheckedItem again, so a tab follows the fragment's current state.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.syvarex.android.R;
import com.syvarex.android.fragment.FilterPageFragment;
import com.syvarex.android.view.LocaleAwareTextView;

import io.karim.MaterialTabs;

import java.util.List;

public class ViewPagerAdapterFilters extends FragmentStatePagerAdapter implements MaterialTabs.CustomTabProvider {
    public final List<FilterPageFragment> fragments;
    /**
     * selectedColor comes from a color resource and the other two from fixed hex strings; all are
     * set once in the constructor.
     */
    public int selectedColor, blackColor, grayColor;


    public ViewPagerAdapterFilters(FragmentManager fm, Resources resources, List<FilterPageFragment> fragments, Context context) {
        super(fm);
        this.fragments = fragments;
        selectedColor = ContextCompat.getColor(context, R.color.colorPrimary);
        blackColor = Color.parseColor("#ff262626");
        grayColor = Color.parseColor("#ff868686");
    }

    @Override
    public FilterPageFragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public View getCustomTabView(@androidx.annotation.NonNull ViewGroup parent, int position) {
        FilterPageFragment fragment = fragments.get(position);

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_filter_pager, null);
        LocaleAwareTextView tab = view.findViewById(R.id.txtTitle);
        ImageView icon = view.findViewById(R.id.imgIcon);

        tab.setText(fragment.getPageName());
        // Built with the unselected look: colored when checked, gray otherwise.
        if (fragment.hasCheckedItem()) {
            icon.setImageResource(fragment.getIconColor());
            tab.setTextColor(selectedColor);
        } else {
            icon.setImageResource(fragment.getIconGray());
            tab.setTextColor(grayColor);
        }
        return view;
    }

    @Override
    public void onCustomTabViewSelected(View view, int position, boolean wasUnselected) {
        FilterPageFragment fragment = fragments.get(position);
        LocaleAwareTextView tab = view.findViewById(R.id.txtTitle);
        ImageView icon = view.findViewById(R.id.imgIcon);

        // Only the unchecked case differs from the unselected look, using black in place of gray.
        if (fragment.hasCheckedItem()) {
            icon.setImageResource(fragment.getIconColor());
            tab.setTextColor(selectedColor);
        } else {
            icon.setImageResource(fragment.getIconBlack());
            tab.setTextColor(blackColor);
        }
    }

    @Override
    public void onCustomTabViewUnselected(View view, int position, boolean wasUnselected) {
        FilterPageFragment fragment = fragments.get(position);
        LocaleAwareTextView tab = view.findViewById(R.id.txtTitle);
        ImageView icon = view.findViewById(R.id.imgIcon);

        // Restores the look getCustomTabView builds, so a deselected tab turns gray again unless
        // its fragment has a checked item.
        if (fragment.hasCheckedItem()) {
            tab.setTextColor(selectedColor);
            icon.setImageResource(fragment.getIconColor());
        } else {
            tab.setTextColor(grayColor);
            icon.setImageResource(fragment.getIconGray());
        }
    }
}
