/*
 * Holds an optional, mutable key and value pair of strings.
 */
package com.syvarex.android.model

class PriceInfo(var key: String? = null, var value: String? = null)
