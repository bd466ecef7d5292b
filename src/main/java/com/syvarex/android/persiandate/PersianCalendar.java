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
        long packed = PersianCalendarUtils.julianToPersian(julianDay);
        persianYear = (int) (packed >> 16);
        persianMonth = (int) ((packed & 0xff00) >> 8);
        persianDay = (int) (packed & 0xff);
    }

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
