package com.syvarex.android.model

/**
 * A null or empty list, or one without an equal entry, returns the argument's own default.
 */
fun List<ClientFeature>?.isEnabled(clientFeature: ClientFeature): Boolean {
    if (this.isNullOrEmpty() || !this.contains(clientFeature)) {
        return clientFeature.`default`
    }
    return this[this.indexOf(clientFeature)].isActive
}
