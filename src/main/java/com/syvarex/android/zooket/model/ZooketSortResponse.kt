/*
 * Holds the sort options and a default title from a response.
 */
package com.syvarex.android.zooket.model

data class ZooketSortResponse(
	val results: ArrayList<ZooketDataFilter>?,
	val default_title: String
) {
	fun getSelectedFilters(): String {
		var selected = default_title
		// The last enabled result wins, and its null translation gives an empty label; if none is
		// enabled, default_title is kept.
		results?.forEach {
			if (it.enabled) selected = it.translation ?: ""
		}
		return selected
	}
}
