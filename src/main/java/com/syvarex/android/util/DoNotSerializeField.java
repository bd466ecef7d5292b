/*
 * Marker annotation for fields, kept at runtime so reflection can detect it.
 */
package com.syvarex.android.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = ElementType.FIELD)
@Retention(value = RetentionPolicy.RUNTIME)
public @interface DoNotSerializeField {

}
