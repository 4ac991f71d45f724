/*
 * Copies the string intent extras openid, unionid, nickname and headimgurl into the public fields
 * of the same names on a BindActivity target.
 */
package com.obsatix.app.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BindActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is not a BindActivity, and an absent extra
    // leaves its field null.
    BindActivity substitute = (BindActivity)target;
    substitute.openid = substitute.getIntent().getStringExtra("openid");
    substitute.unionid = substitute.getIntent().getStringExtra("unionid");
    substitute.nickname = substitute.getIntent().getStringExtra("nickname");
    substitute.headimgurl = substitute.getIntent().getStringExtra("headimgurl");
  }
}
