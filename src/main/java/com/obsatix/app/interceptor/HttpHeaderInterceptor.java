/*
 * Adds fixed JSON, authorization, connection and encoding headers to every request, plus any extra
 * headers from ApiConfig's map, before passing the request on. The token and the extra headers are
 * read from ApiConfig on each call, so changes there apply to the next request.
 */
package com.obsatix.app.interceptor;

import android.os.Build;

import com.obsatix.app.utils.ApiConfig;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.annotations.EverythingIsNonNull;

public class HttpHeaderInterceptor implements Interceptor {
    @EverythingIsNonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Map<String, String> heads = ApiConfig.getHeads();
        String token = ApiConfig.getToken();

        // header() replaces any existing value of that name, while addHeader() appends, so a
        // request that already has Connection or Accept-Encoding ends up with both values.
        Request.Builder builder = request.newBuilder().header("Content-type", "application/json")
                .header("Authorization", token).addHeader("Connection", "close")
                .addHeader("Accept-Encoding", "identity");

        if (heads != null) {
            // Map.forEach needs API 24; both branches add each map entry with addHeader, so the
            // headers that result are the same.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                heads.forEach(new BiConsumer<String, String>() {
                    @Override
                    public void accept(String name, String value) {
                        builder.addHeader(name, value);
                    }
                });
            } else {

                Set<Map.Entry<String, String>> entries = heads.entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
            }
        }


        return chain.proceed(builder.build());
    }
}
