/*
 * Returns the MD5 digest of a string as lowercase hexadecimal, or an empty string if the MD5
 * algorithm is unavailable.
 */
package com.syvarex.android.helper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptionHelper {

    public static final String encryptToMD5(final String stringToEncrypt) {

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the digest depends on that charset
            // for non-ASCII input.
            messageDigest.update(stringToEncrypt.getBytes());
            byte[] messageDigests = messageDigest.digest();

            StringBuilder hexString = new StringBuilder();
            for (byte aByte : messageDigests) {

                // Masking with 0xFF stops negative bytes from sign-extending into eight hex
                // digits, so byte -1 gives "ff".
                String hex = Integer.toHexString(0xFF & aByte);

                // Pads single-digit bytes, so 0x0A gives "0a" and the result is always 32
                // characters long.
                while (hex.length() < 2)
                    hex = "0" + hex;

                hexString.append(hex);
            }

            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
}
