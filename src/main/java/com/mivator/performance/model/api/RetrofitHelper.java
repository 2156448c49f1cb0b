/*
 * Builds the Retrofit instance behind RetrofitService. A constructor configures an OkHttpClient,
 * then init and resetApp attach it to Retrofit with Gson conversion and RxJava2 call adaptation.
 * getInstance is the entry point, and getServer hands out the service. The base URL always passes
 * through toBackend, so a system property can point every request at another scheme, host and
 * port.
 */
package com.mivator.performance.model.api;

import android.content.Context;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.mivator.performance.utils.AppUtils;
import com.mivator.performance.utils.LoggingInterceptor;
import com.mivator.performance.utils.UserAgentInterceptor;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {
	private Context context;
	private Retrofit mRetrofit = null;
	/**
	 * Static, so every instance shares it; each run of the context constructor replaces it with a
	 * new value.
	 */
	private static String uuid = "";

	private static RetrofitHelper instance;
	private OkHttpClient client;


	private RetrofitHelper(Context mContext, String baseUrl) {
		// A 36-character UUID minus its four hyphens leaves 32 characters.
		uuid = UUID.randomUUID().toString().replace("-", "").toLowerCase(); // 随机请求标识
			String packageVersionName = AppUtils.getAppVersionName(mContext);
			UserAgentInterceptor userAgentInterceptor = new UserAgentInterceptor(uuid, packageVersionName);
		// The user-agent interceptor is an application interceptor and logging is a network
		// interceptor, so logging runs later and sees the request as sent, including anything the
		// earlier interceptor changed.
		client = new OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)  // 连接超时时间
                .readTimeout(10000, TimeUnit.MILLISECONDS)  // 读取超时时间
                .addInterceptor(userAgentInterceptor)
                .addNetworkInterceptor(new LoggingInterceptor())
                .build();
		init(baseUrl);
	}

	/**
	 * Same timeouts and logging, but no user-agent interceptor, and uuid is left unchanged.
	 */
	public RetrofitHelper(String baseUrl) {
		client = new OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .addNetworkInterceptor(new LoggingInterceptor())
                .build();
		init(baseUrl);
	}

	/**
	 * Every call builds a new helper and client and replaces the stored instance; only the
	 * application context is passed on.
	 */
	public static RetrofitHelper getInstance(Context context, String baseUrl) {
		instance = new RetrofitHelper(context.getApplicationContext(), baseUrl);
		return instance;
	}

	public static RetrofitHelper getInstance(String baseUrl) {
		instance = new RetrofitHelper(baseUrl);
		return instance;
	}


    /**
     * 初始化
     */
    private void init(String baseUrl) {
        resetApp(baseUrl);
    }

	private void resetApp(String baseUrl) {
		// Retrofit.Builder rejects a base URL whose path does not end in a slash, so baseUrl must
		// still end with one after toBackend.
		mRetrofit = new Retrofit.Builder()
                .baseUrl(toBackend(baseUrl))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create()) //添加返回Gson转换器
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //添加返回网络请求转换器
                .build();
	}

	/**
	 * The system property "performance.backend" (e.g. http://127.0.0.1:8080) swaps the scheme,
	 * host and port of an address of the app's backends; unset, the address stays as it is.
	 */
	public static String toBackend(String address) {
		String backend = System.getProperty("performance.backend");
		if (backend == null || backend.isEmpty()) {
			return address;
		}
		// HttpUrl.get throws IllegalArgumentException if the property or the address is not a
		// valid http or https URL. When the property has no port, port() gives the scheme's
		// default, 80 for http, and that replaces the address's port.
		HttpUrl target = HttpUrl.get(backend);
		return HttpUrl.get(address).newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
	}

    /**
     * 获取api接口类
     */
	public RetrofitService getServer() {
		// Retrofit.create returns a new proxy on each call, and all of them share this helper's
		// client.
		return mRetrofit.create(RetrofitService.class);
	}



}
