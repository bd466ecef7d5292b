/*
 * Filter groups from a response, plus a title shown when no filter is selected.
 */
package com.syvarex.android.zooket.model

import java.util.ArrayList

data class ZooketFilterResponse(
	val results: ArrayList<ZooketFilterGroup>?,
	val default_title:String)
{
	/**
	 * Gathers translations of enabled filters in group order, a null translation as an empty
	 * string. Null results or no enabled filters give default_title. Otherwise it gives the first
	 * translation, plus a suffix when two or more are enabled.
	 */
	fun getSelectedFilterText(): String {
		val items = arrayListOf<String>()

		results?.map { group ->
			group.filters.map {
				if (it.enabled) items.add(it.translation ?: "")
			}
		}

		var selectedFilter = if (items.isEmpty())
			default_title
		else
			items[0]

		if (items.size > 1)
			selectedFilter += "،..."

		return selectedFilter
	}
}
