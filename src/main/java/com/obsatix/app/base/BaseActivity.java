/*
 * Supplies the shared startup and teardown for the app's screens: onCreate registers the screen
 * with AppManager and EventBus, injects ARouter fields, applies the title and orientation flags,
 * sets the layout from initLayout, binds views, builds the progress HUD and a dialog config, and
 * finally calls initView then initData. Subscriptions added to disposables are cleared by the
 * dialog dismiss listener, the back key and onDestroy. It also offers one shared Toast, soft
 * keyboard helpers, and click listeners that either throttle clicks or pass every click through.
 */
package com.obsatix.app.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.blankj.utilcode.util.LogUtils;
import com.maning.mndialoglibrary.config.MDialogConfig;
import com.maning.mndialoglibrary.listeners.OnDialogDismissListener;
import com.obsatix.app.R;
import com.obsatix.app.bean.MessageEvent;
import com.obsatix.app.manager.AppManager;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings({
        "WeakerAccess"
})
abstract public class BaseActivity extends RxAppCompatActivity {

    // Set to this activity in onCreate and null until then.
    public Context context;
    // Simple name of the concrete subclass, since getClass() is resolved at run time.
    protected final String TAG = this.getClass().getSimpleName();

    // Progress HUD built in onCreate with this activity as its context.
    public SVProgressHUD svProgressHUD;
    // Built in onCreate; its dismiss listener cancels pending subscriptions and queued handler
    // messages.
    public MDialogConfig mDialogConfig;

    // These three flags are read only in onCreate, so a subclass must set them before calling
    // super.onCreate; later changes do not affect the current window.
    private boolean isShowTitle = false;
    private boolean isShowStatusBar = false;
    private boolean isAllowScreenRoate = true;

    // Holds this screen's subscriptions; clear() disposes them but keeps the container usable, so
    // new requests can be added after a cancel.
    protected CompositeDisposable disposables = new CompositeDisposable();

    // Holds this activity only weakly; its queue is emptied when the dialog using mDialogConfig is
    // dismissed.
    private MyHandler mHandler = new MyHandler(this);

    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    public void setShowStatusBar(boolean showStatusBar) {
        isShowStatusBar = showStatusBar;
    }

    public void setAllowScreenRoate(boolean allowScreenRoate) {
        isAllowScreenRoate = allowScreenRoate;
    }

    // /////////////////////////////////////////////////////////////////////////
    // Abstract method
    // /////////////////////////////////////////////////////////////////////////
    abstract protected void initData();

    // Returns the layout resource id passed to setContentView.
    abstract protected int initLayout();

    abstract protected void initView();

    // /////////////////////////////////////////////////////////////////////////
    // Activity Override
    // /////////////////////////////////////////////////////////////////////////
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        AppManager.getAppManager().addActivity(this);
        // Registering needs at least one @Subscribe method, which onSwitchEvent provides even for
        // subclasses that declare none.
        EventBus.getDefault().register(this);
        // Fills ARouter-annotated fields from the launch extras before initView and initData read
        // them.
        ARouter.getInstance().inject(this);

        // 无标题
        if (!isShowTitle) {
            // A window feature must be requested before setContentView, which is why this check
            // comes before the layout is set.
            this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // 初始化布局
        setContentView(initLayout());
        //初始化ButterKnife
        ButterKnife.bind(this);

        // 判断是否允许屏幕旋转
        if (!isAllowScreenRoate) {
            // Locked to portrait when rotation is not allowed; otherwise the system chooses the
            // orientation.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        // 初始化 SVProgressHUD
        svProgressHUD = new SVProgressHUD(context);
        //初始化 MDialogConfig
        mDialogConfig = new MDialogConfig.Builder()
                .isCanceledOnTouchOutside(false)
                .isCancelable(true)
                .setProgressSize(30)
                .setMinWidthAndHeight(50, 50)
                .setPadding(16, 16, 16, 16)
                .setAnimationID(R.style.animate_dialog_custom)
                .setOnDialogDismissListener(new OnDialogDismissListener() {
                    @Override
                    public void onDismiss() {
                        LogUtils.iTag("RequestResult", "取消了未完成的所有网络请求！");
                        // Cancels every subscription and then drops queued handler messages, so
                        // dismissing the dialog stops the pending work it was shown for.
                        BaseActivity.this.cancelAllRequest();
                        mHandler.removeCallbacksAndMessages(null);
                    }
                })
                .build();


        // Views are set up first, so initData can rely on bound views.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the AppManager and EventBus registrations made in onCreate, and ends pending requests.
        AppManager.getAppManager().finishActivity(this);
        EventBus.getDefault().unregister(this);
        cancelAllRequest();
    }

    /**
     * 取消RxJava的注册
     */
    public void cancelAllRequest() {
        // Called from the back key, the dialog dismiss listener and onDestroy; a second call is
        // harmless because a cleared container is empty.
        disposables.clear();
    }

    @Override
    public void onBackPressed() {
        LogUtils.iTag("RequestResult", "取消了未完成的所有网络请求！");
        // Subscriptions are cancelled before super, which may finish the activity.
        BaseActivity.this.cancelAllRequest();
        super.onBackPressed();
    }

    // /////////////////////////////////////////////////////////////////////////
    // Public Method
    // /////////////////////////////////////////////////////////////////////////
    private static Toast toast;

    /**
     * 显示 Toast 信息
     *
     * @param message 提示信息
     */
    public void showToast(final String message) {
        // Any failure while making or updating the shared Toast falls through to the catch, which
        // shows a fresh one instead.
        try {
            // One Toast is shared by all activities, so a new message replaces the text of the
            // shown one instead of queueing another. It holds the application context, not a screen.
            if (toast == null) {
                toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
            } else {
                toast.setText(message);
            }
            // show is posted to the UI thread so this method can be called from a background
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toast.show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // A thread without a looper can't make a Toast: it is made on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    // /////////////////////////////////////////////////////////////////////////
    // Inner Class
    // /////////////////////////////////////////////////////////////////////////
    public static class MyHandler extends WeakHandler<BaseActivity> {
        public MyHandler(BaseActivity host) {
            super(host);
        }

        /**
         * Does nothing with the message.
         */
        @Override
        public void handleMessageWhenServive(Message msg, BaseActivity host) {
        }
    }

    // /////////////////////////////////////////////////////////////////////////
    // Eventbus Method
    // /////////////////////////////////////////////////////////////////////////
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchEvent(MessageEvent msgEvent) {
    }

    /**
     * 隐藏软件盘
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the focused view, so with no focus this returns without
        // effect.
        if (getCurrentFocus() == null || imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * 显示软件盘
     */
    public void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown for the focused view; with none it returns silently.
        if (getCurrentFocus() == null || imm == null) {
            return;
        }
        imm.showSoftInput(getCurrentFocus(), 0);
    }

    /**
     * 单次点击 防止多次点击
     */
    public abstract class OnSingleClickListener implements View.OnClickListener {

        /**
         * Kept per listener instance and starts at 0, so the first click always passes the check.
         */
        private long lastClickTime;
        /**
         * Minimum gap in milliseconds between two handled clicks.
         */
        private static final int MIN_CLICK_DELAY_TIME = 1000;

        @Override
        public void onClick(View v) {

            long currentTime = System.currentTimeMillis();
            // Example: clicks at 5000, 5600 and 6100 ms fire, are dropped, then fire, because 600
            // < 1000 while 1100 >= 1000; a dropped click does not move lastClickTime.
            if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                onSingleClick(v);
            }
        }

        /**
         * 单击事件回调
         *
         * @param v 点击的View
         */
        public abstract void onSingleClick(View v);
    }

    /**
     * 多次点击事件
     */
    public abstract class OnMultiClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Forwards every click with no time check.
            onMultiClick(v);
        }

        public abstract void onMultiClick(View v);
    }
}
