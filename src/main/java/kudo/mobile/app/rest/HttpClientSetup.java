/*
 * Installs a CertificatePinner on an OkHttp client builder, built from two host entries whose pins
 * each pass through decodeValue.
 */
package kudo.mobile.app.rest;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

public final class HttpClientSetup {

    // Pins the certificates; if a pin cannot be decoded the builder is left unpinned.
    public static void configureClient(final OkHttpClient.Builder builder) {
        // Any Exception while decoding or building is caught here, including the
        // NullPointerException decodeValue throws for empty data, so callers get no exception from
        // this method.
        try {
            builder.certificatePinner(
                    new CertificatePinner.Builder()
                            .add("",
                                    decodeValue(""),
                                    decodeValue(""),
                                    decodeValue(""),
                                    decodeValue(""),
                                    decodeValue(""),
                                    decodeValue(""),
                                    decodeValue(""),
                                    decodeValue(""))
                            .add("",
                                    decodeValue(""),
                                    decodeValue(""))
                            .build());
        } catch (Exception e) {
            //nothing to do
        }
    }

    // Decodes a base64 value and returns its second part
    private static String decodeValue(String code) throws UnsupportedEncodingException {
        String data = new String(Base64.decode(code, Base64.DEFAULT), "");
        // Empty decoded text is turned into an exception, so configureClient abandons pinning
        // instead of adding an empty pin.
        if (TextUtils.isEmpty(data)) {
            throw new NullPointerException();
        }
        // Indexing [1] throws if the split yields fewer than two parts, and that exception also
        // reaches the catch in configureClient.
        return data.split("")[1];
    }
}
