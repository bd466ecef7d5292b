package com.syvarex.android.util.validation

/**
 * Checks one form field: returns the error text, or null when the value is valid.
 */
interface FormValidator {
    fun validate(data: String?): String?
}
