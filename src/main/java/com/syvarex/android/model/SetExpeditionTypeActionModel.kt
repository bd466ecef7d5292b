/*
 * Carries one expedition_type string; the companion names its four known values.
 */
package com.syvarex.android.model

class SetExpeditionTypeActionModel(
        val expedition_type : String
){
    companion object {
        const val PICKUP = "PICKUP"
        const val PICK_MAN = "PICK_MAN"
        const val DELIVERY = "DELIVERY"
        const val ZF_EXPRESS = "ZF_EXPRESS"
    }
}
