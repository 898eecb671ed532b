/*
 * Shared request handling for pages. enqueue adds the call to the page's list and starts it
 * asynchronously. Either callback removes the call again before deciding where the result goes. A
 * reply body is read fully into a string once, and AppJsonUtil.isSuccess then sorts it into
 * success or failure.
 */
package com.alsavo.shop.home.ui;

import com.alsavo.shop.home.util.AppJsonUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * BaseAty 和 BaseFgt 的 doHttp：回复 code 为 200 时 onSuccess，否则 onFailure；
 * 网络不通或 HTTP 出错时 onError。请求已取消或页面已不在时什么都不做。
 */
interface HttpPage {

    void onSuccess(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what);

    void onFailure(String result, Call<ResponseBody> call, Response<ResponseBody> response, int what);

    void onError(Call<ResponseBody> call, Throwable t, int what);

    /**
     * 页面已不在时为 true，回复不再交给它
     */
    default boolean isGone() {
        // The default for pages that never go away on their own; BaseFgt overrides it to check
        // isAdded.
        return false;
    }

    /**
     * 发出请求，请求进行中时留在 calls 里，以便页面关闭时取消
     */
    static void enqueue(final HttpPage page, final List<Call<ResponseBody>> calls, Call<ResponseBody> call, final int what) {
        calls.add(call);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Removed before the checks, so the list never keeps a finished call, even one
                // whose reply is ignored.
                calls.remove(call);
                if (call.isCanceled() || page.isGone()) return;
                String result;
                try {
                    // A missing body, as with an HTTP error status, becomes an IOException, so it
                    // takes the onError path with the status code in its message, for example
                    // "HTTP 500".
                    if (response.body() == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    result = response.body().string();
                } catch (IOException e) {
                    page.onError(call, e, what);
                    return;
                }
                if (AppJsonUtil.isSuccess(result)) {
                    page.onSuccess(result, call, response, what);
                } else {
                    page.onFailure(result, call, response, what);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                calls.remove(call);
                if (call.isCanceled() || page.isGone()) return;
                page.onError(call, t, what);
            }
        });
    }
}
