/*
 * Looks up each view BindActivity declares by id within a source view, writes it into the
 * activity's field, and attaches click listeners that forward to onViewClicked. Views with a
 * listener are also kept in fields here, so unbind can detach the listeners and drop every
 * reference. The constructor must run after the activity's layout is set, because every lookup is
 * required to succeed. unbind may run only once.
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

public class BindActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which makes a second unbind call throw.
   */
  private BindActivity target;

  /**
   * Kept only so unbind can remove the listener attached to this view.
   */
  private View ivDismissView;

  private View tvYzmView;

  private View bsLoginView;

  private View tvYstkView;

  private View tvYhxyView;

  private View llLoginPwView;

  private View llLoginWxView;

  public BindActivity_ViewBinding(BindActivity target) {
    // Without an explicit source, lookups search the window's decor view, the root that holds the
    // content set from the layout.
    this(target, target.getWindow().getDecorView());
  }

  public BindActivity_ViewBinding(final BindActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method when the id is
    // missing from the layout, so a layout without iv_dismiss stops binding here.
    view = Utils.findRequiredView(source, R.id.iv_dismiss, "field 'ivDismiss' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and throws with the field description
    // otherwise.
    target.ivDismiss = Utils.castView(view, R.id.iv_dismiss, "field 'ivDismiss'", ImageView.class);
    ivDismissView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the one
    // already accepted. This guard is shared by all such listeners, so a quick double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Edit fields get no listener, so findRequiredViewAsType finds and casts them in one step, and
    // nothing is kept for unbind.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", XEditText.class);
    target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etYzm'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_yzm, "field 'tvYzm' and method 'onViewClicked'");
    target.tvYzm = Utils.castView(view, R.id.tv_yzm, "field 'tvYzm'", TextView.class);
    tvYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMmFirst = Utils.findRequiredViewAsType(source, R.id.et_mm_first, "field 'etMmFirst'", XEditText.class);
    target.etMmSecond = Utils.findRequiredViewAsType(source, R.id.et_mm_second, "field 'etMmSecond'", XEditText.class);
    target.etTgm = Utils.findRequiredViewAsType(source, R.id.et_tgm, "field 'etTgm'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.bs_login, "field 'bsLogin' and method 'onViewClicked'");
    target.bsLogin = Utils.castView(view, R.id.bs_login, "field 'bsLogin'", ButtonStyle.class);
    bsLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ystk, "field 'tvYstk' and method 'onViewClicked'");
    target.tvYstk = Utils.castView(view, R.id.tv_ystk, "field 'tvYstk'", TextView.class);
    tvYstkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yhxy, "field 'tvYhxy' and method 'onViewClicked'");
    target.tvYhxy = Utils.castView(view, R.id.tv_yhxy, "field 'tvYhxy'", TextView.class);
    tvYhxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The two login rows get the same forwarding listener as the other clickable views.
    view = Utils.findRequiredView(source, R.id.ll_login_pw, "field 'llLoginPw' and method 'onViewClicked'");
    target.llLoginPw = Utils.castView(view, R.id.ll_login_pw, "field 'llLoginPw'", LinearLayout.class);
    llLoginPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_wx, "field 'llLoginWx' and method 'onViewClicked'");
    target.llLoginWx = Utils.castView(view, R.id.ll_login_wx, "field 'llLoginWx'", LinearLayout.class);
    llLoginWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindActivity target = this.target;
    // Reading target into a local and nulling the field first makes a repeated unbind fail fast
    // instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields releases its hold on the view tree.
    target.ivDismiss = null;
    target.etPhone = null;
    target.etYzm = null;
    target.tvYzm = null;
    target.etMmFirst = null;
    target.etMmSecond = null;
    target.etTgm = null;
    target.bsLogin = null;
    target.tvYstk = null;
    target.tvYhxy = null;
    target.tvTitle = null;
    target.llLoginPw = null;
    target.llLoginWx = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    ivDismissView.setOnClickListener(null);
    ivDismissView = null;
    tvYzmView.setOnClickListener(null);
    tvYzmView = null;
    bsLoginView.setOnClickListener(null);
    bsLoginView = null;
    tvYstkView.setOnClickListener(null);
    tvYstkView = null;
    tvYhxyView.setOnClickListener(null);
    tvYhxyView = null;
    llLoginPwView.setOnClickListener(null);
    llLoginPwView = null;
    llLoginWxView.setOnClickListener(null);
    llLoginWxView = null;
  }
}
