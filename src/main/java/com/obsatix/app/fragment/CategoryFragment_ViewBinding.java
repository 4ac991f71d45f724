/*
 * Connects CategoryFragment's annotated fields to views in the inflated layout. The constructor
 * looks up each required id in the source view, checks its type and assigns it to the fragment;
 * unbind then clears the same fields. A view that is missing or of the wrong type makes the
 * constructor throw, so the layout must contain every bound id.
 */
package com.obsatix.app.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obsatix.app.R;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  @UiThread
  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    // The target is kept so unbind can clear the same fields later.
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlClssstable = Utils.findRequiredViewAsType(source, R.id.rl_clssstable, "field 'rlClssstable'", RelativeLayout.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.rlTongji = Utils.findRequiredViewAsType(source, R.id.rl_tongji, "field 'rlTongji'", RelativeLayout.class);
    target.llTitlebar = Utils.findRequiredViewAsType(source, R.id.ll_titlebar, "field 'llTitlebar'", LinearLayout.class);
    target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvRecyclerView, "field 'rvRecyclerView'", RecyclerView.class);
    target.srlControl = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srlControl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment target = this.target;
    // unbind may only run once; a second call throws because the target reference is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's reference is cleared before the fields, so the binding stops holding the
    // fragment.
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.rlClssstable = null;
    target.tvMenu = null;
    target.rlTongji = null;
    target.llTitlebar = null;
    target.rvRecyclerView = null;
    target.srlControl = null;
  }
}
