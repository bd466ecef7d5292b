package com.syvarex.android.api;

/**
 * Marks a model that the app Gson reads through AppModule.ObjectBoxGsonDeserializer: its ToOne
 * fields are filled from the nested JSON objects of the same name, and each related object with a
 * positive relation id is stored in ObjectBox.
 */
public interface ObjectBoxGson {
}
