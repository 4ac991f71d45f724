/*
 * Connects TestH5Activity's annotated fields to views in its layout, with rl_back as the only
 * clickable view. The constructor finds each required view by id, casts it, and wires the back
 * view's click to onViewClicked. unbind clears all fields and the one listener, and can only run
 * once. The one-argument constructor uses the window's decor view as the root.
 */
package com.obsatix.app.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obsatix.app.R;

public class TestH5Activity_ViewBinding implements Unbinder {
  private TestH5Activity target;

  /**
   * Kept so unbind can remove the click listener after the target's fields are cleared.
   */
  private View rlBackView;

  public TestH5Activity_ViewBinding(TestH5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestH5Activity_ViewBinding(final TestH5Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // A second click that comes before the first is handled is ignored, and the no-argument
    // handler is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    // These views are required but not clickable. A missing id throws with the field name in the
    // message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlClssstable = Utils.findRequiredViewAsType(source, R.id.rl_clssstable, "field 'rlClssstable'", RelativeLayout.class);
    target.tvMenu = Utils.findRequiredViewAsType(source, R.id.tv_menu, "field 'tvMenu'", TextView.class);
    target.rlTongji = Utils.findRequiredViewAsType(source, R.id.rl_tongji, "field 'rlTongji'", RelativeLayout.class);
    target.llTitlebar = Utils.findRequiredViewAsType(source, R.id.ll_titlebar, "field 'llTitlebar'", LinearLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TestH5Activity target = this.target;
    // Calling unbind again throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.rlClssstable = null;
    target.tvMenu = null;
    target.rlTongji = null;
    target.llTitlebar = null;
    target.container = null;

    // The listener is removed so the back view stops calling into the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
