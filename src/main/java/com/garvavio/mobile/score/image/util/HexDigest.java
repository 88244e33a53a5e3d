package com.garvavio.mobile.score.image.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Generates a hex-digit MD5 digest.
 */
public final class HexDigest {

    private HexDigest() {
    }

    /**
     * Generates a 32-character hex-digit digest of the bytes provided.
     * 
     * @param content The content to MD-5 and convert to hex digits.
     */
    public static String toHexString(byte[] content) {
        byte[] digest = md5(content);
        char[] encoded = toHexChars(digest);
        return new String(encoded);
    }

    public static byte[] md5(byte[] content) {
        try {
            return MessageDigest.getInstance("MD5").digest(content);
        } catch (NoSuchAlgorithmException e) {
            // Turns the checked exception into an unchecked one; only the message is carried over,
            // not the cause.
            throw new RuntimeException(e.getMessage());
        }
    }

    /**
     * Converts a byte array into printable hex characters.
     * 
     * @param bytes The bytes to convert.
     */
    public static char[] toHexChars(byte[] bytes) {
        // Two characters per byte, so a 16-byte MD5 digest gives 32 characters.
        char[] chars = new char[bytes.length << 1];
        int index = 0;
        for (byte b : bytes) {
            // Masking before the shift avoids sign extension of negative bytes; byte 0xA7 yields
            // 'a' then '7'.
            chars[index++] = HEX_DIGITS[(b & 0xF0) >>> 4];
            chars[index++] = HEX_DIGITS[b & 0x0F];
        }
        return chars;
    }

    private static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };
}
