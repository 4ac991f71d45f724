/*
 * Fills OneFragment's three view fields from the inflated layout when the binding is constructed,
 * and nulls them again in unbind.
 */
package com.obsatix.app.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obsatix.app.R;

public class OneFragment_ViewBinding implements Unbinder {
  private OneFragment target;

  public OneFragment_ViewBinding(OneFragment target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and to have the given type; the quoted field name is
    // used in the error message if it does not.
    target.rvRecyclerView001 = Utils.findRequiredViewAsType(source, R.id.rvRecyclerView001, "field 'rvRecyclerView001'", RecyclerView.class);
    target.rvRecyclerView002 = Utils.findRequiredViewAsType(source, R.id.rvRecyclerView002, "field 'rvRecyclerView002'", RecyclerView.class);
    target.srlControl = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srlControl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OneFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears target before the fields, so the binding itself no longer holds on to the fragment.
    this.target = null;

    target.rvRecyclerView001 = null;
    target.rvRecyclerView002 = null;
    target.srlControl = null;
  }
}
