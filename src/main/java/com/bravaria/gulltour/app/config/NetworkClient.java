package com.bravaria.gulltour.app.config;

import cn.gulltour.Android.global.R;

import com.bravaria.greendao.bean.UserInfo;
import com.bravaria.gulltour.app.util.Utils;
import com.qualevel.functional.retrofit.Client;
import com.qualevel.functional.tool.SPUtils;

import android.content.pm.ApplicationInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the app. The server address is the string resource base_url;
 * services return rx Observables and read JSON with Gson.
 */
public class NetworkClient {
    private static NetworkClient ourInstance;

    public static synchronized NetworkClient getInstance() {
        if (ourInstance == null) {
            ourInstance = new NetworkClient();
        }
        return ourInstance;
    }

    private final Retrofit retrofit;

    private NetworkClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        boolean debuggable = (TourApp.getInstance().getApplicationInfo().flags
                & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        logging.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(Client.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(Client.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(Client.DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(TourApp.getInstance().getString(R.string.base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * A service of the app's server.
     */
    public <T> T doHttps(Class<T> cls) {
        return retrofit.create(cls);
    }

    /**
     * A service of the IM/group backend, which the same server answers.
     */
    public <T> T doHttpRong(Class<T> cls) {
        return retrofit.create(cls);
    }

    /**
     * A new map on each call, so callers may add the request's sign: the device, the chosen
     * currency and, once logged in, the member's id. No value is null.
     */
    public Map<String, String> generalHeaders() {
        TourApp app = TourApp.getInstance();
        Map<String, String> headers = new HashMap<>();
        headers.put("device", Utils.getDevice());
        headers.put("currency", String.valueOf((long) SPUtils.get(app, "currency", 1L)));
        if (app.isLogin()) {
            UserInfo user = app.getUserInfo();
            if (user != null && user.getUserid() != null) {
                headers.put("userid", String.valueOf(user.getUserid()));
            }
        }
        return headers;
    }
}
