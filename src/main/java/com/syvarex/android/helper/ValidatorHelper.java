package com.syvarex.android.helper;

import android.util.Patterns;

import androidx.annotation.Nullable;

import java.util.List;

import timber.log.Timber;

/**
 * Static helpers that check and extract user input. They pull a code from an SMS, compare objects
 * with null and class rules, check cellphone numbers and email addresses, and parse integers with
 * a fallback.
 */
public class ValidatorHelper {

    public static String extractCodeFromSMS(String messageText) {
        if (messageText.contains("code :")) {
            // 6 is the length of "code :". Example: "Your code : 1234\nThanks" gives " 1234",
            // which trim turns into "1234".
            int index = messageText.indexOf("code :") + 6;
            int lastIndex = messageText.indexOf("\n", index);
            // the code may be on the last line
            if (lastIndex == -1) {
                lastIndex = messageText.length();
            }
            return messageText.substring(index, lastIndex).trim();
        }
        return "";
    }

    /**
     * This returns false when either object is null, even when both are. It also returns false for
     * objects of different classes, even if equals would accept them.
     */
    public static boolean isEqual(@Nullable Object obj1, @Nullable Object obj2) {
        if (obj1 == null || obj2 == null) return false;
        if (!obj1.getClass().equals(obj2.getClass())) return false;
        return obj1.equals(obj2);
    }

    public static boolean isValidCellphone(String cellphone) {
        if (!isValidString(cellphone)) return false;
        cellphone = cellphone.trim().replace(" ", "");
        cellphone = NumberHelper.with().toEnglishNumber(cellphone);
        // After spaces are removed and NumberHelper's toEnglishNumber runs, the pattern allows an
        // optional leading 0 and then 9 followed by nine digits. So "0912 345 6789" passes, while
        // "912345678" fails.
        if (cellphone.length() > 12 || !cellphone.matches("(0)?9\\d{9}")) {
            return false;
        }
        return true;
    }

    public static boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidString(String text) {
        if (text == null || text.equals("")) {
            return false;
        }
        return true;
    }

    public static int listSize(List list) {
        if (list == null) return 0;
        return list.size();
    }

    /**
     * Any parse failure, including null or text such as "12a", is logged through Timber and
     * returns defaultVal.
     */
    public static int tryParse(String value, int defaultVal) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            Timber.e(e);
            return defaultVal;
        }
    }
}
