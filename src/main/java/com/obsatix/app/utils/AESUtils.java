/*
 * Encrypts UTF-8 text with AES in CBC mode and returns Base64; the key and iv are passed on each
 * call.
 */
package com.obsatix.app.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with the key and iv that the teacher interface shares with the app; the
 * cipher text is Base64 without line breaks.
 */
public class AESUtils {

    public static final String aes_key = "k7Gp4Sz2Qy9Bw7Nx";
    public static final String ivParameter = "n3Hc8Jd5Fg1Sb0Ye";

    private static AESUtils instance;
    private final String key;

    private AESUtils(String key) {
        this.key = key;
    }

    public static synchronized AESUtils getInstance(String key) {
        // Reuses the held instance only while the same key is asked for; another key replaces it.
        if (instance == null || !instance.key.equals(key)) {
            instance = new AESUtils(key);
        }
        return instance;
    }

    public static String encrypt(String content, String key, String iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key must be 16, 24 or 32 bytes and the iv exactly 16, or init throws. The constants
        // above give 16 bytes each, so AES-128.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
