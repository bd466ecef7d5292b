/*
 * Serializable filter option; only its enabled flag can change after construction.
 */
package com.syvarex.android.zooket.model

import java.io.Serializable

data class ZooketDataFilter(val name: String,
							var enabled: Boolean = false,
							val translation: String?,
							val icon: String): Serializable
