/*
 * Exercises the network layer outside any screen. BaseObserver is checked on real logins against
 * the stub server and against a closed port, and AESUtils output is decrypted with the JDK cipher.
 * The two interceptors are judged by what a throwaway loopback HttpServer receives.
 * SslSocketFactory is checked by a real TLS handshake against a server built from the embedded
 * certificate and key. postThrough is the shared helper: it starts the local server, sends one
 * POST through an OkHttpClient carrying the interceptor under test, and returns the headers and
 * body the server got.
 */
package com.obsatix.app;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.ArrayMap;

import com.obsatix.app.activity.LoginActivity;
import com.obsatix.app.application.MyApplication;
import com.obsatix.app.base.BaseObserver;
import com.obsatix.app.bean.AccountData;
import com.obsatix.app.bean.LoginData;
import com.obsatix.app.bean.VersionData;
import com.obsatix.app.https.SslSocketFactory;
import com.obsatix.app.https.UnSafeHostnameVerify;
import com.obsatix.app.interceptor.DataEncryptInterceptor;
import com.obsatix.app.interceptor.HttpHeaderInterceptor;
import com.obsatix.app.manager.JavaApi;
import com.obsatix.app.utils.AESUtils;
import com.obsatix.app.utils.ApiConfig;
import com.obsatix.app.utils.RetrofitUtils;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Okio;

import org.json.JSONObject;
import org.junit.Test;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * The network core every screen rests on: BaseObserver's routing of real replies, AESUtils, the
 * interceptors as a server sees their requests, and SslSocketFactory's certificate form.
 */
public class NetworkTest extends AppTestBase {

    /** Self-signed EC certificate for 127.0.0.1 (also its IP address name; openssl, valid 100 years) and its PKCS#8 key. */
    private static final String CERT_PEM = "-----BEGIN CERTIFICATE-----\n"
            + "MIIBkDCCATagAwIBAgIUG3dNNNrdlIqMvYGdVmy75y5dRuowCgYIKoZIzj0EAwIw\n"
            + "FDESMBAGA1UEAwwJMTI3LjAuMC4xMCAXDTI2MTIxNzIwMDI0MFoYDzIxMjYxMTIz\n"
            + "MjAwMjQwWjAUMRIwEAYDVQQDDAkxMjcuMC4wLjEwWTATBgcqhkjOPQIBBggqhkjO\n"
            + "PQMBBwNCAATakoNNOtH61Mju9oxFSIAiGjyb3zMs7lBFiSU+SCdmhyJQU1Hh+LDx\n"
            + "EAk3ddvDCSpo3S2ZuGK0UC4Kb6butN0xo2QwYjAdBgNVHQ4EFgQUYfkvXb2/HBOu\n"
            + "tbj1zO7FJKwL950wHwYDVR0jBBgwFoAUYfkvXb2/HBOutbj1zO7FJKwL950wDwYD\n"
            + "VR0TAQH/BAUwAwEB/zAPBgNVHREECDAGhwR/AAABMAoGCCqGSM49BAMCA0gAMEUC\n"
            + "IQCIH6siln3lUuyle95cMnqjmkOrA5ZbsZu8xdY0Ro1MngIgDkiTduenZ/doyo07\n"
            + "3Ds8/BSGyypYpufFGmQfYEMGiMQ=\n"
            + "-----END CERTIFICATE-----\n";
    /**
     * Base64 of the private key matching CERT_PEM, with no line breaks; the local TLS server
     * presents the certificate with it.
     */
    private static final String KEY_PKCS8 = "MIGHAgEAMBMGByqGSM49AgEGCCqGSM49AwEHBG0wawIBAQQg/Wd7ehW/i083PpAn"
            + "QW0+8INOds/S3NT3joatKQZ4pXOhRANCAATakoNNOtH61Mju9oxFSIAiGjyb3zMs"
            + "7lBFiSU+SCdmhyJQU1Hh+LDxEAk3ddvDCSpo3S2ZuGK0UC4Kb6butN0x";

    /** A successful reply reaches onSuccess, a refused one toasts the server's msg, no server toasts the network error. */
    @Test
    public void baseObserverRoutesRepliesBySuccessFlag() throws IOException {
        // onSuccess adds from the main thread through observeOn, so a synchronized list keeps
        // those adds consistent with the polling reads.
        List<String> succeeded = Collections.synchronizedList(new ArrayList<>());
        // The stub server accepts this password for the fixed mobile, so exactly one success is
        // recorded.
        login(RetrofitUtils.getApiUrl(), "123456", succeeded);
        waitUntil("login reply", () -> succeeded.size() == 1);

        // A wrong password gets a reply flagged as failed; BaseObserver toasts its msg instead of
        // calling onSuccess.
        login(RetrofitUtils.getApiUrl(), "wrong-pass", succeeded);
        awaitToast("手机号或密码错误");

        int closedPort;
        // Binds a free loopback port and closes it at once, leaving a port number with nothing
        // listening, so the login's connection is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        // A separate Retrofit with a default client aimed at the closed port, so no app
        // interceptors take part.
        JavaApi unreachable = new Retrofit.Builder().baseUrl("http://127.0.0.1:" + closedPort + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(JavaApi.class);
        login(unreachable, "123456", succeeded);
        awaitToast("网络错误，请稍后重试！");
        // Still one: neither failure reached onSuccess.
        assertEquals(1, succeeded.size());
    }

    /**
     * Logs in with a fixed mobile, running the call on io and delivering results on the main
     * thread. Only successes are recorded; failures are left to BaseObserver's own handling.
     */
    private static void login(JavaApi api, String password, List<String> succeeded) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("user_mobile", "13800138000");
        map.put("user_pass", password);
        api.login(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LoginData>() {
                    @Override
                    public void onSuccess(LoginData loginData) {
                        succeeded.add(loginData.msg);
                    }
                });
    }

    /** The version check, the one endpoint no screen calls: this app (1.0.0) is told to update. */
    @Test
    public void versionCheckTellsAnOlderAppToUpdate() {
        // blockingFirst waits on the test thread for the single reply.
        VersionData reply = RetrofitUtils.getApiUrl().uuLashi(new ArrayMap<>()).blockingFirst();
        assertEquals("1.1.0", reply.data.app_v_a);
        // The stub answers with a newer version and the update flag set to 1.
        assertEquals(1, reply.data.app_isup_a);
    }

    @Test
    public void aesOutputDecryptsWithKeyAndIv() throws Exception {
        // Non-ASCII text and a length spanning several AES blocks exercise both UTF-8 handling and
        // padding.
        String plain = "{\"teacher_id\":\"1001\",\"old_password\":\"teacher123\",\"new_password\":\"新密码-0123456789\"}";
        String sealed = AESUtils.encrypt(plain, AESUtils.aes_key, AESUtils.ivParameter);
        // Decrypts independently with the JDK: AES, CBC mode, PKCS5 padding, with the key and IV
        // taken as the UTF-8 bytes of AESUtils' strings.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AESUtils.aes_key.getBytes(UTF_8), "AES"),
                new IvParameterSpec(AESUtils.ivParameter.getBytes(UTF_8)));
        // The strict decoder also refuses line breaks.
        assertEquals(plain, new String(cipher.doFinal(Base64.getDecoder().decode(sealed)), UTF_8));
    }

    @Test
    public void dataEncryptInterceptorAddsTokenVersionAndPlatform() throws Exception {
        // The stored token is expected to come out in the body as utoken.
        MyApplication.spUtils.put("TokenValue", "token-13900000301");
        Received got = postThrough(new DataEncryptInterceptor(),
                RequestBody.create(DataEncryptInterceptor.JSON, "{\"user_mobile\":\"13900000301\"}"));
        // The server received a body that parses as plain JSON: the original field kept and three
        // fields added.
        JSONObject body = new JSONObject(got.body);
        assertEquals("13900000301", body.getString("user_mobile"));
        assertEquals("token-13900000301", body.getString("utoken"));
        // version must equal the installed package's versionName, read here the same way at run
        // time.
        assertEquals(app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionName,
                body.getString("version"));
        assertEquals("android", body.getString("plat_from"));
    }

    /** A reply other than 200 reaches the caller whole, its body readable. */
    @Test
    public void dataEncryptInterceptorPassesErrorReplyOn() throws IOException {
        // The stub server has no route for no/such/call, so it answers 404.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new DataEncryptInterceptor()).build();
        try (Response response = client.newCall(new Request.Builder().url(BASE + "no/such/call")
                .post(RequestBody.create(DataEncryptInterceptor.JSON, "{}")).build()).execute()) {
            assertEquals(404, response.code());
            // Reading the body here shows that the interceptor hands back a response whose body is
            // still open and unread.
            assertEquals("Not Found", response.body().string());
        }
    }

    /** Code 101 (a login-only call without a token) opens LoginActivity; the reply still reaches the caller. */
    @Test
    public void loginOnlyCallWithoutTokenOpensLogin() {
        // index needs a token and none is stored in this test, so the stub replies with code 101.
        AccountData reply = RetrofitUtils.getApiUrl().index(new ArrayMap<>()).blockingFirst();
        assertEquals(101, reply.code);
        // The test expects LoginActivity to have been started by the time blockingFirst returns.
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void httpHeaderInterceptorSendsTokenAndConfiguredHeads() throws IOException {
        MyApplication.spUtils.put("TokenValue", "token-13900000302");
        // setHeads is static configuration, so finally clears it to keep it from reaching other
        // tests.
        ApiConfig.setHeads(Collections.singletonMap("X-Channel", "store-a"));
        try {
            // No media type on the body, so the interceptor's Content-type is what goes out.
            Headers headers = postThrough(new HttpHeaderInterceptor(), RequestBody.create(null, "{}")).headers;
            assertEquals("application/json", headers.getFirst("Content-type"));
            assertEquals("token-13900000302", headers.getFirst("Authorization"));
            assertEquals("store-a", headers.getFirst("X-Channel"));
        } finally {
            ApiConfig.setHeads(null);
        }
    }

    /** What a local server received from one POST sent through a client with the interceptor. */
    private static class Received {
        /**
         * volatile because the server's handler thread writes these fields and the test thread
         * reads them after the call returns.
         */
        volatile Headers headers;
        volatile String body;
    }

    private static Received postThrough(Interceptor interceptor, RequestBody requestBody) throws IOException {
        Received got = new Received();
        // Port 0 picks a free loopback port; backlog 0 leaves the system default.
        HttpServer local = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        local.createContext("/", exchange -> {
            got.headers = exchange.getRequestHeaders();
            // The body is read in full before replying, so all of it is captured before the client
            // closes.
            got.body = Okio.buffer(Okio.source(exchange.getRequestBody())).readUtf8();
            // A fixed reply that only completes the exchange; no test checks it.
            byte[] reply = "{\"code\":1,\"success\":true,\"msg\":\"ok\"}".getBytes(UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        local.start();
        try {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
            // The path is unimportant, because the handler at / receives every path.
            client.newCall(new Request.Builder().url("http://127.0.0.1:" + local.getAddress().getPort() + "/User/index")
                    .post(requestBody).build()).execute().close();
        } finally {
            // execute returned only after the reply was sent, so the handler has run before
            // stop(0) shuts the server at once.
            local.stop(0);
        }
        return got;
    }

    /**
     * The certificate form: a factory that completes a TLS handshake with a server presenting that
     * certificate; the hostname verifier takes the session for the certificate's host alone.
     */
    @Test
    public void sslSocketFactoryTrustsGivenCertificate() throws Exception {
        // The factory under test is built from the certificate alone.
        SSLSocketFactory factory = SslSocketFactory.getSSLSocketFactory(pem());

        Certificate cert = CertificateFactory.getInstance("X.509").generateCertificate(pem());
        // The server side gets its own key store holding the same certificate with its matching
        // private key. The password pw only links setKeyEntry to the key manager.
        KeyStore keys = KeyStore.getInstance(KeyStore.getDefaultType());
        keys.load(null);
        keys.setKeyEntry("server", KeyFactory.getInstance("EC").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.getDecoder().decode(KEY_PKCS8))), "pw".toCharArray(), new Certificate[]{cert});
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "pw".toCharArray());
        SSLContext serverContext = SSLContext.getInstance("TLS");
        // Null trust managers: the server proves itself and, by default, asks for no client
        // certificate.
        serverContext.init(keyManagers.getKeyManagers(), null, null);
        try (SSLServerSocket listener = (SSLServerSocket) serverContext.getServerSocketFactory()
                .createServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // The accept and handshake run on another thread, because each end's handshake blocks
            // until the other side answers.
            Future<?> served = Executors.newSingleThreadExecutor().submit(() -> {
                try (SSLSocket accepted = (SSLSocket) listener.accept()) {
                    accepted.startHandshake();
                }
                return null;
            });
            // Connects by address; the handshake completes only if the factory trusts this
            // self-signed certificate.
            try (SSLSocket client = (SSLSocket) factory.createSocket(InetAddress.getLoopbackAddress(), listener.getLocalPort())) {
                client.startHandshake();
                assertEquals(cert, client.getSession().getPeerCertificates()[0]);
                // The verifier accepts the address named in the certificate and refuses a
                // different loopback address.
                assertTrue(new UnSafeHostnameVerify().verify("127.0.0.1", client.getSession()));
                assertFalse(new UnSafeHostnameVerify().verify("127.0.0.2", client.getSession()));
            }
            // Waits for the server side and rethrows any failure it had; the timeout keeps a stuck
            // handshake from hanging the test.
            served.get(10, TimeUnit.SECONDS);
        }
    }

    /**
     * A fresh stream for each call, because each consumer reads it to the end.
     */
    private static InputStream pem() {
        return new ByteArrayInputStream(CERT_PEM.getBytes(UTF_8));
    }
}
