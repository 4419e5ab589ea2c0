/*
 * Builds what the app's HTTP requests carry. createHttpHeader makes a JSON header describing the
 * package and the device. createServerHeader makes OkHttp headers with the request time, an MD5
 * signature of the body plus that time, and an encryption flag. createPostBody wraps the payload
 * in a request body. createServerHeader must be given the exact payload string that createPostBody
 * sends, because the signature is computed over it.
 */
package com.smaato.sdk.video.vast.exceptions.cd;

import android.content.Context;
import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PackageUtils;

/** What the app's requests carry: the device and app header, the server headers that sign a body, and the body. */
public final class HeaderFactory {

    public static JSONObject createHttpHeader(Context context) {
        JSONObject header = new JSONObject();
        try {
            String packageName = context.getPackageName();
            header.put(NaVqFF.Shkqas(""), packageName);
            // Version code and name are read for the app's own package name.
            header.put(NaVqFF.Shkqas(""), PackageUtils.getVersionCode(context, packageName));
            header.put(NaVqFF.Shkqas(""), PackageUtils.getVersionName(context, packageName));
            header.put(NaVqFF.Shkqas(""), Build.VERSION.SDK_INT);
            header.put(NaVqFF.Shkqas(""), Build.MANUFACTURER);
            header.put(NaVqFF.Shkqas(""), Build.MODEL);
            header.put(NaVqFF.Shkqas(""), Locale.getDefault().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return header;
    }

    // The time of the request and a signature of the body with it; whether the body is encrypted.
    public static Headers createServerHeader(String payload, boolean encrypted) {
        // Taken once, so the time header and the signed text use the same value.
        String time = String.valueOf(System.currentTimeMillis());
        // Example: payload "{}" at time 1000 is signed as md5("{}1000"), and the third header is
        // "1" when encrypted, otherwise "0".
        return new Headers.Builder()
                .add(NaVqFF.Shkqas(""), time)
                .add(NaVqFF.Shkqas(""), md5(payload + time))
                .add(NaVqFF.Shkqas(""), encrypted ? "1" : "0")
                .build();
    }

    public static RequestBody createPostBody(String payload) {
        return RequestBody.create(MediaType.parse(NaVqFF.Shkqas("")), payload);
    }

    private static String md5(String text) {
        try {
            // Uses UTF-8 bytes, so the digest does not depend on the platform's default charset.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x writes each byte, negative ones taken as unsigned, as two lowercase hex
                // digits; Locale.US keeps the digits ASCII, and 16 bytes give 32 characters.
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
