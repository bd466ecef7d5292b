/*
 * Models a restaurant search reply whose vendor list comes from the "finalResult" JSON key,
 * together with extra filter sections and a count. restaurants builds a new list on every read.
 */
package com.syvarex.android.api.response

import com.google.gson.annotations.SerializedName
import com.syvarex.android.helper.ValidatorHelper
import com.syvarex.android.model.Restaurant
import com.syvarex.android.model.VendorListFilterCategory
import com.syvarex.android.model.VendorListItem
import com.syvarex.android.model.VendorListVendor

data class RestaurantSearch(
    @SerializedName("finalResult")
    var vendors: ArrayList<VendorListItem> = ArrayList(),
    val extra_sections: VendorListFilterCategory,
    val count: Int = 0
) {
    val restaurants: ArrayList<Restaurant>
        get() {
            val result = ArrayList<Restaurant>()
            if (ValidatorHelper.listSize(vendors) > 0) {
                for (item in vendors) {
                    // Only items typed "VENDOR" are cast and unwrapped, so three vendors mixed
                    // with two other items yield three restaurants.
                    if (item.type == "VENDOR") {
                        result.add((item as VendorListVendor).data)
                    }
                }
            }
            return result
        }
}
