/*
 * Shows the signed-in user's account page. initData turns off load-more, installs a
 * pull-to-refresh listener and starts the first load. lazyLoad asks the Retrofit API's index call
 * for the account summary on an io thread and handles the reply on the main thread. A reply with
 * non-null data is stored in accountData and fills the header images, name, realname and store
 * labels, level icons, counters and order badges. The success, failing and error callbacks each
 * dismiss any global progress dialog and, once a pull has happened, stop the refresh spinner. Taps
 * are dropped until a reply is stored; after that each one opens the same web view route with a
 * title and a link taken from that reply.
 */
package com.obsatix.app.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.maning.mndialoglibrary.MProgressDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obsatix.app.R;
import com.obsatix.app.application.MyApplication;
import com.obsatix.app.base.BaseFragment;
import com.obsatix.app.base.BaseObserver;
import com.obsatix.app.bean.AccountData;
import com.obsatix.app.utils.RetrofitUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import q.rorbin.badgeview.QBadgeView;

/**
 * Overrides the BaseFragment hooks getContentViewId, initData, lazyLoad and initImmersionBar. The
 * load also uses the inherited bindToLifecycle transformer and the inherited disposables
 * collection.
 */
public class MineFragment extends BaseFragment {
    /**
     * Holds the subscription handle of the latest load. Each call to lazyLoad overwrites it, and
     * the same handle is also added to the inherited disposables collection.
     */
    private Disposable disposable;

    /**
     * Holds the last reply whose data was non-null, and stays null until such a reply arrives.
     * onViewClicked reads it for every link, and a later reply without data never replaces it.
     */
    private AccountData accountData;

    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_leavel)
    TextView tvLeavel;
    @BindView(R.id.iv_leavel001)
    ImageView ivLeavel001;
    @BindView(R.id.iv_leavel002)
    ImageView ivLeavel002;
    /**
     * Shows the store state, either the open-a-store text or the my-store text, depending on
     * user_is_store.
     */
    @BindView(R.id.tv_kd)
    TextView tvKd;
    /**
     * Seller level icon. It is hidden when the user has no store and loaded from user_group_seller
     * otherwise.
     */
    @BindView(R.id.iv_leavel003)
    ImageView ivLeavel003;
    //是否实名
    @BindView(R.id.tv_yrz)
    TextView tvYrz;
    //是否实名
    @BindView(R.id.tv_wrz)
    TextView tvWrz;
    //我要开店
    @BindView(R.id.tv_wykd)
    TextView tvWykd;
    /**
     * Tapping this label opens the privileges link, and so do the three level icons.
     */
    @BindView(R.id.tv_tq)
    TextView tvTq;
    @BindView(R.id.srl_control)
    SmartRefreshLayout srlControl;
    @BindView(R.id.tv_all)
    TextView tvAll;
    /**
     * The five order-status labels each receive a number badge from the reply's order counts.
     */
    @BindView(R.id.txt_dfk)
    TextView txtDfk;
    @BindView(R.id.txt_dsh)
    TextView txtDsh;
    @BindView(R.id.txt_yjz)
    TextView txtYjz;
    @BindView(R.id.txt_ywc)
    TextView txtYwc;
    @BindView(R.id.txt_sh)
    TextView txtSh;
    /**
     * These four counters are written as plain text, and each shares its click route with one of
     * the yu_ rows below.
     */
    @BindView(R.id.txt_spsc)
    TextView txtSpsc;
    @BindView(R.id.txt_dpgz)
    TextView txtDpgz;
    @BindView(R.id.txt_wdzj)
    TextView txtWdzj;
    @BindView(R.id.txt_wdxx)
    TextView txtWdxx;

    /**
     * Header container. Its background is replaced by the user_top_bg bitmap once that bitmap
     * loads.
     */
    @BindView(R.id.rl_bg)
    RelativeLayout rl_bg;

    @BindView(R.id.tv_qb)
    TextView tvQb;
    @BindView(R.id.tv_yhq)
    TextView tvYhq;
    @BindView(R.id.tv_bx)
    TextView tvBx;
    @BindView(R.id.tv_jc)
    TextView tvJc;

    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    @BindView(R.id.ll_three)
    LinearLayout llThree;
    /**
     * The rows yu_one, yu_two, yu_three and yu_four route the same way as txt_spsc, txt_dpgz,
     * txt_wdzj and txt_wdxx.
     */
    @BindView(R.id.yu_one)
    LinearLayout yuOne;
    @BindView(R.id.yu_two)
    LinearLayout yuTwo;
    @BindView(R.id.yu_three)
    LinearLayout yuThree;
    @BindView(R.id.yu_four)
    LinearLayout yuFour;

    @BindView(R.id.ll_zy)
    LinearLayout llZy;
    @BindView(R.id.ll_kf)
    LinearLayout llKf;
    @BindView(R.id.ll_sz)
    LinearLayout llSz;
    @BindView(R.id.ll_bzzx)
    LinearLayout llBzzx;
    @BindView(R.id.ll_bz)
    LinearLayout llBz;
    @BindView(R.id.ll_pj)
    LinearLayout llPj;
    @BindView(R.id.ll_hz)
    LinearLayout llHz;
    @BindView(R.id.ll_kd)
    LinearLayout llKd;


    /**
     * Only the pull-to-refresh listener sets this, and nothing here clears it. After the first
     * pull, every later load also calls finishRefresh when it ends.
     */
    private boolean isRefresh;
    /**
     * Reused for whichever realname icon applies. Bounds must be set before setCompoundDrawables,
     * because that call draws the drawable at its current bounds, and without bounds the icon
     * would not appear.
     */
    private Drawable drawable;


    @Override
    protected int getContentViewId() {
        return R.layout.mine_fragment_layout;
    }

    /**
     * Runs with the views already bound, since it uses srlControl at once. Load-more is disabled
     * because the page makes a single summary request, not a paged one.
     */
    @Override
    protected void initData() {
        //下拉刷新
        srlControl.setEnableLoadMore(false);
        srlControl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //网络请求数据
                isRefresh = true;
                // The flag has to be set before loading so that the load's end knows to stop the
                // refresh animation.
                lazyLoad();
            }
        });
        // The first load runs while isRefresh is still false, so its end does not call
        // finishRefresh.
        lazyLoad();
    }

    /**
     * Each call starts a new request with a new observer. A pull made while an earlier load is
     * still running starts a second request; it does not join the first one.
     */
    @Override
    protected void lazyLoad() {
        //网络请求数据
        ArrayMap map = new ArrayMap<>();
        // An empty parameter map is sent to index. subscribeOn moves the network call onto
        // Schedulers.io, and observeOn brings the callbacks back to the main thread so they can
        // touch views. bindToLifecycle ties the stream to the fragment's lifecycle.
        RetrofitUtils.getApiUrl()
                .index(map)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<AccountData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The handle is kept in the field and also added to the shared disposables
                        // collection.
                        MineFragment.this.disposable = d;
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(final AccountData accountData) {
                        // The progress dialog is global, so it is dismissed only if it is showing.
                        // onFailing and onError repeat the same two teardown steps, so every
                        // outcome ends the wait shown to the user.
                        if (MProgressDialog.isShowing()) {
                            MProgressDialog.dismissProgress();
                        }
                        if (isRefresh) {
                            srlControl.finishRefresh();
                        }
                        // A reply whose data is null changes no view and keeps the earlier
                        // accountData. Taps therefore keep using the previous reply, or stay
                        // ignored if no reply has been stored yet.
                        if (accountData.data != null) {
                            MineFragment.this.accountData = accountData;
                            // The header and store-button images go into view backgrounds, not
                            // ImageViews. They are therefore loaded as raw bitmaps through a
                            // SimpleTarget and wrapped in BitmapDrawable by hand.
                            Glide.with(getActivity()).asBitmap().load(accountData.data.user_info.user_top_bg)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            BitmapDrawable bd = new BitmapDrawable(resource);
                                            rl_bg.setBackground(bd);
                                        }
                                    });

                            Glide.with(getActivity()).asBitmap().load(accountData.data.user_info.user_store_icon)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            BitmapDrawable bd = new BitmapDrawable(resource);
                                            tvWykd.setBackground(bd);
                                        }
                                    });

                            // The avatar is cropped to a circle, and the user mipmap is shown if
                            // loading fails. This request uses the application context, so Glide
                            // ties it to the application lifecycle, not to this fragment.
                            Glide.with(MyApplication.getContext()).load(accountData.data.user_info.user_avatar)
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                    .dontAnimate()
                                    .error(R.mipmap.user)
                                    .into(ivUser);
                            // Falls back to the mobile number when the nickname is null or empty.
                            // For example, a nickname of "" shows user_mobile.
                            if (TextUtils.isEmpty(accountData.data.user_info.user_nickname)) {
                                tv_username.setText(accountData.data.user_info.user_mobile);
                            } else {
                                tv_username.setText(accountData.data.user_info.user_nickname);
                            }
                            // Only the values 0 and 1 change the realname label. Any other value
                            // leaves tvYrz with the text and icon it already had.
                            if (accountData.data.user_info.user_is_realname == 0) {
                                tvYrz.setText("未实名");
                                drawable = getResources().getDrawable(R.mipmap.wrz);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tvYrz.setCompoundDrawables(drawable, null, null, null);
                            }
                            if (accountData.data.user_info.user_is_realname == 1) {
                                tvYrz.setText("已实名");
                                drawable = getResources().getDrawable(R.mipmap.yrz);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tvYrz.setCompoundDrawables(drawable, null, null, null);
                            }

                            // Forum and buyer group level icons both fall back to the user mipmap
                            // if loading fails.
                            Glide.with(MyApplication.getContext()).load(accountData.data.user_group_forum.icon_file)
                                    .dontAnimate()
                                    .error(R.mipmap.user) //请求失败放着资源
                                    .into(ivLeavel001);

                            Glide.with(MyApplication.getContext()).load(accountData.data.user_group_buyer.icon_file)
                                    .dontAnimate()
                                    .error(R.mipmap.user)
                                    .into(ivLeavel002);

                            // A value of 0 hides the seller icon. Any other value shows it and
                            // loads its image from user_group_seller.exp.icon_file.
                            if (accountData.data.user_info.user_is_store == 0) {
                                ivLeavel003.setVisibility(View.GONE);
                                tvKd.setText("我要开店");
                            } else {
                                ivLeavel003.setVisibility(View.VISIBLE);
                                tvKd.setText("我的店铺");
                                Glide.with(MyApplication.getContext()).load(accountData.data.user_group_seller.exp.icon_file)
                                        .dontAnimate()
                                        .error(R.mipmap.user)
                                        .into(ivLeavel003);
                            }
                            // Each counter is turned into text with String.valueOf first. Passing
                            // an int straight to setText would be read as a string resource id.
                            txtSpsc.setText(String.valueOf(accountData.data.user_count_data.user_shoucang_goods));
                            txtDpgz.setText(String.valueOf(accountData.data.user_count_data.user_guanzhu_store));
                            txtWdzj.setText(String.valueOf(accountData.data.user_count_data.user_zuji));
                            txtWdxx.setText(String.valueOf(accountData.data.user_count_data.user_msg));

                            // Each QBadge call creates a new QBadgeView and binds it to the label.
                            // Every successful load runs these five calls again on the same
                            // labels.
                            QBadge(MyApplication.getContext(), txtYjz, accountData.data.user_count_data.user_order_yijia);
                            QBadge(MyApplication.getContext(), txtDfk, accountData.data.user_count_data.user_order_daifukuan);
                            QBadge(MyApplication.getContext(), txtDsh, accountData.data.user_count_data.user_order_daishouhuo);
                            QBadge(MyApplication.getContext(), txtYwc, accountData.data.user_count_data.user_order_daifahuo);
                            QBadge(MyApplication.getContext(), txtSh, accountData.data.user_count_data.user_order_shouhou);
                        }
                    }

                    @Override
                    public void onFailing(AccountData accountData) {
                        if (MProgressDialog.isShowing()) {
                            MProgressDialog.dismissProgress();
                        }
                        if (isRefresh) {
                            srlControl.finishRefresh();
                        }
                        super.onFailing(accountData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (MProgressDialog.isShowing()) {
                            MProgressDialog.dismissProgress();
                        }
                        if (isRefresh) {
                            srlControl.finishRefresh();
                        }
                        super.onError(e);
                    }
                });
    }


    /**
     * Attaches a badge showing num to the top-end corner of view. The true flag makes the offsets
     * dp values, so the badge sits 3 dp above the corner.
     */
    public void QBadge(Context context, View view, int num) {
        QBadgeView qBadgeView = new QBadgeView(context);
        qBadgeView.bindTarget(view)
                .setBadgeNumber(num)
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setGravityOffset(0, -3, true);
    }

    @Override
    public void initImmersionBar() {
        // Sets dark status-bar text. navigationBarColor is called twice, and the later call,
        // white, is the value init applies.
        ImmersionBar.with(this)
                .navigationBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)//沉浸式
                .init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * One handler for every listed id, attached by ButterKnife when the views are bound.
     */
    @OnClick({R.id.txt_dfk, R.id.ll_pj, R.id.tv_all, R.id.ll_kf, R.id.ll_br, R.id.ll_kd, R.id.ll_bz, R.id.ll_bzzx, R.id.ll_hz, R.id.iv_user, R.id.tv_qb, R.id.tv_bx, R.id.tv_jc, R.id.tv_yhq, R.id.txt_dsh, R.id.txt_yjz, R.id.txt_ywc, R.id.txt_sh, R.id.tv_wykd, R.id.ll_sz, R.id.ll_zy, R.id.ll_two, R.id.txt_spsc, R.id.txt_dpgz, R.id.txt_wdzj, R.id.txt_wdxx, R.id.tv_tq, R.id.iv_leavel001, R.id.iv_leavel002, R.id.iv_leavel003, R.id.yu_one, R.id.yu_two, R.id.yu_three, R.id.yu_four})
    public void onViewClicked(View view) {
        // 数据尚未加载完成时不处理点击
        if (accountData == null) {
            return;
        }
        // Each case builds the /app/jswebviewactivity route with a title extra and a url extra,
        // then navigates. Stacked cases let an icon and its label share a page; for example,
        // tapping iv_leavel002 falls through to the privileges case and opens user_tequan_link.
        switch (view.getId()) {
            case R.id.tv_all://全部订单
                // accountData is only stored when its data is non-null, so this inner check always
                // passes once the guard above has let the tap through.
                if (accountData.data != null) {
                    ARouter.getInstance().build("/app/jswebviewactivity")
                            .withString("title", "全部订单")
                            .withString("url", accountData.data.user_link_data.user_all_link)
                            .navigation();
                }
                break;
            case R.id.tv_tq://特权
            case R.id.iv_leavel001:
            case R.id.iv_leavel002:
            case R.id.iv_leavel003:
                ARouter.getInstance().build("/app/jswebviewactivity")
                        .withString("title", "特权")
                        .withString("url", accountData.data.user_link_data.user_tequan_link)
                        .navigation();
                break;
            // The avatar, ll_two and ll_sz all open the settings link.
            case R.id.iv_user://设置
            case R.id.ll_two:
            case R.id.ll_sz://设置
                ARouter.getInstance().build("/app/jswebviewactivity")
                        .withString("title", "设置")
                        .withString("url", accountData.data.user_link_data.user_setting_link)
                        .navigation();
                break;
            case R.id.ll_zy://主页
                ARouter.getInstance().build("/app/jswebviewactivity")
                        .withString("title", "主页")
                        .withString("url", accountData.data.user_link_data.user_home_link)
                        .navigation();
                break;
            case R.id.ll_kf://客服
                ARouter.getInstance().build("/app/jswebviewactivity")
                        .withString("title", "客服")
                        .withString("url", accountData.data.user_link_data.user_kefu_link)
                        .navigation();
                break;

            //钱包
            case R.id.tv_qb:
                ARouter.getInstance().build("/app/jswebviewactivity")
                        .withString("title", "钱包")
                        .withString("url", accountData.data.user_link_data.user_wallet_link)
                        .navigation();
                break;
            case R.id.tv_yhq://优惠券
                ARouter.getInstance().build("/app/jswebviewactivity")
                        .withString("title", "优惠券")
                        .withString("url", accountData.data.user_link_data.user_coupon_link)
                        .navigation();
                break;
            case R.id.tv_bx://变现
                if (accountData.data != null) {
                    ARouter.getInstance().build("/app/jswebviewactivity")
                            .withString("title", "变现")
                            .withString("url", accountData.data.user_link_data.user_bianxian_link)
                            .navigation();
                }
                break;
            case R.id.tv_jc://检测
                ARouter.getInstance().build("/app/jswebviewactivity")
                        .withString("title", "检测")
                        .withString("url", accountData.data.user_link_data.user_jiance_link)
                        .navigation();
                break;


            //点击订单
            case R.id.txt_dfk://待付款
                if (accountData.data != null) {
                    ARouter.getInstance().build("/app/jswebviewactivity")
                            .withString("title", "待付款")
                            .withString("url", accountData.data.user_link_data.user_order_daifukuan_link)
                            .navigation();
                }
                break;
            case R.id.txt_dsh://待收货
                if (accountData.data != null) {
                    ARouter.getInstance().build("/app/jswebviewactivity")
                            .withString("title", "待收货")
                            .withString("url", accountData.data.user_link_data.user_order_daishouhuo_link)
                            .navigation();
                }
                break;
            case R.id.txt_yjz://议价中
                if (accountData.data != null) {
                    ARouter.getInstance().build("/app/jswebviewactivity")
                            .withString("title", "议价中")
                            .withString("url", accountData.data.user_link_data.user_order_yijia_link)
                            .navigation();
                }
                break;
            case R.id.txt_ywc://已完成
                ARouter.getInstance().build("/app/jswebviewactivity")
                        .withString("title", "已完成")
                        .withString("url", accountData.data.user_link_data.user_order_yiwancheng_link)
                        .navigation();
                break;
            case R.id.txt_sh://售后
                ARouter.getInstance().build("/app/jswebviewactivity")
                        .withString("title", "售后")
                        .withString("url", accountData.data.user_link_data.user_order_shouhou_link)
                        .navigation();
                break;

            // yu_two shares the followed-stores page with its counter label; yu_one, yu_three and
            // yu_four below follow the same pattern.
            case R.id.txt_dpgz://店铺关注
            case R.id.yu_two:
                if (accountData.data != null) {
                    ARouter.getInstance().build("/app/jswebviewactivity")
                            .withString("title", "店铺关注")
                            .withString("url", accountData.data.user_link_data.user_guanzhu_link)
                            .navigation();
                }
                break;

            case R.id.txt_spsc://商品收藏
            case R.id.yu_one:
                if (accountData.data != null) {
                    ARouter.getInstance().build("/app/jswebviewactivity")
                            .withString("title", "商品收藏")
                            .withString("url", accountData.data.user_link_data.user_shoucang_link)
                            .navigation();
                }
                break;

            case R.id.txt_wdzj://我的足迹
            case R.id.yu_three:
                if (accountData.data != null) {
                    ARouter.getInstance().build("/app/jswebviewactivity")
                            .withString("title", "我的足迹")
                            .withString("url", accountData.data.user_link_data.user_zuji_link)
                            .navigation();
                }
                break;

            case R.id.txt_wdxx://我的消息
            case R.id.yu_four:
                if (accountData.data != null) {
                    ARouter.getInstance().build("/app/jswebviewactivity")
                            .withString("title", "我的消息")
                            .withString("url", accountData.data.user_link_data.user_msg_link)
                            .navigation();
                }
                break;

            // Help center opens user_help_link under the help-center title.
            case R.id.ll_bzzx://帮助中心
                if (accountData.data != null) {
                    ARouter.getInstance().build("/app/jswebviewactivity")
                            .withString("title", "帮助中心")
                            .withString("url", accountData.data.user_link_data.user_help_link)
                            .navigation();
                }
                break;

            // ll_bz opens the invitation link, and ll_pj and ll_hz open the review and activity
            // links.
            case R.id.ll_bz://邀请开店
                ARouter.getInstance().build("/app/jswebviewactivity")
                        .withString("title", "邀请开店")
                        .withString("url", accountData.data.user_link_data.user_yaoqing_link)
                        .navigation();

                break;
            case R.id.ll_pj://评价
                ARouter.getInstance().build("/app/jswebviewactivity")
                        .withString("title", "评价")
                        .withString("url", accountData.data.user_link_data.user_pingjia_link)
                        .navigation();
                break;
            case R.id.ll_hz://活动
                ARouter.getInstance().build("/app/jswebviewactivity")
                        .withString("title", "活动")
                        .withString("url", accountData.data.user_link_data.user_huodong_link)
                        .navigation();
                break;

            // tv_wykd and ll_kd both open user_store_link, which comes from user_info, not
            // user_link_data, under the same open-a-store title.
            case R.id.tv_wykd://我要开店
                if (accountData.data != null) {
                    ARouter.getInstance().build("/app/jswebviewactivity")
                            .withString("title", "我要开店")
                            .withString("url", accountData.data.user_info.user_store_link)
                            .navigation();
                }
                break;
            case R.id.ll_kd://开店
                ARouter.getInstance().build("/app/jswebviewactivity")
                        .withString("title", "我要开店")
                        .withString("url", accountData.data.user_info.user_store_link)
                        .navigation();
                break;
            // A listed id with no case above does nothing.
            default:
        }
    }

}
