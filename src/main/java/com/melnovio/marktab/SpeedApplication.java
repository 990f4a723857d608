/*
 * Sets up the process-wide libraries when the application is created. In order, these are the
 * networking client, the fragment stack library, the X5 web engine, a global exception catcher and
 * the crash reporter. instance is assigned first in onCreate, so getInstance returns the running
 * application from then on.
 */
package com.melnovio.marktab;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.melnovio.marktab.util.crash.CockroachUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;

import me.yokeyword.fragmentation.Fragmentation;

public class SpeedApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    private static SpeedApplication instance;

    public static synchronized SpeedApplication getInstance() {
        if (instance == null) {
            instance = new SpeedApplication();
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        //网络请求
        initHttpManager();
        //初始化Fragment框架
        initFragmentation();
        //初始化腾讯x5WebView
        initX5();
        //全局捕获异常
        CockroachUtil.cockroachInstall(getApplicationContext());

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    private void initX5() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            // Only logs the outcome; nothing else here depends on whether the X5 core loaded.
            @Override
            public void onViewInitFinished(boolean isX5Core) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败
                if (isX5Core) {
                    Log.e("ArticleSystem", "X5 内核加载成功");
                } else {
                    Log.e("ArticleSystem", "X5 内核加载失败");
                }
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    private void initHttpManager() {
        AndroidNetworking.initialize(getApplicationContext());
    }

    private void initFragmentation() {
        // install() applies these settings globally, so it runs in onCreate before any activity
        // uses the fragment library.
        Fragmentation.builder()
                .stackViewMode(Fragmentation.BUBBLE)
                .debug(false)
                .install();
    }

}
