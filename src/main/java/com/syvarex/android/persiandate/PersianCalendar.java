package com.syvarex.android.persiandate;

import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * A Gregorian calendar that also tells the same day in the Persian (Jalali, solar hijri) calendar.
 * The Persian date follows the calendar's own time zone (the device zone by default), so an
 * instant shortly after local midnight belongs to the new local day.
 */
public class PersianCalendar extends GregorianCalendar {

    /**
     * Milliseconds from the Julian day epoch (noon of 1 January 4713 BC, proleptic Julian) to the
     * Unix epoch, shifted by half a day so that whole days start at midnight: 1970-01-01 is
     * Julian day number 2440588.
     */
    private static final long MILLIS_JULIAN_EPOCH = -210866803200000L;
    private static final long MILLIS_OF_A_DAY = 86400000L;

    /**
     * Weekday names indexed by Calendar.DAY_OF_WEEK - 1 (Sunday first).
     */
    private static final String[] WEEKDAY_NAMES = {
            "\u06cc\u06a9\u0634\u0646\u0628\u0647",                   // Sunday
            "\u062f\u0648\u0634\u0646\u0628\u0647",                   // Monday
            "\u0633\u0647\u200c\u0634\u0646\u0628\u0647",             // Tuesday
            "\u0686\u0647\u0627\u0631\u0634\u0646\u0628\u0647",       // Wednesday
            "\u067e\u0646\u062c\u0634\u0646\u0628\u0647",             // Thursday
            "\u062c\u0645\u0639\u0647",                               // Friday
            "\u0634\u0646\u0628\u0647"                                // Saturday
    };

    private int persianYear;
    /**
     * Zero-based, as packed by PersianCalendarUtils.julianToPersian.
     */
    private int persianMonth;
    private int persianDay;

    public PersianCalendar(long millis) {
        super(TimeZone.getDefault());
        setTimeInMillis(millis);
    }

    @Override
    public void setTimeInMillis(long millis) {
        super.setTimeInMillis(millis);
        calculatePersianDate();
    }

    private void calculatePersianDate() {
        long millis = getTimeInMillis();
        long localMillis = millis + getTimeZone().getOffset(millis);
        long julianDay = Math.floorDiv(localMillis - MILLIS_JULIAN_EPOCH, MILLIS_OF_A_DAY);
        if (!julianDayToJalali(julianDay)) {
            // Outside the years the leap table covers: the 2820-year arithmetic cycle.
            long packed = PersianCalendarUtils.julianToPersian(julianDay);
            long year = packed >> 16;
            persianMonth = (int) ((packed & 0xff00) >> 8);
            persianDay = (int) (packed & 0xff);
            // The algorithm has no year zero: its year 0 and below are shifted down by one.
            persianYear = (int) (year > 0 ? year : year - 1);
        }
    }

    //region Jalali calendar (leap years from the observed 33-year cycles, Borkowski's method)

    /**
     * Persian years where the pattern of 33-year leap cycles restarts. Between two of them a leap
     * year falls every fourth year (every fifth once per cycle), which matches the astronomical
     * calendar in use for years -61 to 3177.
     */
    private static final int[] BREAKS = {
            -61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210, 1635, 2060, 2097, 2192, 2262,
            2324, 2394, 2456, 3178
    };

    /**
     * Fills the Persian fields for the Julian day number; false when the year is outside BREAKS.
     */
    private boolean julianDayToJalali(long julianDay) {
        int gregorianYear = gregorianYearOf(julianDay);
        int jalaliYear = gregorianYear - 621;
        int[] cal = jalCal(jalaliYear);
        if (cal == null) return false;

        // Day of the Persian year counted from 1 Farvardin, which falls on cal[1] March.
        long firstFarvardin = gregorianToJulianDay(gregorianYear, 3, cal[1]);
        long k = julianDay - firstFarvardin;
        if (k >= 0) {
            if (k <= 185) {
                persianYear = jalaliYear;
                persianMonth = (int) (k / 31);
                persianDay = (int) (k % 31) + 1;
                return true;
            }
            k -= 186;
        } else {
            // Still in the previous Persian year, in its last months (Mehr to Esfand).
            jalaliYear -= 1;
            int[] previous = jalCal(jalaliYear);
            if (previous == null) return false;
            k += 179;
            if (previous[0] == 0) k += 1;
        }
        persianYear = jalaliYear;
        persianMonth = 6 + (int) (k / 30);
        persianDay = (int) (k % 30) + 1;
        return true;
    }

    /**
     * For a Persian year: {years since the last leap year (0 = leap), day in March of 1 Farvardin},
     * or null outside BREAKS.
     */
    private static int[] jalCal(int jalaliYear) {
        int gregorianYear = jalaliYear + 621;
        int leapJ = -14;
        int jp = BREAKS[0];
        if (jalaliYear < jp || jalaliYear >= BREAKS[BREAKS.length - 1]) return null;

        int jump = 0;
        for (int i = 1; i < BREAKS.length; i++) {
            int jm = BREAKS[i];
            jump = jm - jp;
            if (jalaliYear < jm) break;
            leapJ += div(jump, 33) * 8 + div(mod(jump, 33), 4);
            jp = jm;
        }
        int n = jalaliYear - jp;
        leapJ += div(n, 33) * 8 + div(mod(n, 33) + 3, 4);
        if (mod(jump, 33) == 4 && jump - n == 4) leapJ += 1;

        int leapG = div(gregorianYear, 4) - div((div(gregorianYear, 100) + 1) * 3, 4) - 150;
        int march = 20 + leapJ - leapG;

        if (jump - n < 6) n = n - jump + div(jump + 4, 33) * 33;
        int leap = mod(mod(n + 1, 33) - 1, 4);
        if (leap == -1) leap = 4;
        return new int[]{leap, march};
    }

    /**
     * Julian day number of a Gregorian date (1970-01-01 gives 2440588).
     */
    private static long gregorianToJulianDay(int year, int month, int day) {
        long d = ldiv((year + ldiv(month - 8, 6) + 100100) * 1461L, 4)
                + ldiv(153L * lmod(month + 9, 12) + 2, 5) + day - 34840408L;
        return d - ldiv(ldiv(year + 100100 + ldiv(month - 8, 6), 100) * 3, 4) + 752;
    }

    private static int gregorianYearOf(long julianDay) {
        long j = 4 * julianDay + 139361631L;
        j = j + ldiv(ldiv(4 * julianDay + 183187720L, 146097) * 3, 4) * 4 - 3908;
        long i = ldiv(lmod(j, 1461), 4) * 5 + 308;
        long month = lmod(ldiv(i, 153), 12) + 1;
        return (int) (ldiv(j, 1461) - 100100 + ldiv(8 - month, 6));
    }

    // Truncating division and its remainder, as the method is defined with.
    private static int div(int a, int b) {
        return a / b;
    }

    private static int mod(int a, int b) {
        return a - (a / b) * b;
    }

    private static long ldiv(long a, long b) {
        return a / b;
    }

    private static long lmod(long a, long b) {
        return a - (a / b) * b;
    }

    //endregion

    public int getPersianYear() {
        return persianYear;
    }

    /**
     * 1 (Farvardin) to 12 (Esfand).
     */
    public int getPersianMonth() {
        return persianMonth + 1;
    }

    /**
     * 1 to 31.
     */
    public int getPersianDay() {
        return persianDay;
    }

    public String getPersianWeekDayName() {
        return WEEKDAY_NAMES[get(DAY_OF_WEEK) - 1];
    }
}
