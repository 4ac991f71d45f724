/*
 * Shows a paged list of stories with pull-to-refresh and load-more, asking for ten stories per
 * request, and lets the user follow a story's author. initData connects both gestures to lazyLoad
 * through the shared page and isMore fields. A refresh resets page to 1 and builds a new adapter,
 * while load-more advances page and adds rows to the existing adapter. Each row shows an avatar, a
 * follow button, counters and a nested three-column thumbnail grid. Tapping a row or a thumbnail
 * opens the story's info_url through a router path, and tapping the follow button calls follow,
 * which updates that row from the server's infoCode.
 */
package com.obsatix.app.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.maning.mndialoglibrary.MProgressDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.obsatix.app.R;
import com.obsatix.app.adapter.PopDialogAdapter;
import com.obsatix.app.application.MyApplication;
import com.obsatix.app.base.BaseFragment;
import com.obsatix.app.base.BaseObserver;
import com.obsatix.app.bean.FollowData;
import com.obsatix.app.bean.GushiData;
import com.obsatix.app.utils.RetrofitUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ThreeFragment extends BaseFragment {
    @BindView(R.id.rvRecyclerView)
    RecyclerView rvRecyclerView;
    @BindView(R.id.srl_control)
    SmartRefreshLayout srlControl;
    private LinearLayoutManager layoutManager;
    /**
     * True while the pending request is a load-more. It decides whether onSuccess replaces the
     * adapter or adds to it, and whether loadFailed ends the footer or the header. It is set
     * before every lazyLoad call.
     */
    private boolean isMore;
    /**
     * The 1-based page number sent with each request. It is raised before a load-more and lowered
     * again by loadFailed, so a failed request for page 3 leaves it at 2 and the next load-more
     * asks for page 3 again.
     */
    private int page = 1;
    /**
     * Holds the most recent subscription from either request; each subscribe overwrites it.
     */
    private Disposable disposable;
    /**
     * Replaced by a new adapter on each first-page success and stays null until one arrives; a
     * load-more result that arrives while it is null is dropped.
     */
    private PopDialogAdapter<GushiData.DataBean.StoryListBean> popDialogAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.three_tab_layout;
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    protected void initData() {
        // The outer list is vertical and is set up once; only the nested grids get new layout
        // managers.
        layoutManager = new LinearLayoutManager(MyApplication.getContext());
        rvRecyclerView.setLayoutManager(layoutManager);
        srlControl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request so it asks for the next one, for example
                // page 1 becomes 2.
                page++;
                isMore = true;
                lazyLoad();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 with isMore false makes the answer replace the adapter
                // rather than add to it.
                page = 1;
                isMore = false;
                lazyLoad();
            }
        });
        // On the first load isMore is false and page is 1, so the response builds the adapter.
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        ArrayMap<String, String> map = new ArrayMap<>();
        // The page number is sent under the "page_size" key and the row count under "page_limit",
        // fixed at 10.
        map.put("page_size", String.valueOf(page));
        map.put("page_limit", "10");
        // The request runs on the io scheduler and delivers on the main thread, and
        // bindToLifecycle ends it with the fragment.
        RetrofitUtils.getApiUrl()
                .storyList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<GushiData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        // Adding the subscription to the shared disposables lets the base fragment
                        // dispose it together with the others.
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(GushiData data) {
                        // The progress dialog is shown and dismissed through static calls, so it
                        // is closed only if something is showing it.
                        if (MProgressDialog.isShowing()) {
                            MProgressDialog.dismissProgress();
                        }
                        if (!isMore) {
                            srlControl.finishRefresh();
                            // Each refresh builds a new adapter over the first page, so the
                            // earlier rows and their click listeners are dropped with the old
                            // adapter.
                            popDialogAdapter = new PopDialogAdapter<GushiData.DataBean.StoryListBean>(R.layout.one_tj_item, data.data.story_list) {
                                @Override
                                protected void convert(final BaseViewHolder helper, final GushiData.DataBean.StoryListBean item) {
                                    ImageView imageView = helper.getView(R.id.iv_user);
                                    TextView tv_wykd = helper.getView(R.id.tv_wykd);
                                    // Both branches set background, icon, text colour and padding,
                                    // because a recycled holder keeps whatever the previous row
                                    // left on the view.
                                    tv_wykd.setText(item.is_attention ? "已关注" : "关注");
                                    if (item.is_attention) {
                                        tv_wykd.setBackgroundResource(R.drawable.shape_serch_business_temp);
                                        tv_wykd.setCompoundDrawables(null, null, null, null);
                                        tv_wykd.setTextColor(Color.parseColor("#C2C2C2"));
                                        tv_wykd.setPadding(6, 0, 6, 0);
                                    } else {
                                        // setCompoundDrawables needs explicit bounds; the left
                                        // bound of 6 makes the icon 6 px narrower than its minimum
                                        // width. setPadding here takes pixels, not dp.
                                        Drawable drawable = getResources().getDrawable(R.mipmap.addgz);
                                        drawable.setBounds(6, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        tv_wykd.setCompoundDrawables(drawable, null, null, null);
                                        tv_wykd.setCompoundDrawablePadding(3);
                                        tv_wykd.setTextColor(Color.parseColor("#FFFFFF"));
                                        tv_wykd.setPadding(16, 0, 3, 0);
                                        tv_wykd.setBackgroundResource(R.drawable.shape_serch_business_one);
                                    }
                                    // Thumbnails are center-cropped, given 10 px rounded corners
                                    // and are not kept in the disk or memory cache, so every bind
                                    // loads them again. The options are built on each bind and
                                    // captured by the inner adapter.
                                    RoundedCorners roundedCorners = new RoundedCorners(10);
                                    final RequestOptions coverRequestOptions = new RequestOptions()
                                            .transforms(new CenterCrop(), roundedCorners)
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .skipMemoryCache(true);
                                    // The avatar is cropped to a circle and shows R.mipmap.user if
                                    // loading fails.
                                    Glide.with(MyApplication.getContext())
                                            .load(item.user_avatar)
                                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                            .dontAnimate()
                                            .error(R.mipmap.user)
                                            .into(imageView);
                                    // The thumbnail grid gets a fresh 3-column layout manager and
                                    // adapter on every bind. The local layoutManager shadows the
                                    // field of the same name.
                                    RecyclerView pictureGrid = helper.getView(R.id.rvRecyclerView001);
                                    GridLayoutManager layoutManager = new GridLayoutManager(MyApplication.getContext(), 3);
                                    pictureGrid.setLayoutManager(layoutManager);
                                    // The grid has one cell per entry in item.images, and each
                                    // cell loads its URL with the rounded, uncached options above.
                                    PopDialogAdapter<String> pictureAdapter = new PopDialogAdapter<String>(R.layout.one_tj_img, item.images) {
                                        @Override
                                        protected void convert(final BaseViewHolder helper, String s) {
                                            ImageView imageView = helper.getView(R.id.iv_user);
                                            Glide.with(MyApplication.getContext())
                                                    .load(s)
                                                    .apply(coverRequestOptions)
                                                    .dontAnimate()
                                                    .error(R.mipmap.user)
                                                    .into(imageView);
                                        }
                                    };
                                    pictureGrid.setAdapter(pictureAdapter);
                                    // A tap on any thumbnail opens the story's info_url, not the
                                    // image itself; item is captured as final from the enclosing
                                    // bind.
                                    pictureAdapter.setOnItemClickListener(new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                            ARouter.getInstance()
                                                    .build("/app/jswebviewactivityupdate")
                                                    .withString("title", "列表详情页")
                                                    .withString("url", item.info_url)
                                                    .navigation();
                                        }
                                    });
                                    // The counts go through String.valueOf so that setText
                                    // receives text; an int argument would pick the overload that
                                    // reads a string resource id.
                                    helper.setText(R.id.tv_username, item.user_nickname)
                                            .setText(R.id.tv_yrz, item.create_time)
                                            .setText(R.id.tv_title, item.index_story_content)
                                            .setText(R.id.tv_001, String.valueOf(item.view_num))
                                            .setText(R.id.tv_002, String.valueOf(item.reply_num))
                                            .setText(R.id.tv_003, String.valueOf(item.like_num));
                                }

                            };
                            rvRecyclerView.setAdapter(popDialogAdapter);
                            // A row tap indexes the adapter's current data by position and
                            // navigates only when that story has a non-empty info_url.
                            popDialogAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                    if (popDialogAdapter.getData() != null && !TextUtils.isEmpty(popDialogAdapter.getData().get(position).info_url)) {
                                        ARouter.getInstance()
                                                .build("/app/jswebviewactivityupdate")
                                                .withString("title", "列表详情页")
                                                .withString("url", popDialogAdapter.getData().get(position).info_url)
                                                .navigation();
                                    }
                                }
                            });
                            // Registering the follow button as a child click view sends taps on it
                            // to the child listener instead of the row listener.
                            popDialogAdapter.addChildClickViewIds(R.id.tv_wykd);
                            popDialogAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adp, View view, int position) {
                                    switch (view.getId()) {
                                        case R.id.tv_wykd:
                                            // The row position goes to follow along with the user
                                            // id, so that the answer can update that row.
                                            follow(String.valueOf(popDialogAdapter.getData().get(position).user_id), position);
                                            break;
                                    }
                                }
                            });
                        } else {
                            // For a load-more the footer is ended and the new stories are added to
                            // the adapter's list; notifyDataSetChanged then redraws every row, not
                            // only the added ones.
                            srlControl.finishLoadMore();
                            if (popDialogAdapter != null) {
                                popDialogAdapter.getData().addAll(data.data.story_list);
                                popDialogAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailing(GushiData data) {
                        if (MProgressDialog.isShowing()) {
                            MProgressDialog.dismissProgress();
                        }
                        // The dialog is dismissed and the pull ended before the base observer
                        // handles the failure.
                        loadFailed();
                        super.onFailing(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (MProgressDialog.isShowing()) {
                            // Network or parse errors get the same cleanup as a server-reported
                            // failure before the base observer handles them.
                            MProgressDialog.dismissProgress();
                        }
                        loadFailed();
                        super.onError(e);
                    }
                });
    }

    /** Ends the pull whose load failed; a failed page is asked for again by the next load-more. */
    private void loadFailed() {
        // Only a load-more lowers page, because a refresh always asks for page 1 again.
        if (isMore) {
            page--;
            srlControl.finishLoadMore();
        } else {
            srlControl.finishRefresh();
        }
    }

    /**
     * 关注
     */
    private void follow(String user_ids, final int position) {
        // The same request is sent whether the row is followed or not, and the answer's infoCode
        // gives the resulting state. The result is written back by position in the list tapped,
        // which a refresh may replace before the answer arrives.
        final PopDialogAdapter<GushiData.DataBean.StoryListBean> adapter = popDialogAdapter;
        ArrayMap<String, String> map = new ArrayMap<>();
        // The followed user's id is the only parameter, sent under "a_user_id".
        map.put("a_user_id", user_ids);
        RetrofitUtils.getApiUrl()
                .attentionAction(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<FollowData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        // Like the list request, this subscription is kept in the shared
                        // disposables and in the disposable field.
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(FollowData followData) {
                        if (MProgressDialog.isShowing()) {
                            MProgressDialog.dismissProgress();
                        }
                        if (followData != null && followData.data != null) {
                            // The row is read by position from the adapter that was current at tap
                            // time.
                            GushiData.DataBean.StoryListBean storyListBean = adapter.getData().get(position);
                            // infoCode "1" marks the author as followed and "2" as not followed;
                            // any other code leaves the flag as it was, but the row is still
                            // redrawn and the message is still shown.
                            if (followData.data.infoCode.equals("1") && adapter != null) {
                                storyListBean.is_attention = true;
                            }
                            if (followData.data.infoCode.equals("2")) {
                                storyListBean.is_attention = false;
                            }
                            // notifyItemChanged runs convert again for that row, which redraws the
                            // follow button from is_attention.
                            adapter.notifyItemChanged(position);
                            ToastUtils.showLong(followData.msg);
                        }
                    }

                    @Override
                    public void onFailing(FollowData followData) {
                        if (MProgressDialog.isShowing()) {
                            // Unlike the list request, a failed follow has no refresh or load-more
                            // to end, so only the dialog is closed.
                            MProgressDialog.dismissProgress();
                        }
                        super.onFailing(followData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (MProgressDialog.isShowing()) {
                            MProgressDialog.dismissProgress();
                        }
                        super.onError(e);
                    }
                });
    }
}
