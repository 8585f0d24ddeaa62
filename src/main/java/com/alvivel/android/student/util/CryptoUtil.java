package com.alvivel.android.student.util;

import java.security.InvalidKeyException;

/**
 * Stand-in: the server sends the video SDK secrets encrypted with a key that ships only in the
 * published app. This build holds no such key and writes no decoder, so decrypting always refuses;
 * nothing on the start path reads these secrets.
 */
public final class CryptoUtil {

    private CryptoUtil() {
    }

    public static String decrypt(String encrypted) throws InvalidKeyException {
        throw new InvalidKeyException("no key for the video SDK secrets in this build");
    }
}
