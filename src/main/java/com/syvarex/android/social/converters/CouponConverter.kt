/*
 * Stores a Coupon in a single ObjectBox string property as Gson JSON and parses it back when
 * loading.
 */
package com.syvarex.android.social.converters

import com.google.gson.Gson
import com.syvarex.android.model.Coupon
import io.objectbox.converter.PropertyConverter

class CouponConverter : PropertyConverter<Coupon, String> {

    internal val gson = Gson()

    override fun convertToDatabaseValue(entityProperty: Coupon?): String {
        return gson.toJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): Coupon? {
        // A null column becomes an empty string, which Gson parses to null.
        return gson.fromJson(databaseValue ?: "", Coupon::class.java)
    }

}
