/*
 * Abstract fragment that subclasses extend to supply a tag and a title, share three icon color
 * ints and a page name through getters and setters, and read a default background color from the
 * fragment arguments. It also declares the scrollable library's vertical-scroll delegate
 * interface, and leaves that method for concrete subclasses to implement.
 */
package com.syvarex.android.util;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import com.syvarex.android.fragment.V4Fragment;

import ru.noties.scrollable.CanScrollVerticallyDelegate;

/**
 * Base fragment for project.
 */
public abstract class BaseFragment extends V4Fragment implements CanScrollVerticallyDelegate {

	/**
	 * Argument key of the default background color
	 */
	public static final String ARG_DEFAULT_BACKGROUND_COLOR = "arg.Color";

	public int iconGray;
	public int iconBlack;
	public int iconColor;

	/**
	 * Starts empty rather than null, so getPageName returns a non-null value unless a setter
	 * passes null.
	 */
	public String pageName = "";

	public abstract String getSelfTag();

	public abstract CharSequence getTitle(Resources res);

	@SuppressWarnings("unchecked")
	public <V> V findView(View view, int id) {
		return (V) view.findViewById(id);
	}

	/**
	 * If no arguments bundle was set, getArguments() returns null and this call throws; if the key
	 * is absent, getInt returns 0.
	 */
	public int getColor() {
		Bundle bundle = getArguments();
		return bundle.getInt(ARG_DEFAULT_BACKGROUND_COLOR);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

	}

	public int getIconBlack() {
		return iconBlack;
	}

	public int getIconColor() {
		return iconColor;
	}

	public int getIconGray() {
		return iconGray;
	}

	public String getPageName() {
		return pageName;
	}

	public void setIconBlack(int iconBlack) {
		this.iconBlack = iconBlack;
	}

	public void setIconColor(int iconColor) {
		this.iconColor = iconColor;
	}

	public void setIconGray(int iconGray) {
		this.iconGray = iconGray;
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	/**
	 * Returns an empty string unless a subclass overrides it.
	 */
	public String getAnalyticsTag() {
		return "";
	}


}
