// Stand-in for the app framework's Retrofit holder (not served by any registry).
package com.and.yzy.frame.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Holds one shared client and Retrofit: init rebuilds Retrofit only for a new base URL, and
 * createApi throws until init has run.
 */
public class RetrofitUtils {

    private static OkHttpClient client;
    private static Retrofit retrofit;

    /** Callbacks are posted to the main looper, as on a device. */
    private static final Executor MAIN_EXECUTOR = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    public static synchronized void init(String baseUrl) {
        if (retrofit != null && retrofit.baseUrl().toString().equals(baseUrl)) {
            return;
        }
        if (client == null) {
            client = new OkHttpClient();
        }
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(MAIN_EXECUTOR)
                .build();
    }

    public static synchronized <T> T createApi(Class<T> service) {
        if (retrofit == null) {
            throw new IllegalStateException("RetrofitUtils.init(baseUrl) has not been called");
        }
        return retrofit.create(service);
    }
}
