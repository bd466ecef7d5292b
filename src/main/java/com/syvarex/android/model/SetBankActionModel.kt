package com.syvarex.android.model

/**
 * Argument of the basket's setBank command.
 */
class SetBankActionModel(
        val bank_code: String
)
