/*
 * Models a named client feature flag whose equality depends only on its title, and resolves a
 * flag's state from an optional list.
 */
package com.syvarex.android.model

class ClientFeature(val title: String, val isActive: Boolean, val default: Boolean = false) {
    companion object {
        val handleHttpErrors
            get() = ClientFeature("HandleHttpErrors", true, true)
    }

    override fun equals(other: Any?): Boolean {
        return other is ClientFeature && other.title == title
    }

    override fun hashCode(): Int {
        return title.hashCode()
    }
}

/**
 * A null or empty list, or one without this title, yields the probe's default; otherwise the
 * listed entry's isActive wins.
 */
fun List<ClientFeature>?.isEnabled(clientFeature: ClientFeature): Boolean {
    if (this.isNullOrEmpty() || !this.contains(clientFeature)) {
        return clientFeature.`default`
    }
    return this[this.indexOf(clientFeature)].isActive
}
