/*
 * Screen where a user enters a phone number, an SMS code, a password twice and an optional invite
 * code, then registers. When openid and the related extras are present, it sends them with the
 * request too. Tapping tv_yzm requests a code and starts a countdown. Tapping bs_login checks the
 * fields in order, posts them, saves the returned token and user id, and opens MainActivity if it
 * is not already open. Both requests run on an io thread, report back on the main thread and are
 * tied to the activity lifecycle; onDestroy cancels the countdown.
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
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

public class BindActivity extends BaseActivity {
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
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Trimmed input values captured at click time; each click case reads them again from the views
     * before use, so no request carries input from an earlier click.
     */
    private String etPhoneValue;
    private String etYzmValue;
    private String etMmFirstValue;
    private String etMmSecondValue;
    /**
     * Replaced after each successful code request; onDestroy cancels whichever timer it holds last
     * and clears it.
     */
    private MyCountDownTimer myCountDownTimer;
    /**
     * Filled by BindActivity$$ARouter$$Autowired.inject from the intent extras of the same names.
     * Each stays null when its extra is absent, and all four are sent with the registration
     * request as they are.
     */
    @Autowired(name = "openid")
    public String openid;
    @Autowired(name = "unionid")
    public String unionid;
    @Autowired(name = "nickname")
    public String nickname;
    @Autowired(name = "headimgurl")
    public String headimgurl;
    @BindView(R.id.ll_login_pw)
    LinearLayout llLoginPw;
    @BindView(R.id.ll_login_wx)
    LinearLayout llLoginWx;

    /**
     * Holds the most recent request subscription; each onSubscribe overwrites it and also adds the
     * subscription to the inherited disposables collection.
     */
    private Disposable disposable;

    @Override
    protected int initLayout() {
        // Layout resource for this screen, whose view ids the generated view binding looks up.
        return R.layout.regist_user_layout;
    }

    @Override
    protected void initView() {
        // White status and navigation bars with dark status-bar font keep the system icons
        // readable on a white background.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white_color)
                .navigationBarColor(R.color.white_color)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initData() {
        // A non-empty openid means the screen was opened with third-party account data, so the
        // title reads "bind phone number"; otherwise the title is blank. Example: an openid of
        // null or "" gives an empty title.
        if (!TextUtils.isEmpty(openid)) {
            tvTitle.setText("绑定手机号");
        } else {
            tvTitle.setText("");
        }
    }


    @OnClick({R.id.iv_dismiss, R.id.tv_yzm, R.id.bs_login, R.id.tv_ystk, R.id.tv_yhxy, R.id.ll_login_pw, R.id.ll_login_wx})
    public void onViewClicked(View view) {
        // Single handler for all bound clicks, dispatched by view id; BindActivity_ViewBinding
        // routes each listener here through a debouncing wrapper.
        switch (view.getId()) {
            case R.id.iv_dismiss:
                //关闭
                finish();
                break;
            case R.id.tv_yzm:
                //获取验证码
                etPhoneValue = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(etPhoneValue)) {
                    ToastUtils.showLong("请输入手机号！");
                    return;
                }
                // The progress dialog opens before the request, and each of onSuccess, onFailing
                // and onError closes it if it is still showing, so no outcome leaves it on screen.
                MProgressDialog.showProgress(BindActivity.this, "加载中...", mDialogConfig);
                ArrayMap<String, Object> smsMap = new ArrayMap<>();
                smsMap.put("user_mobile", etPhoneValue);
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
                                disposables.add(d);
                            }

                            @Override
                            public void onSuccess(VerificationcodeData verificationcodeData) {
                                if (MProgressDialog.isShowing()) {
                                    MProgressDialog.dismissProgress();
                                }
                                // Only code 1 shows the server message and starts the countdown;
                                // any other code just closes the dialog here.
                                if (verificationcodeData.code == 1) {
                                    if (verificationcodeData != null) {
                                        ToastUtils.showLong(verificationcodeData.msg);
                                    }
                                    // Runs for 60000 ms in 1000 ms steps, so tvYzm goes through 60
                                    // one-second ticks.
                                    myCountDownTimer = new MyCountDownTimer(tvYzm, 60000, 1000);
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
            case R.id.bs_login:
                // Checks run in a fixed order: phone, code, first password, second password, then
                // match. The first failure shows its toast and returns before any dialog or
                // request.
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
                // The comparison uses the trimmed text and is case-sensitive: "abc " and "abc"
                // pass, while "abc" and "ABC" fail.
                if (!etMmFirstValue.equals(etMmSecondValue)) {
                    ToastUtils.showLong("请确认两次输入密码保持一致！");
                    return;
                }
                MProgressDialog.showProgress(BindActivity.this, "加载中...", mDialogConfig);
                ArrayMap<String, Object> arrayMap = new ArrayMap<>();
                arrayMap.put("user_mobile", etPhoneValue);
                arrayMap.put("user_yzm", etYzmValue);
                // The invite code is never checked and is sent trimmed, as an empty string when
                // left blank.
                arrayMap.put("invite_code", etTgm.getText().toString().trim());
                arrayMap.put("user_pass", etMmFirstValue);
                arrayMap.put("user_ypass", etMmSecondValue);
                // These four keep whatever the router injected, so without the extras they are
                // sent as null.
                arrayMap.put("openid", openid);
                arrayMap.put("unionid", unionid);
                arrayMap.put("nickname", nickname);
                arrayMap.put("headimgurl", headimgurl);
                RetrofitUtils.getApiUrl()
                        .userRegister(arrayMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle())
                        .subscribe(new BaseObserver<RegistData>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposable = d;
                                disposables.add(d);
                            }

                            @Override
                            public void onSuccess(RegistData registData) {
                                if (MProgressDialog.isShowing()) {
                                    MProgressDialog.dismissProgress();
                                }
                                // Only code 1 counts as success. Data is optional: without it no
                                // token or user id is saved, but the screen still navigates and
                                // closes.
                                if (registData.code == 1) {
                                    //注册成功
                                    if (registData != null) {
                                        ToastUtils.showLong("登录成功！");
                                        if (registData.data != null) {
                                            // 保存token、userid
                                            MyApplication.spUtils.put("TokenValue", registData.data.utoken);
                                            // The id arrives as a string and is stored as an int:
                                            // "42" becomes 42, while a non-numeric id throws
                                            // NumberFormatException.
                                            MyApplication.spUtils.put("USERID_VALUE", Integer.parseInt(registData.data.id));
                                        }
                                        // MainActivity starts only when it is absent from the back
                                        // stack. Starting an activity from the application context
                                        // needs FLAG_ACTIVITY_NEW_TASK, and
                                        // FLAG_ACTIVITY_CLEAR_TASK clears the target task first.
                                        if (!ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
                                            Context context = MyApplication.getContext();
                                            Intent intent = new Intent(context, MainActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            context.startActivity(intent);
                                        }
                                        // This screen and the login screen close: back to where a login was asked for.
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
                                super.onFailing(registData);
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
            // Both links open the same web view route and differ only in the title extra and the
            // path appended to MyApplication.baseUrlWebView.
            case R.id.tv_ystk:
                //隐私条款
                ARouter.getInstance().build("/app/jswebviewactivity").withString("title", "隐私条款").withString("url", MyApplication.baseUrlWebView + "h5app/pages/detail/yinsi").navigation();
                break;
            case R.id.tv_yhxy:
                //用户协议
                ARouter.getInstance().build("/app/jswebviewactivity").withString("title", "用户协议").withString("url", MyApplication.baseUrlWebView + "h5app/pages/detail/xieyi").navigation();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown that was started with tvYzm, so it does not keep running
        // after the screen is gone; nulling the field makes a later call skip the cancel.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
    }

}
