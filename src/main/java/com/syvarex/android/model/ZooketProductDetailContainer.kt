/*
 * Holds an optional, mutable list of categories that is set at construction or replaced later.
 */
package com.syvarex.android.model

import com.syvarex.android.zooket.model.ZooketCategory

import java.util.ArrayList

class ZooketProductDetailContainer(
        categories: ArrayList<ZooketCategory>?=null
) {
    var categories: ArrayList<ZooketCategory>? = categories

    /**
     * Replaces the stored list outright instead of appending to it, and passing null clears it.
     */
    fun addCategory(categories: ArrayList<ZooketCategory>?) {
        this.categories = categories
    }
}
