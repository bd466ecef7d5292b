/*
 * Carries one type string; the companion names its lowercase values.
 */
package com.syvarex.android.model

class SetTypeActionModel(
    val type : String
){
    companion object {
         const val NORMAL = "normal"
        const val DAILY_DEAL = "daily_deal"
    }
}
