/*
 * Merges two Gson trees by writing into the first argument and returning it. Objects merge key by
 * key recursively, arrays are concatenated, and when both sides are primitives the first value is
 * kept. A JSON null on either side yields the other side. Any other pairing of kinds throws
 * IllegalArgumentException.
 */
package com.syvarex.android.utils

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

object JsonMerger {
    fun getMergedElement(e1: JsonElement, e2: JsonElement): JsonElement {

        if (e1.isJsonNull)
            return e2

        if (e2.isJsonNull)
            return e1

        if (e1.isJsonObject && e2.isJsonObject)
            return mergeObjects(e1.asJsonObject, e2.asJsonObject)
        else if (e1.isJsonArray && e2.isJsonArray)
            return mergeArrays(e1.asJsonArray, e2.asJsonArray)
        else if (e1.isJsonPrimitive && e2.isJsonPrimitive)
            // When both are primitives, e1 wins and e2 is dropped, so 1 merged with 2 gives 1.
            return normalizePrimitive(e1.asJsonPrimitive)
        else
            throw IllegalArgumentException("types not match")
    }

    fun mergeArrays(target: JsonArray, source: JsonArray): JsonArray {
        // Appends in order and keeps duplicates, so [1,2] with [2,3] becomes [1,2,2,3]; target is
        // changed in place.
        target.addAll(source)
        return target
    }

    fun normalizePrimitive(primitive: JsonPrimitive): JsonPrimitive {
        return primitive
    }

    fun mergeObjects(target: JsonObject, source: JsonObject): JsonObject {
        for (key in source.keySet()) {
            if (target.has(key)) {
                when {
                    // A null in target takes the source value, while a null in source re-adds
                    // target's own value and leaves it unchanged.
                    target[key].isJsonNull -> target.add(key, source[key])
                    source[key].isJsonNull -> target.add(key, target[key])
                    target[key].isJsonObject && source[key].isJsonObject -> target.add(key, mergeObjects(target[key].asJsonObject, source[key].asJsonObject))
                    target[key].isJsonPrimitive && source[key].isJsonPrimitive -> target.add(key, normalizePrimitive(target.getAsJsonPrimitive(key)))
                    target[key].isJsonArray && source[key].isJsonArray -> target.add(key, mergeArrays(target[key].asJsonArray, source[key].asJsonArray))
                    else -> throw IllegalArgumentException("types not match in $key")
                }
            } else
                target.add(key, source[key])
        }
        return target
    }
}
