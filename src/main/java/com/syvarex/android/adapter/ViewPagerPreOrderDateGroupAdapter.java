/*
 * Turns a list of pre-order date groups into pager pages, one PreOrderItemListFragment per group,
 * titled with that group's name. The list is held by reference, so count, page and title all read
 * its contents at the moment the pager asks.
 */
package com.syvarex.android.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.syvarex.android.fragment.PreOrderItemListFragment;
import com.syvarex.android.model.PreOrderDateGroup;

import java.util.ArrayList;

public class ViewPagerPreOrderDateGroupAdapter extends FragmentStatePagerAdapter {

    public ArrayList<PreOrderDateGroup> dateGroups;

    @Override
    public int getCount() {
        return dateGroups.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        return PreOrderItemListFragment.newInstance(dateGroups.get(i));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return dateGroups.get(position).getGroupName();
    }

    public ViewPagerPreOrderDateGroupAdapter(FragmentManager fm, ArrayList<PreOrderDateGroup> dateGroups) {
        super(fm);
        this.dateGroups = dateGroups;
    }
}
