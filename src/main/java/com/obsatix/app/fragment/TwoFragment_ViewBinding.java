/*
 * Binds TwoFragment's list and refresh-layout fields to views found by id under the given root
 * view, and clears them again on unbind.
 */
package com.obsatix.app.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obsatix.app.R;

public class TwoFragment_ViewBinding implements Unbinder {
    private TwoFragment target;

    public TwoFragment_ViewBinding(TwoFragment target, View source) {
        this.target = target;

        // Each lookup is required, and the quoted field name is used in the error when the view is
        // missing or is of another type.
        target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvRecyclerView, "field 'rvRecyclerView'", RecyclerView.class);
        target.srl_control = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srl_control'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        TwoFragment target = this.target;
        // unbind works once: a second call throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvRecyclerView = null;
        target.srl_control = null;
    }
}
