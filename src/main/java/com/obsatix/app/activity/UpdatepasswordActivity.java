/*
 * Lets the user change their password. onViewClicked reads the three password fields, stops at the
 * first empty field or a mismatched confirmation, then packs the values with teacherId into a map.
 * The map is turned into JSON, AES-encrypted through AESUtils, wrapped in a BaseRequest and posted
 * as a JSON body to updatePassword. The call runs on the IO scheduler and reports on the main
 * thread, tied to this activity's lifecycle. Every callback first dismisses the progress dialog
 * shown before the call, and only a reply with code 200 closes the screen.
 */
package com.obsatix.app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lai.library.ButtonStyle;
import com.maning.mndialoglibrary.MProgressDialog;
import com.obsatix.app.R;
import com.obsatix.app.base.BaseActivity;
import com.obsatix.app.base.BaseObserver;
import com.obsatix.app.base.BaseRequest;
import com.obsatix.app.bean.UpadatepwData;
import com.obsatix.app.manager.AppManager;
import com.obsatix.app.utils.AESUtils;
import com.obsatix.app.utils.RetrofitUtils;
import com.xw.repo.XEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UpdatepasswordActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_clssstable)
    RelativeLayout rlClssstable;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.rl_tongji)
    RelativeLayout rlTongji;
    @BindView(R.id.et_ori_pw)
    XEditText etOriPw;
    @BindView(R.id.et_new_pw)
    XEditText etNewPw;
    @BindView(R.id.et_confirm_pw)
    XEditText etConfirmPw;
    @BindView(R.id.rl_save)
    RelativeLayout rlSave;
    @BindView(R.id.bs_save)
    ButtonStyle bsSave;

    /**
     * Trimmed texts of the three fields, read again on every save click before validation.
     */
    private String etOriPwValue;
    private String etNewPwValue;
    private String etConfirmPwValue;
    /**
     * Set inside the try block on each save; if encryption throws, it keeps whatever value it held
     * before.
     */
    private String encrypt;
    /**
     * Sent as the teacherId entry of the encrypted parameters.
     */
    int teacherId;// 教师id
    /**
     * Subscription handed over in onSubscribe; it is only stored here.
     */
    private Disposable disposable;

    @Override
    protected int initLayout() {
        return R.layout.update_pw_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked to the back area and save button;
        // until this runs those fields are null.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // White status bar with dark icons; fitsSystemWindows keeps the content from drawing under
        // the bar.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();

    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.rl_back, R.id.bs_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.bs_save:
                // Trimming drops spaces at both ends, so a field holding only spaces counts as
                // empty below.
                etOriPwValue = etOriPw.getText().toString().trim();
                etNewPwValue = etNewPw.getText().toString().trim();
                etConfirmPwValue = etConfirmPw.getText().toString().trim();

                // Checks run in order and stop at the first failure, so one toast shows at a time:
                // with both the original and new fields empty, only the original-password prompt
                // appears.
                if (TextUtils.isEmpty(etOriPwValue)) {
                    ToastUtils.showLong("请输入原密码！");
                    return;
                }
                if (TextUtils.isEmpty(etNewPwValue)) {
                    ToastUtils.showLong("请输入新密码！");
                    return;
                }

                if (TextUtils.isEmpty(etConfirmPwValue)) {
                    ToastUtils.showLong("请确认新密码！");
                    return;
                }

                // Exact, case-sensitive match after trimming: "abc" and "abc " are equal here, but
                // "abc" and "ABC" are not.
                if (!etConfirmPwValue.equals(etNewPwValue)) {
                    ToastUtils.showLong("请确认两次输入密码保持一致！");
                    return;
                }

                // Shown before the request. Each callback below dismisses it, so any new callback
                // path must do the same or the dialog stays up.
                MProgressDialog.showProgress(this, "修改密码中...", mDialogConfig);

                // Keys become the field names of the JSON that is encrypted.
                ArrayMap<String, Object> params = new ArrayMap<>();
                params.put("newPassword", etNewPwValue);
                params.put("oldPassword", etOriPwValue);
                params.put("surePassword", etConfirmPwValue);
                params.put("teacherId", teacherId);

                //对参数加密
                try {
                    //利用密钥对加密
                    AESUtils.getInstance(AESUtils.aes_key);
                    // getInstance is called with the key first, and encrypt is then given the key
                    // and IV explicitly.
                    encrypt = AESUtils.encrypt(GsonUtils.toJson(params), AESUtils.aes_key, AESUtils.ivParameter);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                BaseRequest paramsEncrypt = new BaseRequest();
                // The plain parameters never go into the body; it carries only BaseRequest's JSON
                // with the encrypted string set through setAesRequest.
                paramsEncrypt.setAesRequest(encrypt);

                //以加密后的数据构造请求体
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtils.toJson(paramsEncrypt));
                // Work runs on the IO scheduler and results come back on the main thread, so
                // callbacks can touch views. bindToLifecycle ends the stream with the activity.
                RetrofitUtils.getApiUrl().updatePassword(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle())
                        .subscribe(new BaseObserver<UpadatepwData>() {

                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                                UpdatepasswordActivity.this.disposable = d;
                            }

                            @Override
                            public void onSuccess(UpadatepwData upadatepwData) {
                                if (MProgressDialog.isShowing()) {
                                    MProgressDialog.dismissProgress();
                                }
                                // Needs a non-null reply with code 200. Any other code shows the
                                // failure toast and leaves the screen open for another try.
                                if (upadatepwData != null && upadatepwData.code == 200) {
                                    ToastUtils.showLong("修改密码成功！");
                                    AppManager.getAppManager().finishActivity();
                                } else {
                                    ToastUtils.showLong("修改密码失败！");
                                }
                            }

                            @Override
                            public void onFailing(UpadatepwData upadatepwData) {
                                if (MProgressDialog.isShowing()) {
                                    MProgressDialog.dismissProgress();
                                }
                                // The dialog is dismissed before the base failure handling runs.
                                super.onFailing(upadatepwData);
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (MProgressDialog.isShowing()) {
                                    MProgressDialog.dismissProgress();
                                }
                                // Same order as onFailing: dismiss first, then the base error
                                // handling.
                                super.onError(e);
                            }
                        });
                break;

        }
    }
}
