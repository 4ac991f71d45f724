/*
 * Signs the user in and then hands off to MainActivity. Clicks arrive in onViewClicked, which
 * trims and checks the fields the current mode needs. It then either requests an SMS code or
 * passes a login Observable to login. The WeChat button only sends an auth request, and its answer
 * comes back later through onWxLoginEvent. Every request is subscribed on the io scheduler,
 * observed on the main thread, bound to the lifecycle and added to disposables, and its success,
 * failure and error callbacks each close the progress dialog opened before it. Every successful
 * path ends in loginSuccess, which saves the session and finishes this screen.
 */
package com.obsatix.app.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lai.library.ButtonStyle;
import com.maning.mndialoglibrary.MProgressDialog;
import com.obsatix.app.MainActivity;
import com.obsatix.app.R;
import com.obsatix.app.application.MyApplication;
import com.obsatix.app.base.BaseActivity;
import com.obsatix.app.base.BaseObserver;
import com.obsatix.app.bean.CheckloginData;
import com.obsatix.app.bean.LoginData;
import com.obsatix.app.bean.VerificationcodeData;
import com.obsatix.app.bean.WxloginData;
import com.obsatix.app.utils.MyCountDownTimer;
import com.obsatix.app.utils.RetrofitUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.xw.repo.XEditText;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Log in with phone + password or phone + SMS code (tv_switch changes the mode), or with WeChat:
 * WXEntryActivity posts the auth code as a WxloginData, checkWxLogin either logs in or sends the
 * WeChat account to BindActivity.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.iv_dismiss)
    ImageView ivDismiss;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    XEditText etPhone;
    @BindView(R.id.ll_pw)
    LinearLayout llPw;
    @BindView(R.id.et_pw)
    XEditText etPw;
    @BindView(R.id.ll_yzm)
    LinearLayout llYzm;
    @BindView(R.id.et_yzm)
    XEditText etYzm;
    @BindView(R.id.tv_yzm)
    TextView tvYzm;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    @BindView(R.id.bs_login)
    ButtonStyle bsLogin;
    @BindView(R.id.tv_regist)
    TextView tvRegist;
    @BindView(R.id.ll_login_wx)
    LinearLayout llLoginWx;

    /**
     * These are trimmed copies of the inputs, refreshed on each click that needs them. Nothing
     * reads them outside that click.
     */
    private String etPhoneValue;
    private String etPwValue;
    private String etYzmValue;
    /**
     * false: phone + password; true: phone + SMS code.
     */
    private boolean isCodeLogin;
    /**
     * Holds only the latest request's Disposable, because each onSubscribe overwrites it. Every
     * Disposable is also added to disposables.
     */
    private Disposable disposable;
    /**
     * This is set only after a code request succeeds, and onDestroy cancels and clears it.
     */
    private MyCountDownTimer myCountDownTimer;

    @Override
    protected int initLayout() {
        return R.layout.login_layout;
    }

    @Override
    protected void initView() {
        //沉浸式
        ImmersionBar.with(this)
                .statusBarColor(R.color.white_color)
                .navigationBarColor(R.color.white_color)
                .statusBarDarkFont(true)
                .init();
        // isCodeLogin starts false, so the screen opens in password mode.
        showLoginMode();
    }

    @Override
    protected void initData() {

    }

    /**
     * Shows the password row or the code row for the current mode; tv_switch names the other mode.
     */
    private void showLoginMode() {
        // Only visibility and labels change. Text typed into the hidden field stays there, and
        // bs_login ignores it because it reads only the current mode's field.
        if (isCodeLogin) {
            tvTitle.setText("验证码登录");
            tvSwitch.setText("密码登录");
            llPw.setVisibility(View.GONE);
            llYzm.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText("密码登录");
            tvSwitch.setText("验证码登录");
            llPw.setVisibility(View.VISIBLE);
            llYzm.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_dismiss, R.id.tv_yzm, R.id.tv_switch, R.id.bs_login, R.id.tv_regist, R.id.ll_login_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_dismiss:
                //关闭
                finish();
                break;
            case R.id.tv_switch:
                //切换登录方式
                isCodeLogin = !isCodeLogin;
                showLoginMode();
                break;
            case R.id.tv_yzm:
                //获取验证码
                etPhoneValue = etPhone.getText().toString().trim();
                // The number is checked only for being non-empty after trimming. Any further
                // validation is left to the server.
                if (TextUtils.isEmpty(etPhoneValue)) {
                    ToastUtils.showLong("请输入手机号！");
                    return;
                }
                // The dialog opens only after the check passes, so the early return leaves no
                // dialog to close.
                MProgressDialog.showProgress(this, "加载中...", mDialogConfig);
                ArrayMap<String, String> smsMap = new ArrayMap<>();
                smsMap.put("user_mobile", etPhoneValue);
                smsMap.put("event", "login");
                RetrofitUtils.getApiUrl()
                        .sendUserMsg(smsMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle())
                        .subscribe(new BaseObserver<VerificationcodeData>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposable = d;
                                disposables.add(disposable);
                            }

                            @Override
                            public void onSuccess(VerificationcodeData verificationcodeData) {
                                if (MProgressDialog.isShowing()) {
                                    MProgressDialog.dismissProgress();
                                }
                                // Only code 1 starts the countdown: 60000 ms in steps of 1000 ms
                                // gives 60 ticks on tvYzm. Any other code just closes the dialog.
                                if (verificationcodeData.code == 1) {
                                    ToastUtils.showLong(verificationcodeData.msg);
                                    //开始倒计时
                                    myCountDownTimer = new MyCountDownTimer(tvYzm, 60000L, 1000L);
                                    myCountDownTimer.start();
                                }
                            }

                            @Override
                            public void onFailing(VerificationcodeData verificationcodeData) {
                                if (MProgressDialog.isShowing()) {
                                    MProgressDialog.dismissProgress();
                                }
                                // The dialog is closed first, and then the failure goes on to
                                // BaseObserver's own handling.
                                super.onFailing(verificationcodeData);
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (MProgressDialog.isShowing()) {
                                    MProgressDialog.dismissProgress();
                                }
                                super.onError(e);
                            }
                        });
                break;
            case R.id.bs_login:
                //登录
                etPhoneValue = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(etPhoneValue)) {
                    ToastUtils.showLong("请输入手机号！");
                    return;
                }
                ArrayMap<String, String> map = new ArrayMap<>();
                map.put("user_mobile", etPhoneValue);
                if (isCodeLogin) {
                    etYzmValue = etYzm.getText().toString().trim();
                    if (TextUtils.isEmpty(etYzmValue)) {
                        ToastUtils.showLong("请输入验证码！");
                        return;
                    }
                    map.put("user_yzm", etYzmValue);
                    MProgressDialog.showProgress(this, "加载中...", mDialogConfig);
                    // Both modes share login. Only the endpoint and the third key differ: user_yzm
                    // here, user_pass below.
                    login(RetrofitUtils.getApiUrl().userMobileLogin(map));
                } else {
                    etPwValue = etPw.getText().toString().trim();
                    if (TextUtils.isEmpty(etPwValue)) {
                        ToastUtils.showLong("请输入密码！");
                        return;
                    }
                    map.put("user_pass", etPwValue);
                    MProgressDialog.showProgress(this, "加载中...", mDialogConfig);
                    login(RetrofitUtils.getApiUrl().login(map));
                }
                break;
            case R.id.tv_regist:
                //注册
                startActivity(new Intent(this, RegistActivity.class));
                break;
            case R.id.ll_login_wx:
                //微信登录：授权结果由WXEntryActivity以WxloginData发回
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wx_login";
                MyApplication.getApi().sendReq(req);
                break;
        }
    }

    /**
     * Runs a password or SMS code login request; code 1 logs in.
     */
    private void login(Observable<LoginData> request) {
        // The caller has already shown the progress dialog, and each of the three terminal
        // callbacks below closes it.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<LoginData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(LoginData loginData) {
                        if (MProgressDialog.isShowing()) {
                            MProgressDialog.dismissProgress();
                        }
                        // A reply with code 1 but null data is treated as no result: the dialog
                        // closes and nothing else happens.
                        if (loginData.code == 1 && loginData.data != null) {
                            loginSuccess(loginData.data.utoken, loginData.data.id);
                        }
                    }

                    @Override
                    public void onFailing(LoginData loginData) {
                        if (MProgressDialog.isShowing()) {
                            MProgressDialog.dismissProgress();
                        }
                        super.onFailing(loginData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (MProgressDialog.isShowing()) {
                            MProgressDialog.dismissProgress();
                        }
                        super.onError(e);
                    }
                });
    }

    /**
     * WeChat's auth code, posted by WXEntryActivity: a known WeChat account logs in, an unknown
     * one goes to BindActivity with its WeChat details.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxLoginEvent(WxloginData wxloginData) {
        // The dialog opens here rather than on the WeChat click, since only now is a request about
        // to run.
        MProgressDialog.showProgress(this, "加载中...", mDialogConfig);
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("code", wxloginData.code);
        RetrofitUtils.getApiUrl()
                .checkWxLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<CheckloginData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(CheckloginData checkloginData) {
                        if (MProgressDialog.isShowing()) {
                            MProgressDialog.dismissProgress();
                        }
                        // Any code other than 1, or missing data, ends here with the dialog
                        // already closed.
                        if (checkloginData.code != 1 || checkloginData.data == null) {
                            return;
                        }
                        CheckloginData.DataBean.UserInfoBean userInfo = checkloginData.data.user_info;
                        // For example, login_status 1 with user_info present logs in. login_status
                        // 1 with user_info null, or any other status, goes to binding instead.
                        if (checkloginData.data.login_status == 1 && userInfo != null) {
                            loginSuccess(userInfo.utoken, userInfo.id);
                        } else {
                            //绑定手机号
                            Postcard postcard = ARouter.getInstance().build("/app/bindactivity");
                            // Without user_info the bind screen still opens, but with none of the
                            // four extras.
                            if (userInfo != null) {
                                postcard.withString("openid", userInfo.user_openid)
                                        .withString("unionid", userInfo.user_unionid)
                                        .withString("nickname", userInfo.user_nickname)
                                        .withString("headimgurl", userInfo.user_avatar);
                            }
                            postcard.navigation();
                        }
                    }

                    @Override
                    public void onFailing(CheckloginData checkloginData) {
                        if (MProgressDialog.isShowing()) {
                            MProgressDialog.dismissProgress();
                        }
                        super.onFailing(checkloginData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (MProgressDialog.isShowing()) {
                            MProgressDialog.dismissProgress();
                        }
                        super.onError(e);
                    }
                });
    }

    /**
     * Saves the token and user id, opens MainActivity unless it is already in the stack, and
     * closes this screen.
     */
    private void loginSuccess(String utoken, int id) {
        ToastUtils.showLong("登录成功！");
        // The token and id are saved before MainActivity can start.
        MyApplication.spUtils.put("TokenValue", utoken);
        MyApplication.spUtils.put("USERID_VALUE", id);
        // If MainActivity is already in the stack, finishing this screen returns to it. Otherwise
        // a new MainActivity is started with the task flags below.
        if (!ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
            Context context = MyApplication.getContext();
            // The application context is not an activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK. CLEAR_TASK empties the task that MainActivity starts in.
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null when no code was sent. Cancelling it stops the countdown from running
        // past this screen.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
    }
}
