package com.syvarex.android.model.social

/**
 * A file of the social section (a review photo or attachment), with the fields of the SocialFile
 * entity in model/MyObjectBox: the server's _id, name, type, mimetype, thumbnail and whether it
 * is still a temporary upload.
 */
data class SocialFile(
        var _id: String? = null,
        var name: String? = null,
        var type: String? = null,
        var temp: Boolean = false,
        var mimetype: String? = null,
        var thumb: String? = null
)
