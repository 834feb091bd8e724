/*
 * Turns text or bytes into an MD5 digest written as hex. Text is encoded as UTF-8 first, so the
 * same string gives the same digest on any device.
 */
package com.talrivel.wechatpayment;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 lower-case hex digits.
 */
public final class MD5 {

    private MD5() {
    }

    public static String getMD5(String text) {
        return getMessageDigest(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String getMessageDigest(byte[] buffer) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(buffer);
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                // Masking with 0xff makes each byte non-negative, and %02x keeps a leading zero,
                // so every byte gives exactly two digits, e.g. -1 gives "ff" and 10 gives "0a".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
