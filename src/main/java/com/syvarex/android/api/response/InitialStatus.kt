/*
 * Carries the startup status flags, optional update and home texts, and OAuth state read from the
 * "oauth2_status" key.
 */
package com.syvarex.android.api.response

import com.google.gson.annotations.SerializedName

class InitialStatus(
    val new_update: Boolean,
    val forced_update: Boolean,
    val isUserLoggedIn: Boolean,
    val PSAMode: Boolean,
    val PSAHome: String? = null,
    val updateMessage : String? = null,
    @SerializedName("oauth2_status")
    val oAuthStatus: OAuthStatus?
)
