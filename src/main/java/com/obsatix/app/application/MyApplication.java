package com.obsatix.app.application;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.obsatix.app.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Starts utilcode, ARouter and the WeChat API before any screen, and holds what the screens share:
 * the saved values (token, user id, saved page addresses), the web pages' base address and the
 * WeChat API.
 */
public class MyApplication extends Application {

    public static SPUtils spUtils;
    public static String baseUrlWebView;

    private static Context context;
    private static IWXAPI api;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Utils.init(this);
        spUtils = SPUtils.getInstance();
        baseUrlWebView = getString(R.string.web_base_url);
        ARouter.init(this);
        api = WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id), true);
        api.registerApp(getString(R.string.wx_app_id));
    }

    public static Context getContext() {
        return context;
    }

    public static IWXAPI getApi() {
        return api;
    }
}
