/*
 * Shows a home page built from one network response: a top and a bottom banner, a four-column
 * grid, a two-column grid of named and priced items, a non-scrolling list of cover images and one
 * bottom image. initData sets the layout managers and the refresh listener, then calls lazyLoad.
 * lazyLoad requests the page off the main thread and, on success, stores the response in
 * mainpageData and builds every adapter from it. Pull-to-refresh reruns lazyLoad with isRefresh
 * set, which swaps the progress dialog for the refresh animation. Taps open a web view route with
 * a URL taken from the response, and onViewClicked reads the stored response for the fixed
 * buttons.
 */
package com.obsatix.app.fragment;

import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.maning.mndialoglibrary.MProgressDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obsatix.app.R;
import com.obsatix.app.adapter.ImageTitleAdapter;
import com.obsatix.app.adapter.PopDialogAdapter;
import com.obsatix.app.application.MyApplication;
import com.obsatix.app.base.BaseFragment;
import com.obsatix.app.base.BaseObserver;
import com.obsatix.app.bean.MainpageData;
import com.obsatix.app.transform.GlideRoundTransform;
import com.obsatix.app.utils.RetrofitUtils;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MainFragment extends BaseFragment {

    @BindView(R.id.banner_top)
    Banner bannerTop;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.tv_more_top)
    TextView tvMoreTop;
    @BindView(R.id.banner_bootom)
    Banner bannerBootom;
    @BindView(R.id.tv_more_middle)
    TextView tvMoreMiddle;
    @BindView(R.id.tv_more_bottom)
    TextView tvMoreBottom;
    @BindView(R.id.iv_bottom)
    ImageView ivBottom;
    @BindView(R.id.rvRecyclerView_diy)
    RecyclerView rvRecyclerViewDiy;
    @BindView(R.id.recycler_view_two)
    RecyclerView recyclerViewTwo;
    @BindView(R.id.recycler_view_three)
    RecyclerView recyclerViewThree;
    @BindView(R.id.srl_control)
    SmartRefreshLayout srlControl;
    /**
     * One adapter per list, each created anew on every successful load and set on the list it
     * feeds.
     */
    private PopDialogAdapter<MainpageData.DataBean.IndexAdTwoBean> popDialogAdapter;
    private PopDialogAdapter<MainpageData.DataBean.TaobaoSpecialBean> goodsAdapter;
    private PopDialogAdapter<MainpageData.DataBean.LearnSpecialBean> learnAdapter;
    private GridLayoutManager layoutManagerGridview;
    private LinearLayoutManager layoutManager;
    /**
     * True once a pull-to-refresh has started; while true, lazyLoad shows no progress dialog and
     * each outcome calls finishRefresh.
     */
    private boolean isRefresh;
    /**
     * Last successful response, null until the first success and kept after a failed reload, so
     * onViewClicked then acts on the previous data.
     */
    private MainpageData mainpageData;
    /**
     * Handle of the latest request, also added to the fragment's disposables collection.
     */
    private Disposable disposable;

    @Override
    protected int getContentViewId() {
        return R.layout.main_fragment_layout;
    }

    @Override
    protected void initData() {
        // Four columns for the index_ad_two entries; the field is reused for the two-column
        // manager below, so it ends up holding that one.
        layoutManagerGridview = new GridLayoutManager(MyApplication.getContext(), 4);
        rvRecyclerViewDiy.setLayoutManager(layoutManagerGridview);
        layoutManagerGridview = new GridLayoutManager(MyApplication.getContext(), 2);
        recyclerViewTwo.setLayoutManager(layoutManagerGridview);
        // Vertical scrolling is turned off for this list, so it never scrolls on its own.
        layoutManager = new LinearLayoutManager(MyApplication.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerViewThree.setLayoutManager(layoutManager);
        // Only pull-to-refresh is enabled; there is no load-more step.
        srlControl.setEnableLoadMore(false);
        srlControl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Set before loading so lazyLoad skips the dialog and the load's end stops the
                // refresh animation.
                isRefresh = true;
                lazyLoad();
            }
        });
        // The first load runs with isRefresh false, so the progress dialog is shown.
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (!isRefresh) {
            MProgressDialog.showProgress(mActivity, "加载中...", mDialogConfig);
        }
        // The request sends an empty parameter map; the whole page comes from this one call.
        ArrayMap<String, Object> map = new ArrayMap<>();
        // Network work runs on the io scheduler, results arrive on the main thread where the views
        // are touched, and bindToLifecycle ties the stream to the fragment's lifecycle.
        RetrofitUtils.getApiUrl().indexMainPage(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<MainpageData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so the request can be disposed together with the fragment's other
                        // subscriptions.
                        disposable = d;
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(MainpageData data) {

                        // The dialog and the refresh animation are stopped before any binding, so
                        // they end even if building the lists below throws.
                        if (MProgressDialog.isShowing()) {
                            MProgressDialog.dismissProgress();
                        }
                        if (isRefresh) {
                            srlControl.finishRefresh();
                        }
                        mainpageData = data;
                        //首页数据
                        bannerTop.setAdapter(new BannerImageAdapter<MainpageData.DataBean.IndexAdOneBean>(data.data.index_ad_one) {
                            @Override
                            public void onBindView(BannerImageHolder holder, MainpageData.DataBean.IndexAdOneBean data, int position, int size) {
                                Glide.with(holder.itemView)
                                        .load(data.a_image)
                                        .into(holder.imageView);
                            }
                        });

                        // The bottom banner shows tuijian_store through ImageTitleAdapter; a tap
                        // at a position opens that entry's a_url from the same response that
                        // filled the banner.
                        ImageTitleAdapter imageTitleAdapter = new ImageTitleAdapter(data.data.tuijian_store);
                        bannerBootom.setAdapter(imageTitleAdapter);
                        imageTitleAdapter.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(Object o, int position) {
                                ARouter.getInstance().build("/app/jswebviewactivityupdate")
                                        .withString("title", "设置")
                                        .withString("url", data.data.tuijian_store.get(position).a_url)
                                        .navigation();
                            }
                        });
                        bannerBootom.setBannerGalleryEffect(18, 10);
                        // Stops the bottom banner's automatic looping.
                        bannerBootom.stop();
                        // The top banner gets a dot indicator, and a tap opens the a_url of the
                        // index_ad_one entry at the tapped position.
                        bannerTop.setIndicator(new CircleIndicator(MyApplication.getContext()))
                                .setOnBannerListener((o, position) ->
                                        ARouter.getInstance().build("/app/jswebviewactivityupdate")
                                                .withString("title", "设置")
                                                .withString("url", data.data.index_ad_one.get(position).a_url)
                                                .navigation()
                                );
                        // Grid cells show an index_ad_two image and title; a tap opens the entry's
                        // a_url with its a_title as the page title.
                        popDialogAdapter = new PopDialogAdapter<MainpageData.DataBean.IndexAdTwoBean>(R.layout.diy_main_item, data.data.index_ad_two) {
                            @Override
                            protected void convert(BaseViewHolder helper, MainpageData.DataBean.IndexAdTwoBean item) {
                                ImageView imageView = helper.getView(R.id.iv_pic);
                                Glide.with(MyApplication.getContext()).load(item.a_image).into(imageView);
                                helper.setText(R.id.tv_title, item.a_title);
                            }

                        };
                        rvRecyclerViewDiy.setAdapter(popDialogAdapter);
                        popDialogAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                ARouter.getInstance().build("/app/jswebviewactivity")
                                        .withString("title", data.data.index_ad_two.get(position).a_title)
                                        .withString("url", data.data.index_ad_two.get(position).a_url)
                                        .navigation();
                            }
                        });
                        goodsAdapter = new PopDialogAdapter<MainpageData.DataBean.TaobaoSpecialBean>(R.layout.item_main_recycle_tow_layout, data.data.taobao_special) {
                            @Override
                            protected void convert(BaseViewHolder helper, MainpageData.DataBean.TaobaoSpecialBean item) {
                                ImageView ivImg = helper.getView(R.id.iv_img);
                                // R.mipmap.user shows while loading, dontAnimate drops Glide's
                                // fade-in, and GlideRoundTransform(6) rounds the image.
                                Glide.with(MyApplication.getContext()).load(item.goods_pic)
                                        .apply(new RequestOptions().placeholder(R.mipmap.user).dontAnimate().transform(new GlideRoundTransform(6)))
                                        .into(ivImg);
                                // The price is prefixed with the ¥ sign, so a goods_price of 19.9
                                // shows as ¥19.9.
                                helper.setText(R.id.tv_title, item.goods_name)
                                        .setText(R.id.privice, "¥" + item.goods_price);
                            }

                        };
                        recyclerViewTwo.setAdapter(goodsAdapter);
                        // Item taps use the jswebviewactivityupdate route, like both banners,
                        // while the four-column grid and the cover list use jswebviewactivity.
                        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                ARouter.getInstance().build("/app/jswebviewactivityupdate")
                                        .withString("title", data.data.taobao_special.get(position).goods_name)
                                        .withString("url", data.data.taobao_special.get(position).info_url)
                                        .navigation();
                            }
                        });


                        // A radius of 15 pixels; CenterCrop runs first so the corners are cut from
                        // the cropped image, and both caches are skipped so each cover is fetched
                        // again on every bind.
                        RoundedCorners coverRoundedCorners = new RoundedCorners(15);
                        RequestOptions coverRequestOptions = new RequestOptions()
                                .transforms(new CenterCrop(), coverRoundedCorners)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true);
                        learnAdapter = new PopDialogAdapter<MainpageData.DataBean.LearnSpecialBean>(R.layout.item_learn_layout, data.data.learn_special) {
                            @Override
                            protected void convert(BaseViewHolder helper, MainpageData.DataBean.LearnSpecialBean item) {
                                ImageView ivImg = helper.getView(R.id.iv_img);
                                Glide.with(MyApplication.getContext()).load(item.image).apply(coverRequestOptions).into(ivImg);
                            }
                        };
                        recyclerViewThree.setAdapter(learnAdapter);
                        // A tap opens the entry's info_url with its special_name as the page
                        // title.
                        learnAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                ARouter.getInstance().build("/app/jswebviewactivity")
                                        .withString("title", data.data.learn_special.get(position).special_name)
                                        .withString("url", data.data.learn_special.get(position).info_url)
                                        .navigation();
                            }
                        });
                        // The first index_ad_tree entry; an empty list clears the image. onViewClicked
                        // reads the same entry.
                        Glide.with(MyApplication.getContext()).load(data.data.index_ad_tree.isEmpty() ? null : data.data.index_ad_tree.get(0).a_image).into(ivBottom);
                    }

                    @Override
                    public void onFailing(MainpageData data) {
                        // Failure stops the dialog and the refresh animation the same way success
                        // does, but leaves mainpageData and the adapters as they were before
                        // handing the response to BaseObserver.
                        if (MProgressDialog.isShowing()) {
                            MProgressDialog.dismissProgress();
                        }
                        if (isRefresh) {
                            srlControl.finishRefresh();
                        }
                        super.onFailing(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same cleanup as onFailing, for errors raised by the stream itself,
                        // before BaseObserver's own handling.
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

    @Override
    public void initImmersionBar() {
        //设置共同沉浸式样式
        ImmersionBar.with(this)
                .navigationBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
    }

    /**
     * Shared handler for the six clickable views wired in MainFragment_ViewBinding; each case
     * opens jswebviewactivity with one URL from the stored response.
     */
    @OnClick({R.id.iv_search, R.id.iv_message, R.id.tv_more_top, R.id.tv_more_middle, R.id.tv_more_bottom, R.id.iv_bottom})
    public void onViewClicked(View view) {
        // Before the first successful load there is no URL to open, so a toast is shown instead.
        if (mainpageData == null) {
            ToastUtils.showLong("首页数据获取出现问题了！");
            return;
        }
        switch (view.getId()) {
            case R.id.iv_search:
                ARouter.getInstance().build("/app/jswebviewactivity")
                        .withString("title", "设置")
                        .withString("url", mainpageData.data.index_search_url).navigation();
                break;
            case R.id.iv_message:
                ARouter.getInstance().build("/app/jswebviewactivity")
                        .withString("title", "")
                        .withString("url", mainpageData.data.index_message_url).navigation();
                break;
            case R.id.tv_more_top:
                ARouter.getInstance().build("/app/jswebviewactivity")
                        .withString("title", "设置")
                        .withString("url", mainpageData.data.tuijian_store_more).navigation();
                break;
            case R.id.tv_more_middle:
                ARouter.getInstance().build("/app/jswebviewactivity")
                        .withString("title", "设置")
                        .withString("url", mainpageData.data.taobao_special_more).navigation();
                break;
            case R.id.tv_more_bottom:
                ARouter.getInstance().build("/app/jswebviewactivity")
                        .withString("title", "设置")
                        .withString("url", mainpageData.data.learn_special_more).navigation();
                break;
            case R.id.iv_bottom:
                // An empty index_ad_tree left ivBottom without an image in onSuccess, so the tap
                // does nothing rather than reading a missing entry.
                if (mainpageData.data.index_ad_tree.isEmpty()) {
                    break;
                }
                ARouter.getInstance().build("/app/jswebviewactivity")
                        .withString("title", "设置")
                        .withString("url", mainpageData.data.index_ad_tree.get(0).a_url).navigation();
                break;
        }
    }
}
