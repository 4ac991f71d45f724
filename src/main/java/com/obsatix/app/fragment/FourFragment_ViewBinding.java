package com.obsatix.app.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obsatix.app.R;

import wendu.dsbridge.DWebView;

/**
 * Binds FourFragment's web view to its field as soon as it is constructed. A missing view or a
 * view of the wrong type throws at once.
 */
public class FourFragment_ViewBinding implements Unbinder {
  private FourFragment target;

  public FourFragment_ViewBinding(FourFragment target, View source) {
    this.target = target;

    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", DWebView.class);
  }

  @Override
  public void unbind() {
    FourFragment target = this.target;
    // A second unbind call fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv = null;
  }
}
