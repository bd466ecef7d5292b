/*
 * Describes one vendor filter option. Only value and kind set its identity, so title, image,
 * selected and fromTopSection never affect equality or hashing.
 */
package com.syvarex.android.model

data class VendorFilter (
        val image: String?,
        val value : String,
        val title : String,
        val single_choice : Boolean,
        val kind : String?,
        val selected : Boolean = false,
        @Transient
        var fromTopSection : Boolean = true
){
        override fun equals(other: Any?): Boolean {
                if (other !is VendorFilter) return false
                return value == other.value && kind == other.kind
        }

        override fun hashCode(): Int {
                // A null kind adds 0, so the hash is just the value's hash.
                return value.hashCode() + (kind?.hashCode() ?: 0)
        }
}
