package com.syvarex.android.model

class ClientFeature(val title: String, val isActive: Boolean, val default: Boolean = false) {
    companion object {
        val handleHttpErrors
            get() = ClientFeature("HandleHttpErrors", true, true)
    }

    /**
     * Equality and hash use title only, so a set holds one feature per title whatever isActive
     * says.
     */
    override fun equals(other: Any?): Boolean {
        return other is ClientFeature && other.title == title
    }

    override fun hashCode(): Int {
        return title.hashCode()
    }
}
