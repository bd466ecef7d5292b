/*
 * Holds a page size and page number as an immutable value pair.
 */
package com.syvarex.android.zooket.model

data class ZooketPagination(
	val size: Int,
	val page: Int
)
