package com.syvarex.android.checkout.description

import com.syvarex.android.api.response.DescriptionSuggested

/**
 * Tells the description screen which suggested description chip the user tapped.
 */
interface OnSuggestedClickListener {
    fun onSuggestedItemClick(descriptionSuggested: DescriptionSuggested)
}
