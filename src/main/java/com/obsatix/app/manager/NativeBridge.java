/*
 * Exposes native functions to JavaScript running in a DSBridge web view. Small synchronous methods
 * return the stored user token, the app version name and a platform tag, so page scripts can
 * identify the user and the client. The asynchronous jump method reads a "type" field from the
 * JSON message and runs the matching action: opening or clearing login, closing the current
 * screen, routing to web pages, posting tab or share events on EventBus, or downloading an image
 * to shared storage. The Context and dialog config given at construction are used to start
 * activities and to show the download progress dialog.
 */
package com.obsatix.app.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.maning.mndialoglibrary.MProgressDialog;
import com.maning.mndialoglibrary.config.MDialogConfig;
import com.obsatix.app.activity.LoginActivity;
import com.obsatix.app.application.MyApplication;
import com.obsatix.app.bean.MessageEvent;
import com.obsatix.app.bean.WxshareEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public class NativeBridge {

    private MDialogConfig config;
    private Context ctx;
    /**
     * messageEvent and wxshareEvent hold only the last event posted; each jump call that posts one
     * replaces it.
     */
    private MessageEvent messageEvent;
    private WxshareEvent wxshareEvent;
    private Intent intent;

    public NativeBridge(Context ctx, MDialogConfig config) {
        this.ctx = ctx;
        this.config = config;
    }

    /**
     * Echo helper that returns the argument's string form with a marker appended, so "hi" becomes
     * "hi［syn call］".
     */
    @JavascriptInterface
    public String testSyn(Object msg) {
        return msg + "［syn call］";
    }

    @JavascriptInterface
    public String utoken(Object unused){
        // Reads the "TokenValue" preference, which logout sets to an empty string, so it returns
        // "" after logout or when no token was ever stored.
        return MyApplication.spUtils.getString("TokenValue","");
    }

    @JavascriptInterface
    public String version(Object unused){
        return AppUtils.getAppVersionName();
    }


    @JavascriptInterface
    public String plat_from(Object unused){
        // Fixed platform tag for calls made from the web page; the argument is ignored.
        return "androidh5";
    }


    @JavascriptInterface
    public String testOpen(Object msg) throws JSONException {
        // The bridge must pass a JSONObject, because any other argument type fails the cast.
        // Returns the "type" field, or throws JSONException when that field is absent.
        JSONObject jsonObject = (JSONObject) msg;
        return jsonObject.getString("type");
    }


    @JavascriptInterface
    public void jump(Object msg, CompletionHandler handler){

        JSONObject jsonObject = (JSONObject) msg;

        String type = null;
        try {
            // getString throws when "type" is missing, which jumps straight to the catch and skips
            // every action.
            type = jsonObject.getString("type");
            //登录
            if ("userLogin".equals(type)){
                Intent intent = new Intent(ctx, LoginActivity.class);
                ctx.startActivity(intent);
            }
            //退出登录
            if ("userLoginOut".equals(type)){
                // Clearing the stored token first means later bridge calls and requests send an
                // empty token.
                MyApplication.spUtils.put("TokenValue","");
                AppManager.getAppManager().finishAllActivity();
                Intent intent = new Intent(ctx, LoginActivity.class);
                ctx.startActivity(intent);
            }
            //返回上一页
            if ("commonBack".equals(type)){
                Activity activity=AppManager.getAppManager().currentActivity();
                AppManager.getAppManager().finishActivity(activity);
            }
            //网页跳转
            if ("commonJumpUrl".equals(type)){
                // A missing "url" throws JSONException, so no navigation happens.
                String url = jsonObject.getString("url");
                ARouter.getInstance().
                        build("/app/jswebviewactivitygene").withString("url",url)
                        .navigation();
            }
            //网页跳转
            if ("commonSelfJumpUrl".equals(type)){
                String url = jsonObject.getString("url");
                // Same as commonJumpUrl but routes to a different web view destination.
                ARouter.getInstance().
                        build("/app/jswebviewactivitygeneupdte").withString("url",url)
                        .navigation();
            }
            //跳转首页
            if ("jumpIndex".equals(type)){
                // The integer in MessageEvent selects the target: 0 to 3 across jumpIndex,
                // jumpBbs, jumpHelp and jumpUser, with the same text in all four. After posting,
                // the current activity is closed.
                messageEvent = new MessageEvent("论坛",0);
                EventBus.getDefault().post(messageEvent);
                Activity activity=AppManager.getAppManager().currentActivity();
                AppManager.getAppManager().finishActivity(activity);
            }
            //跳转论坛
            if ("jumpBbs".equals(type)){
                messageEvent = new MessageEvent("论坛",1);
                EventBus.getDefault().post(messageEvent);
                Activity activity=AppManager.getAppManager().currentActivity();
                AppManager.getAppManager().finishActivity(activity);
            }
            //跳转帮助中心
            if ("jumpHelp".equals(type)){
                messageEvent = new MessageEvent("论坛",2);
                EventBus.getDefault().post(messageEvent);
                Activity activity=AppManager.getAppManager().currentActivity();
                AppManager.getAppManager().finishActivity(activity);
            }
            //跳转我的
            if ("jumpUser".equals(type)){
                messageEvent = new MessageEvent("论坛",3);
                EventBus.getDefault().post(messageEvent);
                Activity activity=AppManager.getAppManager().currentActivity();
                AppManager.getAppManager().finishActivity(activity);
            }
            //分享好友
            if ("commonWeixinShareSession".equals(type)){
                /*
                 * 0：分享到微信好友
                 * 1：分享到微信朋友圈
                 */
                wxshareEvent = new WxshareEvent(0,jsonObject.optString("title"),jsonObject.optString("description"),jsonObject.optString("img"),jsonObject.optString("url"));
                // optString yields an empty string for any missing field, so a share event is
                // posted even with partial data.
                EventBus.getDefault().post(wxshareEvent);
            }
            //分享朋友圈
            if ("commonWeixinShareTimeline".equals(type)){
                wxshareEvent = new WxshareEvent(1,jsonObject.optString("title"),jsonObject.optString("description"),jsonObject.optString("img"),jsonObject.optString("url"));
                EventBus.getDefault().post(wxshareEvent);
            }
            if ("downFile".equals(type)){
                // filePath is handed to Glide as the source to load, so it can be anything Glide
                // can load, such as a URL.
                final String filePath = jsonObject.getString("filePath");
                // The dialog is dismissed only by copy's finally block or by the error consumer
                // below.
                MProgressDialog.showProgress(ctx,"加载中...",config);

                // Glide's get() blocks until the download finishes, so it runs on an io scheduler
                // thread. The copy then runs on a new thread, keeping both off the thread that
                // called jump.
                Observable.create(new ObservableOnSubscribe<File>(){
                    @Override
                    public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                        File sourceFile = Glide
                                .with(ctx)
                                .load(filePath)
                                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .get();
                        emitter.onNext(sourceFile);
                        emitter.onComplete();
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.newThread())
                        .subscribe(new Consumer<File>() {
                            @Override
                            public void accept(File file) throws Exception {
                                // 这里开始拷贝文件到指定目录
                                File sdCard = Environment.getExternalStorageDirectory();  // 获取SD卡根目录
                                File saveDir = new File(sdCard, "your_picture_save_path");  // 在根目录下创建新的文件夹
                                if (!saveDir.exists()) {saveDir.mkdirs();}                // 如果文件夹不存在 则 创建文件夹
                                String fileName =  System.currentTimeMillis() + ".jpg";  // 将时间戳作为文件名
                                File savedFile = new File(saveDir, fileName);   // 文件存储路径
                                // copy shows its own success or failure toast and dismisses the
                                // dialog, so this consumer does neither.
                                copy(file, savedFile);                  // 拷贝文件
                                // 通知图库更新
                                ctx.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(savedFile)));
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Reached when the download fails or when the success consumer
                                // throws; copy catches its own I/O errors and does not reach this
                                // consumer.
                                ToastUtils.showLong("图片保存失败！");
                                MProgressDialog.dismissProgress();
                            }
                        });


            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        handler.complete();
    }



    /**
     * Copies source to target in 1024-byte chunks; read returns a positive count until end of
     * file, where it returns -1 and ends the loop. A toast then reports the outcome, and the
     * finally block closes both streams and dismisses the progress dialog.
     */
    public void copy(File source, File target) {
        FileInputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            inputStream = new FileInputStream(source);
            fileOutputStream = new FileOutputStream(target);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, length);
            }
            ToastUtils.showLong("图片保存成功！");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showLong("图片保存失败！");
        } finally {
            try {
                if (inputStream != null) inputStream.close();
                if (fileOutputStream != null) fileOutputStream.close();
                MProgressDialog.dismissProgress();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
