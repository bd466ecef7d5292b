/*
 * Vendor rating body; rate has no default, so it is always required.
 */
package com.syvarex.android.api.social.request

data class SocialVendorRateRequest(
        val title: String = "",
        val body: String = "",
        val rate: Int,
        val attachments: ArrayList<String> = ArrayList()
)
