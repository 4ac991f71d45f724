/*
 * Handles WeChat SDK callbacks: onCreate passes the launching intent to the shared API from
 * MyApplication, which dispatches to onReq or onResp, and the activity then finishes. A successful
 * auth response stores its code in the static field, posts it inside a WxloginData on the default
 * EventBus, and saves it under "BASERESP_CODE" in MyApplication.spUtils.
 */
package com.obsatix.app.wxapi;

import android.os.Bundle;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.obsatix.app.R;
import com.obsatix.app.application.MyApplication;
import com.obsatix.app.base.BaseActivity;
import com.obsatix.app.bean.WxloginData;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信启动Activity
 */

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {


    private WxloginData wxloginData;
    /**
     * Static, so the last successful code stays readable after this activity is gone.
     */
    public static String code;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getApi().handleIntent(getIntent(), this);
        finish();
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int initLayout() {
        return R.layout.video_prview;
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
        finish();

    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED: // 授权出错
                Toast.makeText(this, "授权出错", Toast.LENGTH_SHORT).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL: // 取消登录
                Toast.makeText(this, "取消登录", Toast.LENGTH_SHORT).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK: // 授权成功
                LogUtils.iTag("result", resp.transaction);
                // The cast assumes every ERR_OK response here is a SendAuth.Resp; any other
                // response type with ERR_OK would throw ClassCastException.
                code = ((SendAuth.Resp) resp).code;
                wxloginData = new WxloginData();
                wxloginData.code = code;
                // Subscribers to WxloginData receive the same code that is persisted next.
                EventBus.getDefault().post(wxloginData);
                MyApplication.spUtils.put("BASERESP_CODE", code);
                finish();
                break;
            default:
                finish();
                break;
        }
    }
}
