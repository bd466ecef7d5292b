/*
 * Converts a string-to-string map to and from a JSON string for an ObjectBox property, using Gson
 * in both directions.
 */
package com.syvarex.android.dbConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syvarex.android.helper.ValidatorHelper

import io.objectbox.converter.PropertyConverter

import java.lang.reflect.Type

class AnalyticsParamsConverter : PropertyConverter<HashMap<String, String>, String> {
    internal var gson: Gson = Gson()
    /**
     * Captures the full generic HashMap<String, String> type, so Gson rebuilds a map with those
     * type arguments rather than from the erased class.
     */
    val listType: Type = object : TypeToken<HashMap<String, String>>() {}.type

    override fun convertToDatabaseValue(data: HashMap<String, String>?): String {
        return gson.toJson(data)
    }

    override fun convertToEntityProperty(databaseValue: String?): HashMap<String, String> {
        // Input rejected by ValidatorHelper.isValidString returns a new empty map without parsing.
        if (ValidatorHelper.isValidString(databaseValue)) {
            return gson.fromJson<HashMap<String, String>>(databaseValue, listType)
        } else
            return HashMap()
    }
}
