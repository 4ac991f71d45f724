/*
 * Shows a forum home tab with two lists loaded from a single forum index request: recommended
 * questions, each with a three-column picture grid and a follow button, and recommended stories.
 * initData sets up both lists and the pull-to-refresh listener, then calls lazyLoad, which
 * requests the index, stores three URLs from the response in shared preferences and builds fresh
 * adapters for both lists. Tapping a follow button calls follow, which sends the user id and, on
 * reply, changes that question's is_attention flag and redraws only that row. The isRefresh flag
 * decides whether a load shows the progress dialog or ends the refresh header.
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
import com.obsatix.app.bean.FollowData;
import com.obsatix.app.bean.ForumrecommendationData;
import com.obsatix.app.utils.RetrofitUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Relies on the fields annotated with BindView being filled by the view binding before initData
 * runs, since initData uses all three views at once.
 */
public class OneFragment extends BaseFragment {

    @BindView(R.id.rvRecyclerView001)
    RecyclerView rvRecyclerView001;
    @BindView(R.id.rvRecyclerView002)
    RecyclerView rvRecyclerView002;
    @BindView(R.id.srl_control)
    SmartRefreshLayout srlControl;

    /**
     * Adapters are replaced on every successful load, so listeners that must reach the current
     * list read these fields rather than holding their own copy.
     */
    private PopDialogAdapter<ForumrecommendationData.DataBean.QuestionListBean> popDialogAdapter;
    private PopDialogAdapter<ForumrecommendationData.DataBean.StoryListBean> storyAdapter;
    /**
     * Reused for both lists, so after initData it refers only to the second list's manager.
     */
    private LinearLayoutManager layoutManager;
    private Disposable disposable;
    private boolean isRefresh = false;

    @Override
    protected void initData() {
        // With vertical scrolling turned off, this list never scrolls by itself.
        layoutManager = new LinearLayoutManager(MyApplication.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滑动
            }
        };
        // The field is reassigned just below, but the view keeps this first manager.
        rvRecyclerView001.setLayoutManager(layoutManager);

        layoutManager = new LinearLayoutManager(MyApplication.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滑动
            }
        };
        rvRecyclerView002.setLayoutManager(layoutManager);

        srlControl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // isRefresh is set here and never cleared, so after the first pull-to-refresh
                // every later load skips the progress dialog and instead finishes the refresh
                // header when it ends.
                isRefresh = true;
                lazyLoad();
            }
        });
        // First load on entry; isRefresh is still false here, so it shows the progress dialog.
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Only loads before the first pull-to-refresh show the dialog, because the refresh header
        // already shows progress.
        if (!isRefresh) {
            MProgressDialog.showProgress(mActivity, "加载中...", mDialogConfig);
        }
        // The index request is sent with an empty parameter map.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        // The request runs on the IO scheduler and results come back on the main thread, where it
        // is safe to touch views. bindToLifecycle ends the stream along with the fragment's
        // lifecycle.
        RetrofitUtils.getApiUrl()
                .forumIndex(arrayMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//执行在主线程中
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<ForumrecommendationData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeps the most recent subscription in the shared field, which follow
                        // also overwrites, and adds it to the inherited disposables set.
                        disposable = d;
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(ForumrecommendationData forumData) {
                        // Every outcome (success, error, failure) closes the dialog and, after a
                        // pull refresh, the header, so neither is left spinning.
                        if (MProgressDialog.isShowing()) MProgressDialog.dismissProgress();
                        if (isRefresh) srlControl.finishRefresh();
                        // Saved under fixed keys so the three URLs can be read by key after this
                        // response.
                        MyApplication.spUtils.put("PHBURLValue", forumData.data.paihang_url);//保存下排行版的URL
                        MyApplication.spUtils.put("SEARCHURLVALUE", forumData.data.search_url);//保存下搜索的URL
                        MyApplication.spUtils.put("FORUM_ADD_URL", forumData.data.forum_add_url);//保存下添加的URL
                        // A new adapter is built over the response's question_list on each load,
                        // and its row and child click listeners are attached again below.
                        popDialogAdapter = new PopDialogAdapter<ForumrecommendationData.DataBean.QuestionListBean>(R.layout.one_tj_item, forumData.data.question_list) {
                            @Override
                            protected void convert(BaseViewHolder helper, ForumrecommendationData.DataBean.QuestionListBean item) {
                                ImageView iv_user = helper.getView(R.id.iv_user);

                                TextView tv_wykd = helper.getView(R.id.tv_wykd);
                                // Label and style both follow is_attention, so flipping the flag
                                // and rebinding the row is enough to restyle the button.
                                tv_wykd.setText(item.is_attention ? "已关注" : "关注");

                                // Followed state: grey text on the business_temp shape, no icon,
                                // narrow padding.
                                if (item.is_attention) {//已关注
                                    tv_wykd.setBackgroundResource(R.drawable.shape_serch_business_temp);
                                    tv_wykd.setCompoundDrawables(null, null, null, null);
                                    tv_wykd.setTextColor(Color.parseColor("#C2C2C2"));
                                    tv_wykd.setPadding(6, 0, 6, 0);
                                } else {
                                    //给TextView里面的图片设置大小
                                    Drawable drawable = getResources().getDrawable(R.mipmap.addgz);
                                    // The left bound of 6 shifts the icon inside its box; for a
                                    // minimum width of 40 the drawn span is from 6 to 40, 34
                                    // pixels wide.
                                    drawable.setBounds(6, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());

                                    tv_wykd.setCompoundDrawables(drawable, null, null, null);
                                    tv_wykd.setCompoundDrawablePadding(3);
                                    tv_wykd.setTextColor(Color.parseColor("#FFFFFF"));
                                    tv_wykd.setPadding(16,0,3,0);
                                    tv_wykd.setBackgroundResource(R.drawable.shape_serch_business_one);

                                }

                                // Built per bound row and used only by the inner picture adapter:
                                // center crop, then 10-pixel rounded corners, with no disk or
                                // memory caching.
                                RoundedCorners roundedCorners = new RoundedCorners(10);
                                //通过RequestOptions设置居中裁剪和圆角
                                RequestOptions requestOptions = new RequestOptions()
                                        .transforms(new CenterCrop(), roundedCorners)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);//不做内存缓存

                                // The avatar is cut into a circle and falls back to the user
                                // mipmap if loading fails.
                                Glide.with(MyApplication.getContext())
                                        .load(item.user_avatar)
                                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                        .dontAnimate()
                                        .error(R.mipmap.user)
                                        .into(iv_user);


                                RecyclerView pictureGrid = helper.getView(R.id.rvRecyclerView001);
                                // Three pictures per grid row.
                                pictureGrid.setLayoutManager(new GridLayoutManager(MyApplication.getContext(), 3));

                                // A new grid manager and adapter are built on every bind.
                                PopDialogAdapter<String> pictureAdapter = new PopDialogAdapter<String>(R.layout.one_tj_img, item.images) {
                                    @Override
                                    protected void convert(BaseViewHolder helper, String item) {
                                        ImageView iv_user = helper.getView(R.id.iv_user);
                                        Glide.with(MyApplication.getContext())
                                                .load(item)
                                                .apply(requestOptions)
                                                .dontAnimate()
                                                .error(R.mipmap.user)
                                                .into(iv_user);
                                    }
                                };

                                // Any picture in the grid opens the question's own info_url, which
                                // is captured from the outer item, not the tapped image.
                                pictureAdapter.setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                        ARouter.getInstance()
                                                .build("/app/jswebviewactivityupdate")
                                                .withString("title", "列表详情页")
                                                .withString("url", item.info_url).navigation();
                                    }
                                });


                                pictureGrid.setAdapter(pictureAdapter);

                                // Counts are turned into strings so setText does not treat them as
                                // string resource ids.
                                helper.setText(R.id.tv_username, item.user_nickname)
                                        .setText(R.id.tv_yrz, item.create_time)
                                        .setText(R.id.tv_title, item.question_content)
                                        .setText(R.id.tv_001, String.valueOf(item.view_num))
                                        .setText(R.id.tv_002, String.valueOf(item.reply_num))
                                        .setText(R.id.tv_003, String.valueOf(item.like_num));
                            }
                        };

                        rvRecyclerView001.setAdapter(popDialogAdapter);
                        popDialogAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                // Rows with no info_url ignore the tap instead of opening an empty
                                // page.
                                if (popDialogAdapter.getData() != null) {
                                    if (!TextUtils.isEmpty(popDialogAdapter.getData().get(position).info_url)) {
                                        ARouter.getInstance()
                                                .build("/app/jswebviewactivityupdate")
                                                .withString("title", "列表详情页")
                                                .withString("url", popDialogAdapter.getData().get(position).info_url).navigation();
                                    }
                                }
                            }
                        });

                        // Registering tv_wykd as a child view sends its taps to the child listener
                        // below rather than the row listener.
                        popDialogAdapter.addChildClickViewIds(R.id.tv_wykd);
                        popDialogAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                switch (view.getId()) {
                                    case R.id.tv_wykd://关注
                                        // The id is sent as a string. The position is kept so only
                                        // that row of this list is refreshed when the reply comes back.
                                        follow(String.valueOf(popDialogAdapter.getData().get(position).user_id), position);
                                        break;
                                }
                            }
                        });

                        //推荐吧
                        storyAdapter = new PopDialogAdapter<ForumrecommendationData.DataBean.StoryListBean>(R.layout.item_two_layout, forumData.data.story_list) {
                            @Override
                            protected void convert(BaseViewHolder helper, ForumrecommendationData.DataBean.StoryListBean item) {
                                ImageView iv_user = helper.getView(R.id.iv_user);
                                ImageView iv_001 = helper.getView(R.id.iv_001);

                                // The first image is the cover; a story without images shows
                                // none. iv_user shows the cover and iv_001 the avatar.
                                Glide.with(MyApplication.getContext())
                                        .load(item.images.isEmpty() ? null : item.images.get(0))
                                        .dontAnimate()
                                        .into(iv_user);

                                // The avatar is circle-cropped and falls back to the user mipmap
                                // on error.
                                Glide.with(MyApplication.getContext())
                                        .load(item.user_avatar)
                                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))//圆形转换
                                        .dontAnimate()
                                        .error(R.mipmap.user)
                                        .into(iv_001);

                                // View and reply counts are turned into strings for the same
                                // reason as in the question rows.
                                helper.setText(R.id.tv_top, item.story_title)
                                        .setText(R.id.tv_001, String.valueOf(item.view_num))
                                        .setText(R.id.tv_002, String.valueOf(item.reply_num))
                                        .setText(R.id.tv_bottom, item.user_nickname);
                            }
                        };

                        rvRecyclerView002.setAdapter(storyAdapter);
                        storyAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                // A story without an info_url ignores the tap.
                                if (storyAdapter.getData() != null) {
                                    if (!TextUtils.isEmpty(storyAdapter.getData().get(position).info_url)) {
                                        ARouter.getInstance()
                                                .build("/app/jswebviewactivityupdate")
                                                .withString("title", "列表详情页")
                                                .withString("url", storyAdapter.getData().get(position).info_url).navigation();
                                    }
                                }
                            }
                        });

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Cleans up the dialog and refresh header before handing the error to
                        // BaseObserver.
                        if (MProgressDialog.isShowing()) MProgressDialog.dismissProgress();
                        if (isRefresh) srlControl.finishRefresh();
                        super.onError(e);
                    }

                    @Override
                    public void onFailing(ForumrecommendationData forumData) {
                        // Same cleanup as onError, for a response that BaseObserver reports as a
                        // failure.
                        if (MProgressDialog.isShowing()) MProgressDialog.dismissProgress();
                        if (isRefresh) srlControl.finishRefresh();
                        super.onFailing(forumData);
                    }
                });
    }

    //关注
    private void follow(String a_user_id, int position) {
        // The list tapped: a refresh may replace popDialogAdapter before the reply.
        final PopDialogAdapter<ForumrecommendationData.DataBean.QuestionListBean> adapter = popDialogAdapter;
        // The follow request carries only a_user_id.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("a_user_id", a_user_id);
        RetrofitUtils.getApiUrl()
                .attentionAction(arrayMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<FollowData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Overwrites the same disposable field used by lazyLoad, so it always
                        // holds the latest subscription.
                        disposable = d;
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(FollowData followData) {
                        // follow never opens the dialog itself; this only closes one that is still
                        // showing.
                        if (MProgressDialog.isShowing()) MProgressDialog.dismissProgress();
                        if (followData != null) {
                            if (followData.data != null) {
                                // Reads the row at the stored position from the adapter captured
                                // when the tap was handled.
                                ForumrecommendationData.DataBean.QuestionListBean questionListBean = adapter.getData().get(position);
                                // infoCode "1" marks the question's author as followed and "2" as
                                // not followed; any other code leaves the flag as it was, but the
                                // row is still redrawn and the message shown.
                                if (followData.data.infoCode.equals("1")) {
                                    if (adapter != null) questionListBean.is_attention = true;
                                }

                                if (followData.data.infoCode.equals("2")) {
                                    questionListBean.is_attention = false;
                                }
                                // Rebinds just this row so convert redraws tv_wykd from the
                                // updated flag.
                                adapter.notifyItemChanged(position);
                                ToastUtils.showLong(followData.msg);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Closes any open dialog, then BaseObserver handles the error.
                        if (MProgressDialog.isShowing()) MProgressDialog.dismissProgress();
                        super.onError(e);
                    }

                    @Override
                    public void onFailing(FollowData followData) {
                        // Same cleanup for a reply that BaseObserver reports as a failure.
                        if (MProgressDialog.isShowing()) MProgressDialog.dismissProgress();
                        super.onFailing(followData);
                    }
                });
    }

    @Override
    public void initImmersionBar() {
        // navigationBarColor is set twice; the later white setting is the one that applies. Dark
        // status bar icons suit a light header.
        ImmersionBar.with(this)
                .navigationBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.white)
                .init();
    }

    /**
     * 返回布局
     *
     * @return 布局ID
     */
    @Override
    protected int getContentViewId() {
        // Layout inflated for this fragment; it must contain the three view ids that the view
        // binding looks up.
        return R.layout.one_tab_layout;
    }
}
