/*
 * Screen that fetches a help list from the network and shows it as a vertical list of categories,
 * each with an image, a name and a nested list of article titles. The load runs through lazyLoad,
 * which initData calls once at start and again on every pull-to-refresh. Each successful load
 * builds a fresh outer adapter, and binding a category row builds that row's inner article
 * adapter. Tapping an article opens the web-view route with that article's info_url. The isRefresh
 * flag decides whether a load shows the progress dialog or finishes the refresh header.
 */
package com.obsatix.app.fragment;

import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.maning.mndialoglibrary.MProgressDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obsatix.app.R;
import com.obsatix.app.adapter.PopDialogAdapter;
import com.obsatix.app.application.MyApplication;
import com.obsatix.app.base.BaseFragment;
import com.obsatix.app.base.BaseObserver;
import com.obsatix.app.bean.HelpData;
import com.obsatix.app.utils.RetrofitUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CategoryFragment extends BaseFragment {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_clssstable)
    RelativeLayout rlClssstable;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.rl_tongji)
    RelativeLayout rlTongji;
    @BindView(R.id.ll_titlebar)
    LinearLayout llTitlebar;
    @BindView(R.id.rvRecyclerView)
    RecyclerView rvRecyclerView;
    @BindView(R.id.srl_control)
    SmartRefreshLayout srlControl;

    /**
     * Adapter for the outer category list; replaced with a new instance on every successful load.
     */
    private PopDialogAdapter<HelpData.DataBean.HelpListBean> popDialogAdapter;
    /**
     * Reassigned each time a category row is bound, so it only ever refers to the most recently
     * bound inner adapter.
     */
    private PopDialogAdapter<HelpData.DataBean.HelpListBean.ArtListBean> articleAdapter;
    /**
     * False until the first pull-to-refresh and never reset, so once set, later loads skip the
     * progress dialog and finish the refresh header instead.
     */
    private boolean isRefresh;
    /**
     * Most recent request subscription; it is also added to the shared disposables collection.
     */
    private Disposable disposable;
    /**
     * Shared between the outer list and every inner list: initData stores the outer manager here,
     * and each row bind overwrites it with that row's non-scrolling manager.
     */
    private LinearLayoutManager layoutManager;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_category_layout;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).navigationBarColor(R.color.white).fitsSystemWindows(true).
                statusBarColor(R.color.whitesmoke).statusBarDarkFont(true).init();
    }

    /**
     * Used for both the first load and refreshes; every outcome (success, failing response, error)
     * dismisses the dialog and finishes the refresh so the UI never stays in a loading state.
     */
    @Override
    protected void lazyLoad() {
        if (!isRefresh){
            MProgressDialog.showProgress(mActivity, "加载中...", mDialogConfig);
        }
        // An empty map is sent, so the request carries no parameters.
        ArrayMap params = new ArrayMap<>();

        // The request runs on the IO scheduler, results are delivered on the main thread for the
        // view updates, and bindToLifecycle ends the stream with the fragment's lifecycle.
        RetrofitUtils.getApiUrl().helpList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<HelpData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        // Tracking the subscription in disposables lets the base class dispose it
                        // along with the others it holds.
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(HelpData helpData) {
                        if (MProgressDialog.isShowing()){
                            MProgressDialog.dismissProgress();
                        }
                        if (isRefresh){
                            srlControl.finishRefresh();
                        }
                        // Each success swaps in a new adapter over helpData.data.helpList rather
                        // than updating the old one, so a refresh fully replaces the list.
                        popDialogAdapter = new PopDialogAdapter<HelpData.DataBean.HelpListBean>(R.layout.help_item_layout, helpData.data.helpList) {
                            @Override
                            protected void convert(BaseViewHolder helper, HelpData.DataBean.HelpListBean item) {

                                ImageView ivImg = helper.getView(R.id.iv_img);
                                // This local is the row's own nested list and shadows the
                                // fragment's outer rvRecyclerView field.
                                RecyclerView rvRecyclerView = helper.getView(R.id.rvRecyclerView);

                                Glide.with(MyApplication.getContext()).load(item.image).into(ivImg);
                                helper.setText(R.id.tv_title, item.cate_name);

                                // Vertical scrolling is turned off so the nested list does not
                                // take scroll gestures and the outer list scrolls instead.
                                layoutManager = new LinearLayoutManager(MyApplication.getContext()) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                };
                                rvRecyclerView.setLayoutManager(layoutManager);

                                // A new inner adapter is made on every row bind, so a recycled row
                                // always shows the article list of the category it is now bound
                                // to.
                                articleAdapter = new PopDialogAdapter<HelpData.DataBean.HelpListBean.ArtListBean>(R.layout.contnet_item_layout, item.art_list) {
                                    @Override
                                    protected void convert(BaseViewHolder helper, HelpData.DataBean.HelpListBean.ArtListBean item) {
                                        helper.setText(R.id.tv_title, item.title);
                                    }
                                };
                                rvRecyclerView.setAdapter(articleAdapter);

                                articleAdapter.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                        // Read from the clicked list's own adapter, not the last one bound
                                        ARouter.getInstance()
                                                .build("/app/jswebviewactivityupdate")
                                                .withString("title", "帮助中心")
                                                .withString("url", ((HelpData.DataBean.HelpListBean.ArtListBean) adapter.getData().get(position)).info_url)
                                                .navigation();
                                    }
                                });

                            }
                        };
                        // Setting the adapter on the outer list discards whatever the previous
                        // load displayed.
                        rvRecyclerView.setAdapter(popDialogAdapter);


                    }

                    // Cleans up the dialog and refresh header first, then lets the base observer
                    // handle the failing response.
                    @Override
                    public void onFailing(HelpData helpData) {
                        if (MProgressDialog.isShowing()){
                            MProgressDialog.dismissProgress();
                        }
                        if (isRefresh){
                            srlControl.finishRefresh();
                        }
                        super.onFailing(helpData);
                    }

                    // Same cleanup as onFailing before the base observer handles the throwable.
                    @Override
                    public void onError(Throwable e) {
                        if (MProgressDialog.isShowing()){
                            MProgressDialog.dismissProgress();
                        }
                        if (isRefresh){
                            srlControl.finishRefresh();
                        }
                        super.onError(e);
                    }
                });

    }

    /**
     * Sets up the outer list, starts the first load while isRefresh is still false so the dialog
     * appears, then wires pull-to-refresh.
     */
    @Override
    protected void initData() {
        // Load-more is disabled because the whole list arrives in one request.
        srlControl.setEnableLoadMore(false);

        // The outer list keeps vertical scrolling, unlike the non-scrolling managers used for the
        // nested rows.
        layoutManager = new LinearLayoutManager(MyApplication.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        rvRecyclerView.setLayoutManager(layoutManager);

        lazyLoad();

        srlControl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Set before loading so the dialog is skipped and the header is finished when
                // the load ends.
                isRefresh = true;
                lazyLoad();
            }
        });

    }
}
