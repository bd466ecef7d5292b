/*
 * Vendor photo post body; title and body default to empty, with no files.
 */
package com.syvarex.android.api.social.request

data class SocialVendorPhotosRequest(
        val title: String = "",
        val body: String = "",
        val files: ArrayList<String> = ArrayList()
)
