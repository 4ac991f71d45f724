/*
 * Connects a MineFragment to the views of its inflated layout and later releases them. The
 * constructor looks up 42 views under the given source view, stores each in a field of the
 * fragment, and gives 34 of them a debounced click listener that forwards to the fragment's single
 * onViewClicked method. The binding keeps its own reference to each clickable view so that unbind
 * can later detach those listeners. The constructor must run once, after the layout exists, and
 * unbind must run at most once after it; a second unbind throws.
 */
package com.obsatix.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obsatix.app.R;

/**
 * Holds the fragment and the clickable views between construction and unbind. Meeting the Unbinder
 * contract lets the owner release everything through one call without knowing which views were
 * bound.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared at the start of unbind; a null value here is how unbind
     * detects that it has already run.
     */
    private MineFragment target;

    /**
     * One field per clickable view, filled in the constructor and detached and nulled in unbind.
     * The 8 display-only views have no field here because no listener needs removing from them.
     */
    private View view7f0900d9;
    private View view7f0900fb;
    private View view7f0901d6;
    private View view7f0900f8;
    private View view7f0901e0;
    private View view7f0901f8;
    private View view7f0901dd;
    private View view7f0901fa;
    private View view7f0901e2;
    private View view7f0901f9;
    private View view7f0901e1;
    private View view7f0901f7;
    private View view7f0901ab;
    private View view7f0901e3;
    private View view7f0901dc;
    private View view7f0901de;
    private View view7f0901e4;
    private View view7f0901df;
    private View view7f0901c9;
    private View view7f0901d7;
    private View view7f0901b6;
    private View view7f0901d2;
    private View view7f0900fc;
    private View view7f0900eb;
    private View view7f0900ef;
    private View view7f0900e7;
    private View view7f0900e6;
    private View view7f0900f4;
    private View view7f0900f7;
    private View view7f0900d0;
    private View view7f0900d1;
    private View view7f0900d2;
    private View view7f0901af;
    private View view7f0900ee;

    /**
     * Resolves every view from source in a fixed order. Any lookup that fails throws at that
     * point, so the fields and listeners set before it stay in place while the constructor never
     * returns. Every listener captures the final target parameter, so the fragment stays reachable
     * from its views until unbind removes the listeners.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // Reused for every clickable view. It only carries the view from the lookup to the cast,
        // the stored field and the listener within one block.
        View view;
        // findRequiredView throws an IllegalStateException when no view with this id exists under
        // source. The quoted text names the field and method only for that error message, so it
        // has no effect when the lookup succeeds.
        view = Utils.findRequiredView(source, R.id.iv_user, "field 'ivUser' and method 'onViewClicked'");
        // castView throws when the found view is not an ImageView or a subclass of it. Changing
        // the widget type in the layout therefore needs a matching change to the field type in the
        // fragment.
        target.ivUser = Utils.castView(view, R.id.iv_user, "field 'ivUser'", ImageView.class);
        // Kept here as well as in the fragment, because unbind nulls the fragment's field before
        // it removes the listener through this reference.
        view7f0900d9 = view;
        // A DebouncingOnClickListener passes a click on to doClick only when no other debounced
        // click is still pending. A quick double tap on one view, or taps on two of these views in
        // a row, therefore reaches the fragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Each of the 34 listeners calls this same method with the clicked view. The
                // fragment has to tell the callers apart from the view it receives, so adding a
                // clickable view here also needs a matching case there.
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType combines the lookup and the cast in one call. The view is only
        // assigned and gets no listener, which is why no binding field holds it.
        target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", LinearLayout.class);
        // Display-only, like llOne above: it is assigned to the fragment with no click handling.
        target.tvLeavel = Utils.findRequiredViewAsType(source, R.id.tv_leavel, "field 'tvLeavel'", TextView.class);
        target.tvYrz = Utils.findRequiredViewAsType(source, R.id.tv_yrz, "field 'tvYrz'", TextView.class);
        // Same pattern as ivUser: find, cast to the declared type, keep a reference for unbind,
        // then attach the forwarding listener.
        view = Utils.findRequiredView(source, R.id.ll_two, "field 'llTwo' and method 'onViewClicked'");
        target.llTwo = Utils.castView(view, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
        view7f0900fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wykd, "field 'tvWykd' and method 'onViewClicked'");
        target.tvWykd = Utils.castView(view, R.id.tv_wykd, "field 'tvWykd'", TextView.class);
        view7f0901d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_three, "field 'llThree' and method 'onViewClicked'");
        target.llThree = Utils.castView(view, R.id.ll_three, "field 'llThree'", LinearLayout.class);
        view7f0900f8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The txt-prefixed views are TextViews, but a click on any of them still goes to the
        // shared onViewClicked handler.
        view = Utils.findRequiredView(source, R.id.txt_spsc, "field 'txtSpsc' and method 'onViewClicked'");
        target.txtSpsc = Utils.castView(view, R.id.txt_spsc, "field 'txtSpsc'", TextView.class);
        view7f0901e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The yu-named views are LinearLayouts. A click anywhere inside one that a child does not
        // consume reaches this listener.
        view = Utils.findRequiredView(source, R.id.yu_one, "field 'yuOne' and method 'onViewClicked'");
        target.yuOne = Utils.castView(view, R.id.yu_one, "field 'yuOne'", LinearLayout.class);
        view7f0901f8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_dpgz, "field 'txtDpgz' and method 'onViewClicked'");
        target.txtDpgz = Utils.castView(view, R.id.txt_dpgz, "field 'txtDpgz'", TextView.class);
        view7f0901dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.yu_two, "field 'yuTwo' and method 'onViewClicked'");
        target.yuTwo = Utils.castView(view, R.id.yu_two, "field 'yuTwo'", LinearLayout.class);
        view7f0901fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_wdzj, "field 'txtWdzj' and method 'onViewClicked'");
        target.txtWdzj = Utils.castView(view, R.id.txt_wdzj, "field 'txtWdzj'", TextView.class);
        view7f0901e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.yu_three, "field 'yuThree' and method 'onViewClicked'");
        target.yuThree = Utils.castView(view, R.id.yu_three, "field 'yuThree'", LinearLayout.class);
        view7f0901f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_wdxx, "field 'txtWdxx' and method 'onViewClicked'");
        target.txtWdxx = Utils.castView(view, R.id.txt_wdxx, "field 'txtWdxx'", TextView.class);
        view7f0901e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.yu_four, "field 'yuFour' and method 'onViewClicked'");
        target.yuFour = Utils.castView(view, R.id.yu_four, "field 'yuFour'", LinearLayout.class);
        view7f0901f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvAll goes to the same handler as every other clickable view. No separate method exists
        // for it.
        view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
        target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
        view7f0901ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_yjz, "field 'txtYjz' and method 'onViewClicked'");
        target.txtYjz = Utils.castView(view, R.id.txt_yjz, "field 'txtYjz'", TextView.class);
        view7f0901e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // txtDfk, txtDsh, txtYwc and txtSh below follow the same steps. Only the id, the field and
        // the stored reference differ between them.
        view = Utils.findRequiredView(source, R.id.txt_dfk, "field 'txtDfk' and method 'onViewClicked'");
        target.txtDfk = Utils.castView(view, R.id.txt_dfk, "field 'txtDfk'", TextView.class);
        view7f0901dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_dsh, "field 'txtDsh' and method 'onViewClicked'");
        target.txtDsh = Utils.castView(view, R.id.txt_dsh, "field 'txtDsh'", TextView.class);
        view7f0901de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_ywc, "field 'txtYwc' and method 'onViewClicked'");
        target.txtYwc = Utils.castView(view, R.id.txt_ywc, "field 'txtYwc'", TextView.class);
        view7f0901e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_sh, "field 'txtSh' and method 'onViewClicked'");
        target.txtSh = Utils.castView(view, R.id.txt_sh, "field 'txtSh'", TextView.class);
        view7f0901df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qb, "field 'tvQb' and method 'onViewClicked'");
        target.tvQb = Utils.castView(view, R.id.tv_qb, "field 'tvQb'", TextView.class);
        view7f0901c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yhq, "field 'tvYhq' and method 'onViewClicked'");
        target.tvYhq = Utils.castView(view, R.id.tv_yhq, "field 'tvYhq'", TextView.class);
        view7f0901d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_username is display-only and keeps its snake_case name as written. Renaming it
        // requires changing this line, the matching line in unbind and the fragment's field
        // together.
        target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
        // Lookups resume here after the display-only view. Each keeps its place in this order,
        // which decides which missing view is reported first when several are absent.
        view = Utils.findRequiredView(source, R.id.tv_jc, "field 'tvJc' and method 'onViewClicked'");
        target.tvJc = Utils.castView(view, R.id.tv_jc, "field 'tvJc'", TextView.class);
        view7f0901b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tq, "field 'tvTq' and method 'onViewClicked'");
        target.tvTq = Utils.castView(view, R.id.tv_tq, "field 'tvTq'", TextView.class);
        view7f0901d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The ll-prefixed rows from llZy to llSz are LinearLayouts, each handled the same way as
        // the text buttons.
        view = Utils.findRequiredView(source, R.id.ll_zy, "field 'llZy' and method 'onViewClicked'");
        target.llZy = Utils.castView(view, R.id.ll_zy, "field 'llZy'", LinearLayout.class);
        view7f0900fc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_hz, "field 'llHz' and method 'onViewClicked'");
        target.llHz = Utils.castView(view, R.id.ll_hz, "field 'llHz'", LinearLayout.class);
        view7f0900eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_kf, "field 'llKf' and method 'onViewClicked'");
        target.llKf = Utils.castView(view, R.id.ll_kf, "field 'llKf'", LinearLayout.class);
        view7f0900ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bzzx, "field 'llBzzx' and method 'onViewClicked'");
        target.llBzzx = Utils.castView(view, R.id.ll_bzzx, "field 'llBzzx'", LinearLayout.class);
        view7f0900e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bz, "field 'llBz' and method 'onViewClicked'");
        target.llBz = Utils.castView(view, R.id.ll_bz, "field 'llBz'", LinearLayout.class);
        view7f0900e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pj, "field 'llPj' and method 'onViewClicked'");
        target.llPj = Utils.castView(view, R.id.ll_pj, "field 'llPj'", LinearLayout.class);
        view7f0900f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sz, "field 'llSz' and method 'onViewClicked'");
        target.llSz = Utils.castView(view, R.id.ll_sz, "field 'llSz'", LinearLayout.class);
        view7f0900f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The three ivLeavel images each get their own reference and listener, yet all three reach
        // the one handler. Only the view passed in tells them apart there.
        view = Utils.findRequiredView(source, R.id.iv_leavel001, "field 'ivLeavel001' and method 'onViewClicked'");
        target.ivLeavel001 = Utils.castView(view, R.id.iv_leavel001, "field 'ivLeavel001'", ImageView.class);
        view7f0900d0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_leavel002, "field 'ivLeavel002' and method 'onViewClicked'");
        target.ivLeavel002 = Utils.castView(view, R.id.iv_leavel002, "field 'ivLeavel002'", ImageView.class);
        view7f0900d1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_leavel003, "field 'ivLeavel003' and method 'onViewClicked'");
        target.ivLeavel003 = Utils.castView(view, R.id.iv_leavel003, "field 'ivLeavel003'", ImageView.class);
        view7f0900d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // rl_bg and srlControl are only assigned. The cast succeeds only if the layout holds a
        // RelativeLayout and a SmartRefreshLayout, or subclasses of them, under these ids.
        target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
        target.srlControl = Utils.findRequiredViewAsType(source, R.id.srl_control, "field 'srlControl'", SmartRefreshLayout.class);
        // tvWrz is display-only and is bound between the refresh layout and tvBx.
        target.tvWrz = Utils.findRequiredViewAsType(source, R.id.tv_wrz, "field 'tvWrz'", TextView.class);
        // tvBx is clickable, unlike tvWrz just before it.
        view = Utils.findRequiredView(source, R.id.tv_bx, "field 'tvBx' and method 'onViewClicked'");
        target.tvBx = Utils.castView(view, R.id.tv_bx, "field 'tvBx'", TextView.class);
        view7f0901af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvKd is display-only, while llKd below is clickable. Text inside llKd that does not take
        // clicks itself lets a tap fall through to llKd's listener.
        target.tvKd = Utils.findRequiredViewAsType(source, R.id.tv_kd, "field 'tvKd'", TextView.class);
        // The last lookup. Once it succeeds, every field the fragment expects is non-null.
        view = Utils.findRequiredView(source, R.id.ll_kd, "field 'llKd' and method 'onViewClicked'");
        target.llKd = Utils.castView(view, R.id.ll_kd, "field 'llKd'", LinearLayout.class);
        view7f0900ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Releases the fragment and its views in two phases: first the fragment's 42 view fields, then
     * the 34 listeners kept by this binding. The owner is expected to call this once, when the
     * fragment's view is torn down.
     */
    @Override
    public void unbind() {
        // A local copy is used so the instance field can be cleared before the work below. The
        // fields are then reached through this local.
        MineFragment target = this.target;
        // Guards against a second call. Because target is nulled just below, repeating unbind
        // always ends here with an IllegalStateException rather than a NullPointerException
        // further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so even if a later step throws, the binding already counts as unbound.
        this.target = null;

        // Nulling the fragment's fields means code in the fragment that runs after unbind gets a
        // NullPointerException from a stale view field. It cannot quietly update views that are
        // detached.
        target.ivUser = null;
        target.llOne = null;
        target.tvLeavel = null;
        target.tvYrz = null;
        target.llTwo = null;
        target.tvWykd = null;
        target.llThree = null;
        target.txtSpsc = null;
        target.yuOne = null;
        target.txtDpgz = null;
        target.yuTwo = null;
        target.txtWdzj = null;
        target.yuThree = null;
        target.txtWdxx = null;
        target.yuFour = null;
        target.tvAll = null;
        target.txtYjz = null;
        target.txtDfk = null;
        target.txtDsh = null;
        target.txtYwc = null;
        target.txtSh = null;
        target.tvQb = null;
        target.tvYhq = null;
        // tv_username is cleared with the others, keeping the full set of 42 in step with the
        // assignments in the constructor.
        target.tv_username = null;
        target.tvJc = null;
        target.tvTq = null;
        target.llZy = null;
        target.llHz = null;
        target.llKf = null;
        target.llBzzx = null;
        target.llBz = null;
        target.llPj = null;
        target.llSz = null;
        target.ivLeavel001 = null;
        target.ivLeavel002 = null;
        target.ivLeavel003 = null;
        target.rl_bg = null;
        target.srlControl = null;
        target.tvWrz = null;
        target.tvBx = null;
        target.tvKd = null;
        target.llKd = null;

        // Each listener holds the fragment through its captured target. Setting it to null breaks
        // the chain from view to listener to fragment, so a view that outlives this binding no
        // longer keeps the fragment alive.
        view7f0900d9.setOnClickListener(null);
        // Dropping the binding's own reference releases the view from this object as well. After
        // this pair of calls the view has no link back to the fragment through this class.
        view7f0900d9 = null;
        view7f0900fb.setOnClickListener(null);
        view7f0900fb = null;
        view7f0901d6.setOnClickListener(null);
        view7f0901d6 = null;
        view7f0900f8.setOnClickListener(null);
        view7f0900f8 = null;
        view7f0901e0.setOnClickListener(null);
        view7f0901e0 = null;
        view7f0901f8.setOnClickListener(null);
        view7f0901f8 = null;
        view7f0901dd.setOnClickListener(null);
        view7f0901dd = null;
        view7f0901fa.setOnClickListener(null);
        view7f0901fa = null;
        view7f0901e2.setOnClickListener(null);
        view7f0901e2 = null;
        view7f0901f9.setOnClickListener(null);
        view7f0901f9 = null;
        view7f0901e1.setOnClickListener(null);
        view7f0901e1 = null;
        view7f0901f7.setOnClickListener(null);
        view7f0901f7 = null;
        view7f0901ab.setOnClickListener(null);
        view7f0901ab = null;
        view7f0901e3.setOnClickListener(null);
        view7f0901e3 = null;
        view7f0901dc.setOnClickListener(null);
        view7f0901dc = null;
        view7f0901de.setOnClickListener(null);
        view7f0901de = null;
        view7f0901e4.setOnClickListener(null);
        view7f0901e4 = null;
        view7f0901df.setOnClickListener(null);
        view7f0901df = null;
        view7f0901c9.setOnClickListener(null);
        view7f0901c9 = null;
        view7f0901d7.setOnClickListener(null);
        view7f0901d7 = null;
        view7f0901b6.setOnClickListener(null);
        view7f0901b6 = null;
        view7f0901d2.setOnClickListener(null);
        view7f0901d2 = null;
        view7f0900fc.setOnClickListener(null);
        view7f0900fc = null;
        view7f0900eb.setOnClickListener(null);
        view7f0900eb = null;
        view7f0900ef.setOnClickListener(null);
        view7f0900ef = null;
        view7f0900e7.setOnClickListener(null);
        view7f0900e7 = null;
        view7f0900e6.setOnClickListener(null);
        view7f0900e6 = null;
        view7f0900f4.setOnClickListener(null);
        view7f0900f4 = null;
        view7f0900f7.setOnClickListener(null);
        view7f0900f7 = null;
        // The three ivLeavel images are detached in the same order they were bound. Any order
        // works, because each view is handled on its own.
        view7f0900d0.setOnClickListener(null);
        view7f0900d0 = null;
        view7f0900d1.setOnClickListener(null);
        view7f0900d1 = null;
        view7f0900d2.setOnClickListener(null);
        view7f0900d2 = null;
        view7f0901af.setOnClickListener(null);
        view7f0901af = null;
        // Last pair, for llKd. After it, this binding holds no views, no listeners and no target,
        // and only the throwing guard above remains meaningful.
        view7f0900ee.setOnClickListener(null);
        // Nulled like the rest, so the binding object keeps no view alive if something still
        // refers to it after unbind.
        view7f0900ee = null;
    }
}
