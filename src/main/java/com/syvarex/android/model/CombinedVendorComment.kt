/*
 * Holds a vendor's comments and the user's comment together as one value.
 */
package com.syvarex.android.model

import com.syvarex.android.api.response.RestaurantComments

data class CombinedVendorComment(
        val vendorComments: RestaurantComments,
        val userComment: RestaurantComments
)
