/*
 * Maps Date to epoch milliseconds and back, with -1 standing for null in both directions.
 */
package com.syvarex.android.db;

import androidx.room.TypeConverter;

import java.util.Date;

public class DateConverter {

    @TypeConverter
    public static Date longToDate(long value) {
        return value == -1 ? null : new Date(value);
    }

    @TypeConverter
    public static long dateToLong(Date date) {
        return date == null ? -1 : date.getTime();
    }
}
