/*
 * Stores a list of topping groups in a single ObjectBox string property as a JSON array and
 * rebuilds the typed list when loading.
 */
package com.syvarex.android.social.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syvarex.android.model.ToppingGroup
import io.objectbox.converter.PropertyConverter

class ToppingGroupListConverter: PropertyConverter<java.util.ArrayList<ToppingGroup>, String> {
    internal var gson: Gson = Gson()
    /**
     * The TypeToken keeps the element type through erasure, so Gson builds ToppingGroup objects
     * instead of generic maps.
     */
    private val toppingGroupArrayType = object : TypeToken<java.util.ArrayList<ToppingGroup>>(){}.type
    override fun convertToDatabaseValue(entityProperty: java.util.ArrayList<ToppingGroup>): String {
        return gson.toJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String): java.util.ArrayList<ToppingGroup> {
        return gson.fromJson(databaseValue, toppingGroupArrayType)
    }
}
