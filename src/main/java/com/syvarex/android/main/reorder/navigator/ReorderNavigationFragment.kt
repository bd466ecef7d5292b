/*
 * Hosts the active-order and reordering pages in one tabbed screen. initializeUiComponent runs
 * once the view exists. It puts a ReorderNavigationAdapter on the pager, links the tab strip to
 * that pager, and gives selected and unselected tabs the same bold font.
 */
package com.syvarex.android.main.reorder.navigator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.syvarex.android.R
import com.syvarex.android.fragment.BaseFragment
import io.karim.MaterialTabs

class ReorderNavigationFragment : BaseFragment() {
    /**
     * Sets the view pager adapter and binds the tabs to the pager.
     */
    override fun initializeUiComponent() {
        super.initializeUiComponent()
        // childFragmentManager ties the page fragments to this fragment's lifecycle rather than
        // the activity's.
        requireView().findViewById<ViewPager>(R.id.frag_reorder_navigation_pager).adapter = ReorderNavigationAdapter(childFragmentManager)
        requireView().findViewById<MaterialTabs>(R.id.frag_reorder_navigation_tab_layout).setViewPager(requireView().findViewById(R.id.frag_reorder_navigation_pager))
        // The font is applied only while a context is available; otherwise the tabs keep their
        // default typeface.
        context?.let {
            val applicationTypeFace = ResourcesCompat.getFont(it, R.font.iransansmobile_bold)
            requireView().findViewById<MaterialTabs>(R.id.frag_reorder_navigation_tab_layout).setTypefaceSelected(applicationTypeFace)
            requireView().findViewById<MaterialTabs>(R.id.frag_reorder_navigation_tab_layout).setTypefaceUnselected(applicationTypeFace)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated without being attached, because the fragment system adds it to the
        // container itself.
        return inflater.inflate(R.layout.frag_reorder_navigation, container, false)
    }

    override fun getPageTitle(): String {
        return ""
    }

    companion object {
        fun newInstance(): Fragment {
            return ReorderNavigationFragment()
        }
    }
}
