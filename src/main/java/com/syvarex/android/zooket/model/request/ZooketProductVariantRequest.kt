/*
 * Builds parameters for a product request for a vendor, filled from either a deep link or explicit
 * arguments. The init block copies matching link query values over the field defaults.
 * getParameters always sends vendorCode, page and three flags as 1 or 0. It adds the menu
 * category, query, filters and sort only when they are non-empty.
 */
package com.syvarex.android.zooket.model.request

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syvarex.android.api.requests.AbstractRequest

data class ZooketProductVariantRequest(
	val deepLink: Uri?,
	var page: Int = 0
) : AbstractRequest() {
	var vendorCode = ""
	var fetchCategories = true
	var fetchFilters = true
	var queryCategories = true
	var query = ""
	var menuCategoryId = ""
	var filterParams: HashMap<String, HashSet<String>> = hashMapOf()
	var sortParams: String = ""

	init {
		deepLink?.apply {
			vendorCode = getQueryParameter("vendorCode") ?: ""
			getQueryParameter("sort")?.let { sortParams = it }
			getQueryParameter("filters")?.let {
				// The filters value must be a JSON object mapping keys to value sets; malformed
				// JSON makes Gson throw during construction.
				val filterType = object : TypeToken<HashMap<String, HashSet<String>>>() {}.type
				@Suppress("UNCHECKED_CAST")
				filterParams = Gson().fromJson<Any>(it, filterType) as HashMap<String, HashSet<String>>
			}
			menuCategoryId = getQueryParameter("menuCategoryId") ?: ""
			// An absent flag stays true; Uri reads "false" or "0" as false and any other value as
			// true.
			queryCategories = getBooleanQueryParameter("query_categories", true)
			fetchFilters = getBooleanQueryParameter("fetch_filters", true)
			fetchCategories = getBooleanQueryParameter("fetch_categories", true)
		}
	}

	/**
	 * Delegates with a null link so init copies nothing, then overwrites every field with the
	 * arguments.
	 */
	constructor(
		vendorCode: String, fetchCategories: Boolean = true, fetFilters: Boolean = true,
		queryCategories: Boolean = true, query: String = "", menuCategoryId: String = "",
		filterParams: HashMap<String, HashSet<String>> = hashMapOf(),
		sortParams: String = "",
		page: Int = 0
	) : this(page = page, deepLink = null) {
		this.vendorCode = vendorCode
		this.fetchCategories = fetchCategories
		this.fetchFilters = fetFilters
		this.queryCategories = queryCategories
		this.query = query
		this.menuCategoryId = menuCategoryId
		this.filterParams = filterParams
		this.sortParams = sortParams
		this.page = page
	}

	override fun getParameters(): HashMap<String, String> {
		val parameters: HashMap<String, String> = hashMapOf()
		parameters["vendorCode"] = vendorCode
		if (menuCategoryId.isNotEmpty()) {
			parameters["menu_category_id"] = menuCategoryId
		}
		parameters["fetch_filters"] = if (fetchFilters) "1" else "0"
		parameters["query_categories"] = if (queryCategories) "1" else "0"
		parameters["fetch_categories"] = if (fetchCategories) "1" else "0"
		parameters["page"] = page.toString()
		if (query.isNotEmpty()) {
			parameters["query"] = query
		}
		if (filterParams.isNotEmpty()) {
			// Filters go out as JSON, the same shape the deep link parses.
			parameters["filters"] = Gson().toJson(filterParams)
		}
		if (sortParams.isNotEmpty()) {
			parameters["sort"] = sortParams
		}

		return parameters
	}
}
