/*
 * Feeds a pager from a given list of BaseFragments, returning the fragment at each position as is
 * and counting a null list as zero pages.
 */
package com.syvarex.android.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.syvarex.android.fragment.BaseFragment;

import java.util.List;

public class ViewPagerAdapterAddressPicker extends FragmentStatePagerAdapter {
    public final List<BaseFragment> fragments;

    public ViewPagerAdapterAddressPicker(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public BaseFragment getItem(int position) {
        // A position outside the list throws, as List.get does.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;

    }
}
