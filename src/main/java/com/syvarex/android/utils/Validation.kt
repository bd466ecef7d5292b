/*
 * Validates EditText input. A Validation holds a field and an ordered rule list, and validate()
 * runs each rule on the field's text and returns the first failing Result. Rule's companion builds
 * the empty, cellphone and email checks. of() wires up a field with an optional mandatory empty
 * check, and validateList() checks several fields in turn, stopping at the first failure.
 */
package com.syvarex.android.utils

import android.util.Patterns
import android.widget.EditText
import com.syvarex.android.helper.NumberHelper
import com.syvarex.android.util.content

class Validation {
    var editText: EditText? = null
    val rules = mutableListOf<Rule>()
    /**
     * True for a Validation built directly, but of() defaults it to false.
     */
    var mandatory: Boolean = true

    fun addRule(rule: Rule): Validation {
        rules.add(rule)
        return this
    }

    fun validate(): Result {
        // An optional field left empty is always valid
        if (!mandatory && !Rule.empty("").apply(editText?.content()).success) {
            return Result.success()
        }
        // Rules run in insertion order; the first failure is returned and later rules are skipped.
        rules.forEach {
            val result = it.apply(editText?.content())
            if (!result.success) {
                return result
            }
        }
        return Result.success()
    }

    interface Rule {
        fun apply(text: String?): Result

        companion object {

            fun empty(alert: String): Rule = object : Rule {
                override fun apply(text: String?): Result {
                    return if (text?.isNotEmpty() == true) {
                        Result.success()
                    } else {
                        Result.fail("Empty", alert)
                    }
                }
            }

            fun cellphone(alert: String): Rule = object : Rule {
                override fun apply(text: String?): Result {
                    // Trims edge characters up to space, drops inner spaces and passes the text
                    // through toEnglishNumber. The whole string must then be an optional 0, a 9
                    // and nine digits, so both 09123456789 and 9123456789 pass.
                    val cellphone = NumberHelper.with().toEnglishNumber(text?.trim { it <= ' ' }?.replace(" ", ""))
                    return if (cellphone.length > 12 || !cellphone.matches("(0)?9\\d{9}".toRegex())) Result.fail("Invalid Email Format", alert) else Result.success()
                }
            }

            fun email(alert: String): Rule = object : Rule {
                override fun apply(text: String?): Result {
                    val pattern = Patterns.EMAIL_ADDRESS

                    // Matches the whole text against Android's EMAIL_ADDRESS pattern; a null text
                    // makes the !! throw NullPointerException.
                    return if (!text?.matches(pattern.toRegex())!!) Result.fail(
                        "Invalid Email Format",
                        alert
                    ) else Result.success()
                }
            }
        }
    }

    class Result(var success: Boolean, var reason: String, var alert: String) {
        companion object {
            fun success(): Result {
                return Result(true, "success", "")
            }

            fun fail(reason: String, alert: String): Result {
                return Result(false, reason, alert)
            }
        }
    }

    companion object {
        fun of(editText: EditText, mandatory: Boolean = false, emptyAlert: String = ""): Validation {
            return Validation().apply {
                this.editText = editText
                this.mandatory = mandatory
                // The empty check goes first, so a blank mandatory field reports emptyAlert before
                // any later rule runs.
                if (mandatory) {
                    this.rules.add(Rule.empty(emptyAlert))
                }
            }
        }

        fun validateList(validations: List<Validation>): Result {
            // Fields are checked in list order and only the first failure is reported; an empty
            // list yields success.
            validations.forEach {
                val result = it.validate()
                if (!result.success) {
                    return result
                }
            }
            return Result.success()
        }
    }
}
