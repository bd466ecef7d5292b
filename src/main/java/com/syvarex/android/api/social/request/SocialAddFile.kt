/*
 * Request body wrapping the list of social files to add.
 */
package com.syvarex.android.api.social.request

import com.syvarex.android.model.social.SocialFile

data class SocialAddFile(var files: List<SocialFile>)
