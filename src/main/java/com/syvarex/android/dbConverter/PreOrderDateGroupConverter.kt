/*
 * Stores a PreOrderDateGroup in an ObjectBox property as Gson JSON and parses it back on load.
 */
package com.syvarex.android.dbConverter

import com.google.gson.Gson
import com.syvarex.android.model.PreOrderDateGroup

import io.objectbox.converter.PropertyConverter

class PreOrderDateGroupConverter : PropertyConverter<PreOrderDateGroup?, String?> {
    internal val gson = Gson()
    override fun convertToEntityProperty(databaseValue: String?): PreOrderDateGroup? {
        // A null column is passed to Gson as an empty string, for which Gson returns null, so the
        // property reads back as null.
        return gson.fromJson(databaseValue ?: "", PreOrderDateGroup::class.java)
    }

    override fun convertToDatabaseValue(entityProperty: PreOrderDateGroup?): String {
        // A null property is written as the JSON literal null.
        return gson.toJson(entityProperty)
    }
}
