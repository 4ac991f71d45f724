/*
 * Runs the sign-up screen: one click handler either asks the server for an SMS code or checks the
 * form and posts a registration. Each request shows a progress dialog first, and every callback
 * closes it again. Both requests run on an IO thread and deliver results on the main thread. They
 * are tied to the activity lifecycle and added to the inherited disposables. After a successful
 * sign-up it saves the token and user id, opens MainActivity if that is not already running, and
 * closes LoginActivity and this screen. A successful code request starts a 60-second countdown on
 * the code button, which onDestroy cancels.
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
import com.obsatix.app.bean.RegistData;
import com.obsatix.app.bean.VerificationcodeData;
import com.obsatix.app.utils.MyCountDownTimer;
import com.obsatix.app.utils.RetrofitUtils;
import com.xw.repo.XEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RegistActivity extends BaseActivity {


    @BindView(R.id.iv_dismiss)
    ImageView ivDismiss;
    @BindView(R.id.et_phone)
    XEditText etPhone;
    @BindView(R.id.et_yzm)
    XEditText etYzm;
    @BindView(R.id.tv_yzm)
    TextView tvYzm;
    @BindView(R.id.et_mm_first)
    XEditText etMmFirst;
    @BindView(R.id.et_mm_second)
    XEditText etMmSecond;
    @BindView(R.id.et_tgm)
    XEditText etTgm;
    @BindView(R.id.bs_login)
    ButtonStyle bsLogin;
    @BindView(R.id.tv_ystk)
    TextView tvYstk;
    @BindView(R.id.tv_yhxy)
    TextView tvYhxy;
    @BindView(R.id.ll_login_pw)
    LinearLayout llLoginPw;
    @BindView(R.id.ll_login_wx)
    LinearLayout llLoginWx;
    /**
     * These hold the trimmed inputs read during the last register or code tap. They are only used
     * inside that same click.
     */
    private String etPhoneValue;
    private String etYzmValue;
    private String etMmFirstValue;
    private String etMmSecondValue;
    /**
     * Holds the latest subscription. Each request overwrites it and also adds it to the inherited
     * disposables collection.
     */
    private Disposable disposable;
    /**
     * Kept only so that onDestroy can cancel the countdown that a successful code request started.
     */
    private MyCountDownTimer myCountDownTimer;

    @Override
    protected int initLayout() {
        // Layout resource id handed to the base class for this screen.
        return R.layout.regist_user_layout;
    }

    @Override
    protected void initView() {
        //沉浸式
        ImmersionBar.with(this)
                .statusBarColor(R.color.white_color)
                .navigationBarColor(R.color.white_color)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initData() {

    }

    /**
     * One handler serves all seven clickable views and picks the action by view id.
     */
    @OnClick({R.id.bs_login, R.id.iv_dismiss, R.id.tv_ystk, R.id.tv_yhxy, R.id.tv_yzm, R.id.ll_login_pw, R.id.ll_login_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_dismiss:
                finish();
                break;
            case R.id.bs_login:
                //注册
                etPhoneValue = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(etPhoneValue)) {
                    ToastUtils.showLong("请输入手机号！");
                    return;
                }
                etYzmValue = etYzm.getText().toString().trim();
                if (TextUtils.isEmpty(etYzmValue)) {
                    ToastUtils.showLong("请输入验证码！");
                    return;
                }
                etMmFirstValue = etMmFirst.getText().toString().trim();
                if (TextUtils.isEmpty(etMmFirstValue)) {
                    ToastUtils.showLong("请输入密码！");
                    return;
                }
                etMmSecondValue = etMmSecond.getText().toString().trim();
                if (TextUtils.isEmpty(etMmSecondValue)) {
                    ToastUtils.showLong("请再次输入密码！");
                    return;
                }
                // The passwords are compared after trimming, so "abc" and "abc " count as a match.
                if (!etMmFirstValue.equals(etMmSecondValue)) {
                    ToastUtils.showLong("请确认两次输入密码保持一致！");
                    return;
                }
                // The dialog opens before the request, and each of onSuccess, onFailing and
                // onError closes it if it is still showing.
                MProgressDialog.showProgress(this, "加载中...", mDialogConfig);
                ArrayMap<String, String> map = new ArrayMap<>();
                map.put("user_mobile", etPhoneValue);
                map.put("user_yzm", etYzmValue);
                // The invite code is optional and is always sent, as an empty string when the
                // field is blank. Both password entries are sent.
                map.put("invite_code", etTgm.getText().toString().trim());
                map.put("user_pass", etMmFirstValue);
                map.put("user_ypass", etMmSecondValue);
                // Results come back on the main thread so the callbacks can touch views and start
                // activities. bindToLifecycle ends the stream along with the activity.
                RetrofitUtils.getApiUrl()
                        .userRegister(map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle())
                        .subscribe(new BaseObserver<RegistData>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // The subscription is added to the shared collection so it can be
                                // released together with the activity's other requests.
                                disposable = d;
                                disposables.add(disposable);
                            }

                            @Override
                            public void onSuccess(RegistData registData) {
                                if (MProgressDialog.isShowing()) {
                                    MProgressDialog.dismissProgress();
                                }
                                // Only code 1 counts as success. Any other code reaching onSuccess
                                // just closes the dialog and leaves the screen open.
                                if (registData.code == 1) {
                                    if (registData != null) {
                                        ToastUtils.showLong("注册成功！");
                                        if (registData.data != null) {
                                            // The token and the numeric user id are saved only
                                            // when the response carries data. The id arrives as a
                                            // string and is stored as an int.
                                            MyApplication.spUtils.put("TokenValue", registData.data.utoken);
                                            MyApplication.spUtils.put("USERID_VALUE", Integer.parseInt(registData.data.id));
                                        }
                                        // The application context is not an activity, so starting
                                        // from it needs FLAG_ACTIVITY_NEW_TASK. CLEAR_TASK makes
                                        // MainActivity the only screen in that task.
                                        if (!ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
                                            Context context = MyApplication.getContext();
                                            Intent intent = new Intent(context, MainActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            context.startActivity(intent);
                                        }
                                        // Closing LoginActivity as well as this screen means Back
                                        // cannot return to either after sign-up.
                                        ActivityUtils.finishActivity(LoginActivity.class);
                                        finish();
                                    }
                                }
                            }

                            @Override
                            public void onFailing(RegistData registData) {
                                if (MProgressDialog.isShowing()) {
                                    MProgressDialog.dismissProgress();
                                }
                                // The dialog is closed before super handles the failure response.
                                super.onFailing(registData);
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (MProgressDialog.isShowing()) {
                                    MProgressDialog.dismissProgress();
                                }
                                // The dialog is closed before super handles the error, so a
                                // network failure does not leave the spinner up.
                                super.onError(e);
                            }
                        });
                break;
            case R.id.tv_ystk:
                //隐私条款
                ARouter.getInstance().build("/app/jswebviewactivity")
                        .withString("title", "隐私条款")
                        .withString("url", MyApplication.baseUrlWebView + "h5app/pages/detail/yinsi")
                        .navigation();
                break;
            case R.id.tv_yhxy:
                //用户协议
                ARouter.getInstance().build("/app/jswebviewactivity")
                        .withString("title", "用户协议")
                        .withString("url", MyApplication.baseUrlWebView + "h5app/pages/detail/xieyi")
                        .navigation();
                break;
            case R.id.tv_yzm:
                //获取验证码
                etPhoneValue = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(etPhoneValue)) {
                    ToastUtils.showLong("请输入手机号！");
                    return;
                }
                MProgressDialog.showProgress(this, "加载中...", mDialogConfig);
                ArrayMap<String, String> smsMap = new ArrayMap<>();
                smsMap.put("user_mobile", etPhoneValue);
                // The event value tells the server that this code is meant for registration.
                smsMap.put("event", "register");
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
                                // The toast and the countdown happen only when code is 1. Any
                                // other code just closes the dialog.
                                if (verificationcodeData.code == 1) {
                                    if (verificationcodeData != null) {
                                        ToastUtils.showLong(verificationcodeData.msg);
                                    }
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
            case R.id.ll_login_pw:
                break;
            case R.id.ll_login_wx:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating tvYzm after the screen is gone. Setting the
        // field to null drops the reference.
        super.onDestroy();
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
    }
}
