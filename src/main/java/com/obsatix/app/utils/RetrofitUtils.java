/*
 * Lazily builds one process-wide JavaApi Retrofit service. getApiUrl creates it under
 * double-checked locking; getRetrofit builds an OkHttp client whose requests pass through a
 * DataEncryptInterceptor, then a Retrofit instance on the configured base URL. Calls can return
 * RxJava 2 types, with bodies converted by the scalars or Gson converter.
 */
package com.obsatix.app.utils;

import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;
import com.obsatix.app.constants.Constans;
import com.obsatix.app.interceptor.DataEncryptInterceptor;
import com.obsatix.app.manager.JavaApi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.internal.platform.Platform;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RetrofitUtils {
	private static final String TAG = "RetrofitUtils";

	private DataEncryptInterceptor dataEncryptInterceptor;

	/**
	 * Volatile so that a thread that skips the lock sees the fully built service.
	 */
	private static volatile JavaApi mApiUrl;

	public static JavaApi getApiUrl() {
		if (mApiUrl == null) {
			synchronized (RetrofitUtils.class) {
				if (mApiUrl == null) {
					// The second check stops two threads that both saw null from building two
					// services.
					mApiUrl = new RetrofitUtils().getRetrofit();
				}
			}
		}

		return mApiUrl;
	}

	private RetrofitUtils() {
	}

	public JavaApi getRetrofit() {
		// Being public, a direct call builds a separate client and service apart from the shared
		// one.
		return createRetrofit(initOkHttp()).create(JavaApi.class);
	}

	/**
	 * 创建retrofit
	 *
	 * @param client
	 * @return
	 */
	private Retrofit createRetrofit(OkHttpClient client) {

		return new Retrofit.Builder()
				.client(client)
				.baseUrl(ApiConfig.getBaseUrl())

				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())  // CallAdapters
				.addConverterFactory(ScalarsConverterFactory.create())
				.addConverterFactory(GsonConverterFactory.create())
				.build();
	}

	/**
	 * 创建OkHttpClient
	 *
	 * @return
	 */
	private OkHttpClient initOkHttp() {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();

		// Only the connect timeout is set, in seconds.
		builder.connectTimeout(Constans.DEFAULT_TIME, TimeUnit.SECONDS);
		// 打印信息（构建后未加入client）
		LoggingInterceptor logging = new LoggingInterceptor.Builder()
				.loggable(false)
				.setLevel(Level.BASIC)
				.log(Platform.INFO)
				.request("请求")
				.response("响应")
				.build();

		dataEncryptInterceptor = new DataEncryptInterceptor();
		builder.addInterceptor(dataEncryptInterceptor);

		return builder.build();
	}
}
