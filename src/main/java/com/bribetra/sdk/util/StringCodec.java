package com.bribetra.sdk.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The encoding of the SDK's stored texts: Base64 of their UTF-8 bytes.
 */
public final class StringCodec {

    private StringCodec() {
    }

    public static String encode(String text) {
        // NO_WRAP keeps the output on one line, as decode expects; "hi" encodes as "aGk=".
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * @throws IllegalArgumentException if the text is not Base64
     */
    public static String decode(String encoded) {
        // Bytes that are not valid UTF-8 are replaced, not rejected.
        return new String(Base64.decode(encoded, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
