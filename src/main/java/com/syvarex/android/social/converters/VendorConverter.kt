/*
 * Stores a Restaurant in a single ObjectBox string property as Gson JSON and parses it back when
 * loading.
 */
package com.syvarex.android.social.converters

import com.google.gson.Gson
import com.syvarex.android.model.Restaurant
import io.objectbox.converter.PropertyConverter

class VendorConverter : PropertyConverter<Restaurant, String> {

    internal val gson = Gson()

    override fun convertToDatabaseValue(entityProperty: Restaurant?): String {
        return gson.toJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): Restaurant? {
        // A null column becomes an empty string, which Gson parses to null.
        return gson.fromJson(databaseValue ?: "", Restaurant::class.java)
    }

}
