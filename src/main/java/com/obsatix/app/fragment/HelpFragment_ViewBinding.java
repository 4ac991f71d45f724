/*
 * Binds views of a layout into the fields of a HelpFragment and clears them again. The constructor
 * looks up eleven views by id inside the given root view and assigns each one, checked against its
 * expected type, to the matching field. unbind nulls those same fields and drops the stored
 * fragment, so it can run only once.
 */
package com.obsatix.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsatix.app.R;

import wendu.dsbridge.DWebView;

public class HelpFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it is set to null by unbind, which is what makes a second
   * unbind fail.
   */
  private HelpFragment target;

  public HelpFragment_ViewBinding(HelpFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing from source or the
    // view has another type, so the layout must contain all eleven views.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlClssstable = Utils.findRequiredViewAsType(source, R.id.rl_clssstable, "field 'rlClssstable'", RelativeLayout.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.rlTongji = Utils.findRequiredViewAsType(source, R.id.rl_tongji, "field 'rlTongji'", RelativeLayout.class);
    target.llTitlebar = Utils.findRequiredViewAsType(source, R.id.ll_titlebar, "field 'llTitlebar'", LinearLayout.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", DWebView.class);
    target.btnCopy = Utils.findRequiredViewAsType(source, R.id.btn_copy, "field 'btnCopy'", ImageView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", ImageView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The view with id fragment is stored as a LinearLayout; the class passed here, not the field
    // name, decides the type that is checked.
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'mFrameLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HelpFragment target = this.target;
    // A second call throws here instead of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.rlClssstable = null;
    target.tvMenu = null;
    target.rlTongji = null;
    target.llTitlebar = null;
    target.wv = null;
    target.btnCopy = null;
    target.btnShare = null;
    target.llBottom = null;
    target.mFrameLayout = null;
  }
}
