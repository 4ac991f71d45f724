/*
 * Connects MainFragment's layout to its fields and its click handler, and undoes that on unbind.
 * The constructor assigns twelve views by id; six of them also get a click listener that forwards
 * to target.onViewClicked. Those six are kept in their own fields so unbind can remove the
 * listeners. unbind nulls the fragment's fields before clearing the listeners, and a second call
 * throws because target is already null.
 */
package com.obsatix.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obsatix.app.R;
import com.youth.banner.Banner;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes any later unbind call throw.
   */
  private MainFragment target;

  /**
   * Views that carry a click listener, held here so unbind can detach it; the fragment's own
   * fields are nulled separately.
   */
  private View ivSearchView;

  private View ivMessageView;

  private View tvMoreTopView;

  private View tvMoreMiddleView;

  private View tvMoreBottomView;

  private View ivBottomView;

  /**
   * target is final because each anonymous click listener captures it.
   */
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    target.bannerTop = Utils.findRequiredViewAsType(source, R.id.banner_top, "field 'bannerTop'", Banner.class);
    // The plain view found here receives the listener, and castView checks its type for the field;
    // both steps fail with the quoted description if the id is missing or the type differs.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    // DebouncingOnClickListener damps rapid repeated clicks before forwarding to onViewClicked,
    // which tells the six views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvRecyclerViewDiy = Utils.findRequiredViewAsType(source, R.id.rvRecyclerView_diy, "field 'rvRecyclerViewDiy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_top, "field 'tvMoreTop' and method 'onViewClicked'");
    target.tvMoreTop = Utils.castView(view, R.id.tv_more_top, "field 'tvMoreTop'", TextView.class);
    tvMoreTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bannerBootom = Utils.findRequiredViewAsType(source, R.id.banner_bootom, "field 'bannerBootom'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv_more_middle, "field 'tvMoreMiddle' and method 'onViewClicked'");
    target.tvMoreMiddle = Utils.castView(view, R.id.tv_more_middle, "field 'tvMoreMiddle'", TextView.class);
    tvMoreMiddleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewTwo = Utils.findRequiredViewAsType(source, R.id.recycler_view_two, "field 'recyclerViewTwo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_bottom, "field 'tvMoreBottom' and method 'onViewClicked'");
    target.tvMoreBottom = Utils.castView(view, R.id.tv_more_bottom, "field 'tvMoreBottom'", TextView.class);
    tvMoreBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewThree = Utils.findRequiredViewAsType(source, R.id.recycler_view_three, "field 'recyclerViewThree'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_bottom, "field 'ivBottom' and method 'onViewClicked'");
    target.ivBottom = Utils.castView(view, R.id.iv_bottom, "field 'ivBottom'", ImageView.class);
    ivBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout is bound last; it is not clickable, so only the field is set.
    target.srlControl = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srlControl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // Checked before anything is cleared, so a repeated call changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerTop = null;
    target.ivSearch = null;
    target.ivMessage = null;
    target.rvRecyclerViewDiy = null;
    target.tvMoreTop = null;
    target.bannerBootom = null;
    target.tvMoreMiddle = null;
    target.recyclerViewTwo = null;
    target.tvMoreBottom = null;
    target.recyclerViewThree = null;
    target.ivBottom = null;
    target.srlControl = null;

    // Clearing the listeners stops the views from holding the anonymous listeners, which reference
    // the fragment through target.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    tvMoreTopView.setOnClickListener(null);
    tvMoreTopView = null;
    tvMoreMiddleView.setOnClickListener(null);
    tvMoreMiddleView = null;
    tvMoreBottomView.setOnClickListener(null);
    tvMoreBottomView = null;
    ivBottomView.setOnClickListener(null);
    ivBottomView = null;
  }
}
