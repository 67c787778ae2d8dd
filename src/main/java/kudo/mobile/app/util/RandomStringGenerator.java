/*
 * Builds each string from independent SecureRandom draws into a 62-symbol alphabet, so each
 * character is uniform over the letters and digits.
 */
package kudo.mobile.app.util;

import java.security.SecureRandom;

/**
 * Makes random strings of letters and digits of a fixed length, e.g. request nonces.
 */
public final class RandomStringGenerator {

    private static final String SYMBOLS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private final SecureRandom random = new SecureRandom();
    private final int length;

    public RandomStringGenerator(int length) {
        // A length of zero or below is rejected here, so generate never returns an empty string.
        if (length < 1) {
            throw new IllegalArgumentException("length < 1: " + length);
        }
        this.length = length;
    }

    public String generate() {
        char[] buffer = new char[length];
        for (int i = 0; i < length; i++) {
            // nextInt(62) returns 0 to 61 with equal chance, which picks any one symbol.
            buffer[i] = SYMBOLS.charAt(random.nextInt(SYMBOLS.length()));
        }
        return new String(buffer);
    }
}
