/*
 * Builds a pager of two pages. Position 0 creates an ActiveOrderFragment titled with the
 * active-order string, and any other position creates a ReorderFragment titled with the reordering
 * string. Titles are read from the application's resources.
 */
package com.syvarex.android.main.reorder.navigator

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.syvarex.android.MyApplication
import com.syvarex.android.R
import com.syvarex.android.main.reorder.active.ActiveOrderFragment
import com.syvarex.android.main.reorder.reorder.ReorderFragment

/**
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment is resumed.
 */
class ReorderNavigationAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            ActiveOrderFragment.newInstance()
        } else ReorderFragment()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return if (position == 0) {
            MyApplication.applicationContext.resources.getString(R.string.title_active_order)
        } else MyApplication.applicationContext.resources.getString(R.string.title_reordering)
    }

    override fun getCount(): Int {
        // getItem and getPageTitle treat every position other than 0 as the second page, so this
        // count must stay at two.
        return 2
    }

}
