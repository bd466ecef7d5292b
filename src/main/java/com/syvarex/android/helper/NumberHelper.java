package com.syvarex.android.helper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number text for the screens: prices with thousands separators, Persian digits for display and
 * English digits for anything parsed or sent to the server.
 */
public class NumberHelper {

    private static final char[] PERSIAN_DIGITS = {
            '\u06f0', '\u06f1', '\u06f2', '\u06f3', '\u06f4', '\u06f5', '\u06f6', '\u06f7', '\u06f8', '\u06f9'
    };

    /**
     * Arabic-Indic digits (U+0660..U+0669) are typed by some keyboards instead of the Persian ones.
     */
    private static final char ARABIC_ZERO = '\u0660';

    /**
     * Persian decimal separator, used where a formatted number has a fraction.
     */
    private static final char PERSIAN_DECIMAL_SEPARATOR = '\u066b';

    public static NumberHelper instance;

    public static synchronized NumberHelper with() {
        if (instance == null) {
            instance = new NumberHelper();
        }
        return instance;
    }

    //region formatting

    /**
     * Groups thousands with ',' and keeps English digits, e.g. 1250000 gives "1,250,000".
     */
    public String format(long number) {
        return groupingFormat().format(number);
    }

    public String format(double number) {
        return groupingFormat().format(number);
    }

    /**
     * Grouped amount in Persian digits, e.g. 25000 gives "\u06f2\u06f5,\u06f0\u06f0\u06f0". A
     * negative amount keeps its leading '-' (see changeMinusPosition).
     */
    public String formattedPersianNumber(int number) {
        return toPersianNumber(format((long) number));
    }

    public String formattedPersianNumber(long number) {
        return toPersianNumber(format(number));
    }

    /**
     * Up to two decimals are kept, written with the Persian decimal separator; whole values show
     * none.
     */
    public String formattedPersianNumber(double number) {
        return toPersianNumber(format(number).replace('.', PERSIAN_DECIMAL_SEPARATOR));
    }

    /**
     * The text is read as a number (Persian, Arabic or English digits, separators ignored) and
     * formatted like the numeric overloads. Text that is no number is only given Persian digits.
     */
    public String formattedPersianNumber(String number) {
        if (number == null) return "";
        String plain = toEnglishNumber(number).trim().replace(",", "").replace("\u066c", "").replace("\u066b", ".");
        try {
            BigDecimal value = new BigDecimal(plain);
            if (value.scale() <= 0 || value.stripTrailingZeros().scale() <= 0)
                return formattedPersianNumber(value.longValue());
            return formattedPersianNumber(value.doubleValue());
        } catch (NumberFormatException e) {
            return toPersianNumber(number);
        }
    }

    /**
     * Coordinates for requests: English digits, '.' as decimal point, no grouping and at most
     * seven decimals (about a centimetre), e.g. 35.7 gives "35.7".
     */
    public String formatPosition(double position) {
        DecimalFormat decimalFormat = new DecimalFormat("0.#######", DecimalFormatSymbols.getInstance(Locale.US));
        return decimalFormat.format(position);
    }

    /**
     * Moves a leading minus sign behind the number, so a negative amount reads correctly in a
     * right-to-left line: "-\u06f1\u06f2" becomes "\u06f1\u06f2-". Other text is returned as it is.
     */
    public String changeMinusPosition(String number) {
        if (number == null) return "";
        String trimmed = number.trim();
        if (trimmed.startsWith("-") && trimmed.length() > 1) {
            return trimmed.substring(1) + "-";
        }
        return number;
    }

    //endregion

    //region digits

    /**
     * Persian and Arabic-Indic digits become English digits; every other character stays. null
     * gives "".
     */
    public String toEnglishNumber(String text) {
        if (text == null) return "";
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= PERSIAN_DIGITS[0] && c <= PERSIAN_DIGITS[9]) {
                builder.append((char) ('0' + (c - PERSIAN_DIGITS[0])));
            } else if (c >= ARABIC_ZERO && c <= ARABIC_ZERO + 9) {
                builder.append((char) ('0' + (c - ARABIC_ZERO)));
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * English and Arabic-Indic digits become Persian digits; every other character stays. null
     * gives "".
     */
    public String toPersianNumber(String text) {
        if (text == null) return "";
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                builder.append(PERSIAN_DIGITS[c - '0']);
            } else if (c >= ARABIC_ZERO && c <= ARABIC_ZERO + 9) {
                builder.append(PERSIAN_DIGITS[c - ARABIC_ZERO]);
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Keeps only the digits of a typed amount, in English: "\u06f1\u06f2,\u06f0\u06f0\u06f0"
     * gives "12000". Text without digits gives "".
     */
    public static String convertToEnglishNumber(String text) {
        String english = with().toEnglishNumber(text);
        StringBuilder digits = new StringBuilder(english.length());
        for (int i = 0; i < english.length(); i++) {
            char c = english.charAt(i);
            if (c >= '0' && c <= '9')
                digits.append(c);
        }
        return digits.toString();
    }

    //endregion

    //region arithmetic

    /**
     * a - b, but never below zero: a price after a discount larger than the price is 0.
     */
    public static int positiveDifference(int a, int b) {
        return Math.max(a - b, 0);
    }

    public static long positiveDifference(long a, long b) {
        return Math.max(a - b, 0L);
    }

    public static double positiveDifference(double a, double b) {
        return Math.max(a - b, 0d);
    }

    /**
     * Percent value for a label in Persian digits: whole values without decimals ("\u06f1\u06f5"),
     * others with one decimal ("\u06f1\u06f2\u066b\u06f5").
     */
    public static String percentFormatter(double percent) {
        DecimalFormat decimalFormat = new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.US));
        return with().toPersianNumber(decimalFormat.format(percent).replace('.', PERSIAN_DECIMAL_SEPARATOR));
    }

    /**
     * Maps an int id onto a positive long id: the int's 32 bits read as unsigned, so negative ids
     * stay distinct from every positive one (-1 gives 4294967295).
     */
    public static long computePositiveLongIdFromInt(int id) {
        return id & 0xFFFFFFFFL;
    }

    //endregion

    private static DecimalFormat groupingFormat() {
        // A new instance per call: DecimalFormat is not thread-safe and callers run on the
        // network and disk executors as well as the main thread.
        return new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.US));
    }
}
