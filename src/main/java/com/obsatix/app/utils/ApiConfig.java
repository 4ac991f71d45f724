/*
 * Static holder read by the network code. The base address and the token are looked up fresh on
 * each call, while the headers and the SSL settings are fields that stay until a setter replaces
 * them. The address needs the context and the token needs the preferences that
 * MyApplication.onCreate sets up, so both work only after it has run.
 */
package com.obsatix.app.utils;

import com.obsatix.app.R;
import com.obsatix.app.application.MyApplication;

import java.security.KeyStore;
import java.util.Map;

/**
 * What the network layer is configured with: the server's base address (a setting in
 * res/values/config.xml), the extra headers and the token that HttpHeaderInterceptor sends, and the
 * SSL settings that SslSocketFactory builds its socket factory from.
 */
public class ApiConfig {

    /**
     * Null until setHeads is called. getHeads returns the caller's map itself, so later changes to
     * that map show up here.
     */
    private static Map<String, String> heads;
    /**
     * Default settings: certificate type X.509, protocol TLS, the platform's default key store
     * type, and no key files or passwords.
     */
    private static SslSocketConfigure sslSocketConfigure = new SslSocketConfigure.Builder().build();

    public static String getBaseUrl() {
        // Read on each call, so a resource override takes effect without touching this class.
        // Before MyApplication.onCreate the context is null and this throws NullPointerException.
        return AppContextUtils.getContext().getString(R.string.api_base_url);
    }

    public static Map<String, String> getHeads() {
        return heads;
    }

    public static void setHeads(Map<String, String> heads) {
        ApiConfig.heads = heads;
    }

    /**
     * The token saved at login, empty when nobody is logged in.
     */
    public static String getToken() {
        // Returns an empty string, not null, when nothing has been saved under TokenValue.
        return MyApplication.spUtils.getString("TokenValue", "");
    }

    public static SslSocketConfigure getSslSocketConfigure() {
        return sslSocketConfigure;
    }

    public static void setSslSocketConfigure(SslSocketConfigure configure) {
        // Only reads made after this call see the new settings.
        sslSocketConfigure = configure;
    }

    /**
     * Certificate and key store settings. The key store files are read from the app's assets.
     */
    public static class SslSocketConfigure {
        private final String certificateType;
        private final String protocolType;
        private final String keystoreType;
        private final String clientPriKey;
        private final String trustPubKey;
        private final String clientBKSPassword;
        private final String truststoreBKSPassword;

        /**
         * Copies each value at build time. All fields are final, so a built configuration never
         * changes, even if its builder is set again.
         */
        private SslSocketConfigure(Builder builder) {
            certificateType = builder.certificateType;
            protocolType = builder.protocolType;
            keystoreType = builder.keystoreType;
            clientPriKey = builder.clientPriKey;
            trustPubKey = builder.trustPubKey;
            clientBKSPassword = builder.clientBKSPassword;
            truststoreBKSPassword = builder.truststoreBKSPassword;
        }

        public String getCertificateType() {
            return certificateType;
        }

        public String getProtocolType() {
            return protocolType;
        }

        public String getKeystoreType() {
            return keystoreType;
        }

        public String getClientPriKey() {
            return clientPriKey;
        }

        public String getTrustPubKey() {
            return trustPubKey;
        }

        public String getClientBKSPassword() {
            return clientBKSPassword;
        }

        public String getTruststoreBKSPassword() {
            return truststoreBKSPassword;
        }

        /**
         * Each setter returns the same builder for chaining; key and password fields that are
         * never set stay null.
         */
        public static class Builder {
            private String certificateType = "X.509";
            private String protocolType = "TLS";
            /**
             * Whatever KeyStore reports as the platform default when the builder is created.
             */
            private String keystoreType = KeyStore.getDefaultType();
            private String clientPriKey;
            private String trustPubKey;
            private String clientBKSPassword;
            private String truststoreBKSPassword;

            public Builder setCertificateType(String certificateType) {
                this.certificateType = certificateType;
                return this;
            }

            public Builder setProtocolType(String protocolType) {
                this.protocolType = protocolType;
                return this;
            }

            public Builder setKeystoreType(String keystoreType) {
                this.keystoreType = keystoreType;
                return this;
            }

            public Builder setClientPriKey(String clientPriKey) {
                this.clientPriKey = clientPriKey;
                return this;
            }

            public Builder setTrustPubKey(String trustPubKey) {
                this.trustPubKey = trustPubKey;
                return this;
            }

            public Builder setClientBKSPassword(String clientBKSPassword) {
                this.clientBKSPassword = clientBKSPassword;
                return this;
            }

            public Builder setTruststoreBKSPassword(String truststoreBKSPassword) {
                this.truststoreBKSPassword = truststoreBKSPassword;
                return this;
            }

            /**
             * Each call makes a new configuration from the builder's current values, so one
             * builder can produce several.
             */
            public SslSocketConfigure build() {
                return new SslSocketConfigure(this);
            }
        }
    }
}
