package app.base.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Encodes a report for the ad-report endpoint: Base64 of its UTF-8 text. */
public class Encryptor {

    public static String encrypt(String content) {
        return Base64.encodeToString(content.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
