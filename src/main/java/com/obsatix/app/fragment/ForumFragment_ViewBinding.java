/*
 * Connects ForumFragment's annotated fields and click handler to views in the inflated layout. The
 * constructor finds each required view, checks its type, stores it in the fragment and, for the
 * keyword and search views, installs a click listener that forwards to onViewClicked. unbind
 * clears the fragment fields, removes those two listeners and drops every reference, and can run
 * only once.
 */
package com.obsatix.app.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obsatix.app.R;

public class ForumFragment_ViewBinding implements Unbinder {
  private ForumFragment target;

  /**
   * Kept along with tvSearchView so unbind can remove the click listeners it installs.
   */
  private View etKeywordView;

  private View tvSearchView;

  @UiThread
  public ForumFragment_ViewBinding(final ForumFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_keyword, "field 'etKeyword' and method 'onViewClicked'");
    target.etKeyword = Utils.castView(view, R.id.et_keyword, "field 'etKeyword'", TextView.class);
    etKeywordView = view;
    // The debouncing listener ignores extra clicks arriving before the previous one has been
    // handled, so a rapid double tap does not open the page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumFragment target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeyword = null;
    target.tvSearch = null;
    target.tabLayout = null;
    target.flContent = null;

    // Removing the listeners releases the anonymous classes that still reference the fragment.
    etKeywordView.setOnClickListener(null);
    etKeywordView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
