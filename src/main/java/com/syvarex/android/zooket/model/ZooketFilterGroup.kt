/*
 * Serializable named group of filter options, allowing multiple choice and an empty translation by
 * default.
 */
package com.syvarex.android.zooket.model

import java.io.Serializable
import java.util.ArrayList

data class ZooketFilterGroup(val name:String,
						val multiple_choice:Boolean = true,
						val translation:String = "",
						val filters:ArrayList<ZooketDataFilter>): Serializable
