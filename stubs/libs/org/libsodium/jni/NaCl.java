/*
 * Stand-in for org.libsodium.jni.NaCl of libsodium-jni. The served AAR carries only Android (Bionic)
 * builds of its JNI library, which a desktop JVM can't load, so this stand-in loads nothing.
 */
package org.libsodium.jni;

public class NaCl {

    private static final Sodium SODIUM = new Sodium();

    public static Sodium sodium() {
        return SODIUM;
    }
}
