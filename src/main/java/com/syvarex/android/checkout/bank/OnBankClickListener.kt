package com.syvarex.android.checkout.bank

import com.syvarex.android.model.Bank

/**
 * Tells the checkout which bank (payment gateway) the user picked in the bank list.
 */
interface OnBankClickListener {
    fun onItemSelect(bank: Bank, position: Int)
}
