/*
 * Returns an error message unless input is non-empty and starts with "@"; null means valid.
 */
package com.syvarex.android.util.validation

class UsernameValidator : FormValidator {
    override fun validate(data: String?): String? {
        if (data.isNullOrEmpty() || !data.startsWith("@"))
            return "Username is not valid"
        return null
    }
}
