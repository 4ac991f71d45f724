/*
 * Connects ThreeFragment's list and refresh layout to the views of its inflated layout and clears
 * them again. The constructor finds both views by id with findRequiredViewAsType, which requires
 * each one to be present with the given type. unbind sets both fields to null and can run only
 * once, because a second call throws IllegalStateException.
 */
package com.obsatix.app.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obsatix.app.R;

public class ThreeFragment_ViewBinding implements Unbinder {
  private ThreeFragment target;

  public ThreeFragment_ViewBinding(ThreeFragment target, View source) {
    this.target = target;

    target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvRecyclerView, "field 'rvRecyclerView'", RecyclerView.class);
    target.srlControl = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srlControl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ThreeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecyclerView = null;
    target.srlControl = null;
  }
}
