/*
 * Adds the stored user token, the app version name and a platform tag to each outgoing JSON
 * request body, then checks successful responses for a code that sends the user back to the login
 * screen. The request body is buffered and parsed before sending. The response body is read whole
 * into a string and replaced by a new body with the same text, because reading it consumes the
 * original.
 */
package com.obsatix.app.interceptor;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.obsatix.app.activity.LoginActivity;
import com.obsatix.app.application.MyApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class DataEncryptInterceptor implements Interceptor {
    private String decrypt;
    public final static MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request original = chain.request();

        RequestBody requestBody = original.body();
        Buffer buffer = new Buffer();
        // Assumes the request has a body; the body is copied out in full so it can be parsed as
        // JSON.
        requestBody.writeTo(buffer);
        String body = buffer.readUtf8();
        buffer.close();
        try {
            JSONObject jsonObject = new JSONObject(body);
            // accumulate appends rather than replaces: if the body already has "utoken":"a", the
            // result is "utoken" holding an array of "a" and the stored token.
            jsonObject.accumulate("utoken", MyApplication.spUtils.getString("TokenValue", ""));
            jsonObject.accumulate("version", AppUtils.getAppVersionName());
            jsonObject.accumulate("plat_from", "android");

            RequestBody newBody = RequestBody.create(JSON, jsonObject.toString());
            // The rebuilt request gets only the URL and the new body and is sent as POST, so
            // headers on the incoming request are not kept.
            original = new Request.Builder()
                    .post(newBody)
                    .url(original.url())
                    .build();
        } catch (JSONException e) {
            // A body that is not a JSON object is sent unchanged.
            e.printStackTrace();
        }

        Response response = chain.proceed(original);

        if (response.code() == 200) {
            MediaType mediaType = MediaType.parse("text/plain; charset=utf-8");
            ResponseBody responseBody = response.body();
            String responseStr = responseBody.string();

            try {
                JSONObject jsonObject = new JSONObject(responseStr);
                // optInt returns 0 when "code" is missing, so only an explicit 101 starts the
                // login flow.
                if (jsonObject.optInt("code") == 101){
                    // If the login screen is already on the back stack, only a toast is shown, so
                    // a second login screen is not opened.
                    if (ActivityUtils.isActivityExistsInStack(LoginActivity.class)){
                        ToastUtils.showLong("false");
                    }else{
                        Context context = MyApplication.getContext();
                        Intent intent = new Intent(context, LoginActivity.class);
                        // 从非Activity的上下文启动Activity需要新的任务栈
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // CLEAR_TASK together with NEW_TASK clears the task before the login
                        // screen starts, leaving it as the only activity there.
                        context.startActivity(intent);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            responseBody.close();
            // The replacement body carries the same text but is labelled text/plain whatever
            // content type the server sent.
            ResponseBody newResponseBody = ResponseBody.create(mediaType, responseStr);
            response = response.newBuilder().body(newResponseBody).build();
        }
        return response;
    }
}
