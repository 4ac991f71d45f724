/*
 * Connects MainActivity's views and tab clicks. The constructor looks up the frame and the four
 * tab views under source, stores them in the activity's fields and gives each tab a listener that
 * calls onViewClicked. unbind reverses this in the opposite direction. It first nulls the
 * activity's fields, then takes the listeners off the views it kept in its own fields. Binding has
 * to come before the activity touches those fields, and unbind can run only once.
 */
package com.obsatix.app;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * This is non-null between construction and the first unbind, and it serves as the flag unbind
   * checks.
   */
  private MainActivity target;

  /**
   * These keep the clicked views so unbind can still reach them after the activity's fields are
   * nulled.
   */
  private View tvTabHomeView;
  private View tvTabForumView;
  private View tvTabHelpView;
  private View tvTabMineView;

  public MainActivity_ViewBinding(MainActivity target) {
    // With no source given, the whole window is searched, starting at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // If the layout lacks the id, the findRequired lookups throw, and the quoted text names the
    // field in the message. A layout missing any of the five ids therefore fails here, at binding
    // time.
    target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tab_home, "field 'tvTabHome' and method 'onViewClicked'");
    target.tvTabHome = Utils.castView(view, R.id.tv_tab_home, "field 'tvTabHome'", TextView.class);
    tvTabHomeView = view;
    // The debouncing listener drops clicks that come in quick succession. Each listener passes the
    // clicked view, and onViewClicked switches on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_forum, "field 'tvTabForum' and method 'onViewClicked'");
    target.tvTabForum = Utils.castView(view, R.id.tv_tab_forum, "field 'tvTabForum'", TextView.class);
    tvTabForumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_help, "field 'tvTabHelp' and method 'onViewClicked'");
    target.tvTabHelp = Utils.castView(view, R.id.tv_tab_help, "field 'tvTabHelp'", TextView.class);
    tvTabHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tab_mine, "field 'tvTabMine' and method 'onViewClicked'");
    target.tvTabMine = Utils.castView(view, R.id.tv_tab_mine, "field 'tvTabMine'", TextView.class);
    tvTabMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target null and throws here, before it would dereference the view
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flMain = null;
    target.tvTabHome = null;
    target.tvTabForum = null;
    target.tvTabHelp = null;
    target.tvTabMine = null;

    // The anonymous listeners capture target, so they are removed to stop the views from keeping
    // the activity reachable.
    tvTabHomeView.setOnClickListener(null);
    tvTabHomeView = null;
    tvTabForumView.setOnClickListener(null);
    tvTabForumView = null;
    tvTabHelpView.setOnClickListener(null);
    tvTabHelpView = null;
    tvTabMineView.setOnClickListener(null);
    tvTabMineView = null;
  }
}
