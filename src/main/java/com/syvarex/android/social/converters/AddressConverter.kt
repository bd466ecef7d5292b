/*
 * Stores an Address in a single ObjectBox string property as Gson JSON and parses it back when
 * loading.
 */
package com.syvarex.android.social.converters

import com.google.gson.Gson
import com.syvarex.android.model.Address
import io.objectbox.converter.PropertyConverter

class AddressConverter : PropertyConverter<Address, String> {

    internal val gson = Gson()

    override fun convertToDatabaseValue(entityProperty: Address?): String {
        return gson.toJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): Address? {
        // A null column becomes an empty string, which Gson parses to null.
        return gson.fromJson(databaseValue ?: "", Address::class.java)
    }

}
