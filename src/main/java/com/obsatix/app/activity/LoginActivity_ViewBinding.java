/*
 * Connects LoginActivity's layout to its view fields and sends the clicks of six of those views to
 * the activity's onViewClicked, which receives the clicked view and so must tell them apart by id.
 * The constructor runs once the activity's content view is set. unbind then clears the fields and
 * detaches the listeners, and may run only once per binding.
 */
package com.obsatix.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lai.library.ButtonStyle;
import com.obsatix.app.R;
import com.xw.repo.XEditText;

/**
 * Holds the activity until unbind, and each clickable view so that unbind can detach the listener
 * set on it.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View ivDismissView;
  private View tvYzmView;
  private View tvSwitchView;
  private View bsLoginView;
  private View tvRegistView;
  private View llLoginWxView;

  /**
   * Searches the window's decor view, so the whole layout is reachable. Called before the content
   * view is set, it would find none of the ids and throw.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming this description when the id is absent from source, so a
    // layout change that drops the view fails at bind time rather than later through a null field.
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "field 'ivDismiss' and method 'onViewClicked'");
    // Same view object, checked against ImageView; a different widget type throws here.
    target.ivDismiss = Utils.castView(view, R.id.iv_dismiss, "field 'ivDismiss'", ImageView.class);
    // Kept only for unbind, which still needs the view to remove its listener after the activity's
    // field is cleared.
    ivDismissView = view;
    // ButterKnife's debouncing listener ignores a click while another debounced click from the
    // same frame is still being handled, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views with no click handler are bound straight to their type and need no kept reference.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", XEditText.class);
    target.llPw = Utils.findRequiredViewAsType(source, R.id.ll_pw, "field 'llPw'", LinearLayout.class);
    target.etPw = Utils.findRequiredViewAsType(source, R.id.et_pw, "field 'etPw'", XEditText.class);
    target.llYzm = Utils.findRequiredViewAsType(source, R.id.ll_yzm, "field 'llYzm'", LinearLayout.class);
    target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etYzm'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_yzm, "field 'tvYzm' and method 'onViewClicked'");
    target.tvYzm = Utils.castView(view, R.id.tv_yzm, "field 'tvYzm'", TextView.class);
    tvYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch' and method 'onViewClicked'");
    target.tvSwitch = Utils.castView(view, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    tvSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bs_login, "field 'bsLogin' and method 'onViewClicked'");
    target.bsLogin = Utils.castView(view, R.id.bs_login, "field 'bsLogin'", ButtonStyle.class);
    bsLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist, "field 'tvRegist' and method 'onViewClicked'");
    target.tvRegist = Utils.castView(view, R.id.tv_regist, "field 'tvRegist'", TextView.class);
    tvRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_wx, "field 'llLoginWx' and method 'onViewClicked'");
    target.llLoginWx = Utils.castView(view, R.id.ll_login_wx, "field 'llLoginWx'", LinearLayout.class);
    llLoginWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDismiss = null;
    target.tvTitle = null;
    target.etPhone = null;
    target.llPw = null;
    target.etPw = null;
    target.llYzm = null;
    target.etYzm = null;
    target.tvYzm = null;
    target.tvSwitch = null;
    target.bsLogin = null;
    target.tvRegist = null;
    target.llLoginWx = null;

    // The listeners capture target, so they are removed to stop the views holding on to the
    // activity after unbind.
    ivDismissView.setOnClickListener(null);
    ivDismissView = null;
    tvYzmView.setOnClickListener(null);
    tvYzmView = null;
    tvSwitchView.setOnClickListener(null);
    tvSwitchView = null;
    bsLoginView.setOnClickListener(null);
    bsLoginView = null;
    tvRegistView.setOnClickListener(null);
    tvRegistView = null;
    llLoginWxView.setOnClickListener(null);
    llLoginWxView = null;
  }
}
