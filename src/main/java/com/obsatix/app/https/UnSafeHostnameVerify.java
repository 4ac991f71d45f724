/*
 * Hostname verifier that hands every check to OkHttp's built-in verifier, so it accepts exactly
 * what that verifier accepts.
 */
package com.obsatix.app.https;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.internal.tls.OkHostnameVerifier;

public class UnSafeHostnameVerify implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return OkHostnameVerifier.INSTANCE.verify(hostname, session);
    }
}
