/*
 * Converts between Persian calendar dates and the day numbers built by persianToJulian. A
 * floored-modulo helper keeps negative year offsets in range. persianToJulian adds up whole-year
 * days, then the month offset and the day. julianToPersian works the other way: it estimates the
 * year, then the day of the year, then the month. It calls persianToJulian again at each step to
 * measure the remaining days.
 */
package com.syvarex.android.persiandate;

public class PersianCalendarUtils {

    /**
     * Floored modulo: p - q * floor(p / q).
     */
    public static long ceil(double p, double q) {
        // For a positive q the result stays in [0, q) even when p is negative: ceil(-1, 2820) = -1
        // - 2820 * -1 = 2819.
        return (long) (p - (q * Math.floor(p / q)));
    }

    public static boolean isPersianLeapYear(int persianYear) {
        return ceil(682 * (ceil(persianYear - 474, 2820) + 474 + 38), 2816) < 682;
    }


    public static long persianToJulian(long persianYear, int persianMonth, int persianDay) {
        long julianDay;


        julianDay = (365 * (ceil(persianYear - 474, 2820) + 474 - 1))
                + (long) Math.floor((682 * (ceil(persianYear - 474, 2820) + 474) - 110) / 2816.0);
        julianDay += 1029983 * (long) Math.floor((persianYear - 474) / 2820.0);
        julianDay += 1948320;
        // Months are zero-based. Month 6 adds 186 days, and month 7 adds 30 * 7 + 6 = 216 days,
        // which is 186 + 30.
        julianDay += (persianMonth < 7) ? (31 * persianMonth) : (30 * persianMonth + 6);
        julianDay += persianDay;

        return julianDay;
    }

    /**
     * Returns the Persian date packed as (year << 16) | (month << 8) | day, with a zero-based month.
     */
    public static long julianToPersian(long julianDay) {
        long persianYear;
        int persianMonth;
        int persianDay;

        long h;
        long depoch = julianDay - persianToJulian(475, 0, 1);

        h = ceil(depoch, 1029983);

        if (h == 1029982) {
            persianYear = 2820;
        } else {
            persianYear = (long) Math.floor(
                    ((2816 * h) + 1031337) / 1028522.0
            );
        }

        persianYear += 474 + (2820 * (long) Math.floor(depoch / 1029983.0));

        persianDay = (int) (julianDay + 1L
                - persianToJulian(persianYear, 0, 1)
        );

        // Day 186 of the year gives ceil(186 / 31) - 1 = 5. Day 187 gives ceil(181 / 30) - 1 = 6,
        // which matches the offsets in persianToJulian.
        persianMonth = (int) Math.ceil(186 < persianDay
                ? (persianDay - 6D) / 30D
                : persianDay / 31D) - 1;

        persianDay = (int) (julianDay + 1L
                - persianToJulian(persianYear, persianMonth, 1)
        );
        persianYear = (persianYear << 16) | (persianMonth << 8) | persianDay;
        return persianYear;
    }
}
