/*
 * Pages a caller-supplied list of fragments and renders a MaterialTabs custom view for each tab.
 * The tab style follows position parity: even tabs get the no-order restaurant title and guide
 * icon, and odd tabs get the online-order title and icon. Even tabs start in the selected text
 * color and odd tabs in the unselected one. After that, the selected and unselected callbacks
 * recolor the title as the user switches tabs. Both colors are resolved once in the constructor.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.syvarex.android.R;
import com.syvarex.android.view.LocaleAwareTextView;

import io.karim.MaterialTabs;

import java.util.ArrayList;

public class ViewPagerRestaurantListAdapter extends FragmentStatePagerAdapter implements MaterialTabs.CustomTabProvider{

	public ArrayList<Fragment> fragments;
	public int selectedTabColor;
	public int unselectedTabColor;

	@Override
	public int getCount() {
		return fragments.size();
	}

	@NonNull
	@Override
	public Fragment getItem(int i) {
		return fragments.get(i);
	}

	@Override
	public View getCustomTabView(ViewGroup viewGroup, int position) {
		LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
		// Inflated with a null parent, so the tab view is not attached here and is returned for
		// the caller to place.
		View tab = inflater.inflate(R.layout.tab_vendor_main, null);

		TextView title = (LocaleAwareTextView) tab.findViewById(R.id.txtTitle);
		ImageView slidingTabIcon = tab.findViewById(R.id.imgIcon);

		// Only parity picks the style, so position 2 looks like 0 and position 3 like 1, and with
		// more than two fragments the labels repeat.
		int mod = position % 2;
		title.setText(mod == 0 ? viewGroup.getContext().getString(R.string.noOrderRestaurantTitle) : viewGroup.getContext().getString(R.string.onlineOrderTitle));
		slidingTabIcon.setImageResource(mod == 0 ? R.mipmap.ic_tab_restaurant_guide : R.mipmap.ic_tab_online_order);

		// This starting color treats every even tab as selected until the selection callbacks
		// recolor it.
		if (mod == 0){
			title.setTextColor(selectedTabColor);
		} else {
			title.setTextColor(unselectedTabColor);
		}

		return tab;
	}

	@Override
	public void onCustomTabViewSelected(View view, int i, boolean b) {
		((LocaleAwareTextView) view.findViewById(R.id.txtTitle)).setTextColor(selectedTabColor);
	}

	@Override
	public void onCustomTabViewUnselected(View view, int i, boolean b) {
		((LocaleAwareTextView) view.findViewById(R.id.txtTitle)).setTextColor(unselectedTabColor);
	}

	public ViewPagerRestaurantListAdapter(Context context, FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;

		// Colors are resolved here from the given context so the tab callbacks can apply them
		// without a context.
		selectedTabColor = ContextCompat.getColor(context, R.color.tabVendorColorSelected);
		unselectedTabColor = ContextCompat.getColor(context, R.color.tabVendorColorUnselected);
	}
}
