/*
 * Profile edit request body. Every field is nullable and defaults to null, so a caller can build
 * it with only the fields it sets.
 */
package com.syvarex.android.api.social.request

import com.syvarex.android.util.DoNotSerializeNullFields

@DoNotSerializeNullFields
data class SocialEditProfileRequest(
    var username: String? = null,
    var firstname: String? = null,
    var lastname: String? = null,
    var city: String? = null,
    var description: String? = null,
    var email: String? = null,
    var picture: String? = null
)
