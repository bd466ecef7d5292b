/*
 * Marker annotation for classes, kept at runtime so code can detect it by reflection.
 */
package com.syvarex.android.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = ElementType.TYPE)
public @interface DoNotSerializeNullFields {
}
