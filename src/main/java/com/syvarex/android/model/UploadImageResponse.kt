package com.syvarex.android.model

/**
 * Answer of a picture upload: where the uploaded picture can be fetched.
 */
class UploadImageResponse(
        val url: String?
)
