/*
 * Response metadata: optional filter and sort data plus required pagination.
 */
package com.syvarex.android.zooket.model

data class ZooketInfoMeta(
	val filter: ZooketFilterResponse?,
	val sort: ZooketSortResponse?,
	val pagination: ZooketPagination
)
