/*
 * Pairs an editable label with a fixed description text.
 */
package com.syvarex.android.api.response

data class DescriptionSuggested(var label:String,val description:String)
