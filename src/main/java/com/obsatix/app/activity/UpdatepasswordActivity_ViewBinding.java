/*
 * Connects UpdatepasswordActivity's view fields to views found under a root view, and sends clicks
 * on the back area and the save button to onViewClicked with the clicked view. The constructor
 * does every lookup. unbind undoes them once, clearing the fields and both click listeners.
 */
package com.obsatix.app.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lai.library.ButtonStyle;
import com.obsatix.app.R;
import com.xw.repo.XEditText;

public class UpdatepasswordActivity_ViewBinding implements Unbinder {
  private UpdatepasswordActivity target;

  private View rlBackView;

  private View bsSaveView;

  @UiThread
  public UpdatepasswordActivity_ViewBinding(UpdatepasswordActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatepasswordActivity_ViewBinding(final UpdatepasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names both the field and the
    // click method that needed it.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and type-checked in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlClssstable = Utils.findRequiredViewAsType(source, R.id.rl_clssstable, "field 'rlClssstable'", RelativeLayout.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.rlTongji = Utils.findRequiredViewAsType(source, R.id.rl_tongji, "field 'rlTongji'", RelativeLayout.class);
    target.etOriPw = Utils.findRequiredViewAsType(source, R.id.et_ori_pw, "field 'etOriPw'", XEditText.class);
    target.etNewPw = Utils.findRequiredViewAsType(source, R.id.et_new_pw, "field 'etNewPw'", XEditText.class);
    target.etConfirmPw = Utils.findRequiredViewAsType(source, R.id.et_confirm_pw, "field 'etConfirmPw'", XEditText.class);
    target.rlSave = Utils.findRequiredViewAsType(source, R.id.rl_save, "field 'rlSave'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bs_save, "field 'bsSave' and method 'onViewClicked'");
    target.bsSave = Utils.castView(view, R.id.bs_save, "field 'bsSave'", ButtonStyle.class);
    bsSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatepasswordActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as used before the fields are nulled.
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.rlClssstable = null;
    target.tvMenu = null;
    target.rlTongji = null;
    target.etOriPw = null;
    target.etNewPw = null;
    target.etConfirmPw = null;
    target.rlSave = null;
    target.bsSave = null;

    // Removing the listeners stops the views from keeping references to the activity through them.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    bsSaveView.setOnClickListener(null);
    bsSaveView = null;
  }
}
