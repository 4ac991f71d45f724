/*
 * Builds SSLSocketFactory instances in two ways: one trusts only the certificates passed in as
 * streams, and the other loads a client key store and a trust store from app assets for two-way
 * TLS. Both read the certificate type, protocol and key store type from ApiConfig's SSL
 * configuration, so that configuration must be set before either method is called. Each method
 * catches any failure, prints the stack trace and returns null, so callers must check the result
 * for null.
 */
package com.obsatix.app.https;

import com.obsatix.app.utils.ApiConfig;
import com.obsatix.app.utils.AppContextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class SslSocketFactory {

    /**
     * Builds a key store in memory that holds only the given certificates and uses it as the sole
     * trust source for the context. Aliases are "0", "1", ... in argument order, and each stream
     * is closed after its certificate is parsed. With no arguments the store stays empty.
     */
    public static SSLSocketFactory getSSLSocketFactory(InputStream... certificates) {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance(ApiConfig.getSslSocketConfigure().getCertificateType());
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty store instead of reading one; setCertificateEntry
            // would throw on a store that was never initialised.
            keyStore.load(null);

            int index = 0;
            for (InputStream certificate : certificates) {
                // Index-based aliases keep the entries distinct, since a repeated alias would
                // replace the earlier certificate.
                String certificateAlias = Integer.toString(index++);
                keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));
                if (null != certificate) {
                    try {
                        certificate.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            SSLContext sslContext = SSLContext.getInstance(ApiConfig.getSslSocketConfigure().getProtocolType());
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            // No key managers are passed, so this context presents no client certificate and only
            // checks the server.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Sets up two-way TLS: the client key store supplies this app's key and certificate, and the
     * trust store decides which servers are accepted. Both files are opened from assets and
     * decoded with their own configured passwords.
     */
    public static SSLSocketFactory getSSLSocketFactory() {
        try {
            KeyStore clientKeyStore = KeyStore.getInstance(ApiConfig.getSslSocketConfigure().getKeystoreType());
            KeyStore trustKeyStore = KeyStore.getInstance(ApiConfig.getSslSocketConfigure().getKeystoreType());
            //通过密码对bks文件进行解析获得秘钥特征文件
            InputStream privateKeyIs = AppContextUtils.getContext().getAssets().open(ApiConfig.getSslSocketConfigure().getClientPriKey());
            InputStream publicKeyIs = AppContextUtils.getContext().getAssets().open(ApiConfig.getSslSocketConfigure().getTrustPubKey());

            clientKeyStore.load(privateKeyIs, ApiConfig.getSslSocketConfigure().getClientBKSPassword().toCharArray());
            trustKeyStore.load(publicKeyIs, ApiConfig.getSslSocketConfigure().getTruststoreBKSPassword().toCharArray());

            try {
                if (privateKeyIs != null) {
                    privateKeyIs.close();
                }
                if (privateKeyIs != null) {
                    publicKeyIs.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            SSLContext sslContext = SSLContext.getInstance(ApiConfig.getSslSocketConfigure().getProtocolType());
            // Both factories are looked up with the configured certificate type as the algorithm
            // name, so that value must be valid for TrustManagerFactory and KeyManagerFactory
            // alike.
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(ApiConfig.getSslSocketConfigure().getCertificateType());
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(ApiConfig.getSslSocketConfigure().getCertificateType());
            trustManagerFactory.init(trustKeyStore);
            // The key manager needs the client store password again to unlock the private key
            // entries.
            keyManagerFactory.init(clientKeyStore, ApiConfig.getSslSocketConfigure().getClientBKSPassword().toCharArray());
            sslContext.init(keyManagerFactory.getKeyManagers(), trustManagerFactory.getTrustManagers(), new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
