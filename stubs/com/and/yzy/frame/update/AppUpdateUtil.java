// Stand-in for the app framework's update checker (not served by any registry). It posts the
// form to the URL and compares the server's data.version_code with the installed versionCode.
// When the server's is newer, the screen that asked shows a confirm dialog with the new
// version's name and the server's notes (data.content); its confirm opens data.url with an
// ACTION_VIEW intent, its cancel just closes.
// The check and its callback run on a new daemon thread (never the main thread), so a
// callback may prepare and loop a Looper of its own.
package com.and.yzy.frame.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.and.yzy.frame.view.dialog.MaterialDialog;

import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AppUpdateUtil {

    private static OkHttpClient client;

    private final Context context;
    private final Context screen;
    private final String url;
    private final FormBody body;

    public AppUpdateUtil(Context context, String url, FormBody body) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.screen = context;
        this.url = url;
        this.body = body;
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public void checkUpdate(final UpdateCallBack callBack) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                int result;
                String versionName = null;
                try {
                    int installed = context.getPackageManager()
                            .getPackageInfo(context.getPackageName(), 0).versionCode;
                    Request request = new Request.Builder().url(url).post(body).build();
                    try (Response response = client().newCall(request).execute()) {
                        if (!response.isSuccessful() || response.body() == null) {
                            throw new IllegalStateException("HTTP " + response.code());
                        }
                        JSONObject json = new JSONObject(response.body().string());
                        if (json.optInt("code") != 200) {
                            throw new IllegalStateException("code " + json.optInt("code"));
                        }
                        JSONObject data = json.getJSONObject("data");
                        int serverCode = Integer.parseInt(data.getString("version_code").trim());
                        versionName = data.optString("version_name");
                        result = serverCode > installed ? 1 : 0;
                        if (result > 0) {
                            offer(versionName, data.optString("content"), data.optString("url"));
                        }
                    }
                } catch (Exception e) {
                    result = -1;
                }
                deliver(callBack, result, versionName);
            }
        }, "AppUpdateUtil-check");
        thread.setDaemon(true);
        thread.start();
    }

    private void offer(final String versionName, final String notes, final String apkUrl) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (screen instanceof Activity && ((Activity) screen).isFinishing()) {
                    return;
                }
                new MaterialDialog(screen).setMDMessage("发现新版本 " + versionName + "\n" + notes)
                        .setMDConfirmBtnClick(new MaterialDialog.DialogBtnCallBack() {
                            @Override
                            public void dialogBtnOnClick() {
                                screen.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)));
                            }
                        }).show();
            }
        });
    }

    private static void deliver(UpdateCallBack callBack, int result, String versionName) {
        if (callBack == null) {
            return;
        }
        if (result > 0) {
            callBack.isUpdate(versionName);
        } else if (result == 0) {
            callBack.isNoUpdate();
        } else {
            callBack.onError();
        }
    }
}
