/*
 * Sets up the app-wide libraries once when the process starts: image loading through Fresco, log
 * output through Logger, and the base address that RetrofitUtils prefixes to every request.
 */
package com.alsavo.shop.home;

import android.util.Log;

import com.and.yzy.frame.application.BaseApplication;
import com.and.yzy.frame.util.RetrofitUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * 程序入口：图片库、日志、接口地址
 */
public class App extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Fresco.initialize(this);
        } catch (Throwable t) {
            // JVM 上没有 native 库目录，SoLoader 初始化失败：改为不加载 native 库再初始化，SimpleDraweeView 才能用
            Log.w("App", "Fresco.initialize failed, retry without native libraries", t);
            try {
                SoLoader.setInTestMode();
                Fresco.initialize(this);
            } catch (Throwable e) {
                // A second failure is only logged; onCreate carries on, so logging and the request
                // base address are still set up even when images cannot load.
                Log.e("App", "Fresco.initialize failed", e);
            }
        }
        Logger.addLogAdapter(new AndroidLogAdapter());
        RetrofitUtils.init("http://www.shop-api.example/index.php/Api/");
    }
}
