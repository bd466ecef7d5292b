/*
 * Request body that carries a single review comment text.
 */
package com.syvarex.android.api.social.request

data class ReviewCommentRequest(val text: String)
