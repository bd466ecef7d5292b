/*
 * Stand-in for org.libsodium.jni.Sodium of libsodium-jni (see NaCl): the sealed box needs the native
 * libsodium, which can't be loaded here, so sealing refuses.
 */
package org.libsodium.jni;

public class Sodium {

    /** Bytes a sealed box adds to its message: an X25519 public key and a MAC. */
    public static int crypto_box_sealbytes() {
        return 32 + 16;
    }

    public static int crypto_box_seal(byte[] c, byte[] m, int mlen, byte[] pk) {
        throw new UnsupportedOperationException("sealed boxes need the native libsodium, which is not available here");
    }
}
