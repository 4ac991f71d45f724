/*
 * Shows a paged, pull-to-refresh list of questions from the question-list API, where each row
 * shows its author, a follow label and a three-column picture grid. initData sets up the list and
 * the refresh/load-more listener, and each pull sets page, isMore and isMoreUpdate before calling
 * lazyLoad, which asks for one page of ten rows. On success a refresh builds a new adapter over
 * the returned rows, while a load-more appends to the current adapter, and loadFailed steps page
 * back on failure. Tapping the follow label calls follow, which sets is_attention on that row from
 * the reply's infoCode and rebinds it.
 */
package com.obsatix.app.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.obsatix.app.bean.WenData;
import com.obsatix.app.utils.RetrofitUtils;

import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TwoFragment extends BaseFragment {

    @BindView(R.id.rvRecyclerView)
    RecyclerView rvRecyclerView;

    @BindView(R.id.srl_control)
    SmartRefreshLayout srl_control;

    private LinearLayoutManager layoutManager;

    /**
     * The 1-based page number sent with each request: refresh resets it to 1, load-more raises it,
     * and loadFailed lowers it again when a load-more fails.
     */
    private int page = 1;

    /**
     * Starts true, so only the first load from initData shows the progress dialog; every pull sets
     * it false and nothing sets it back to true.
     */
    private boolean isMoreUpdate = true;

    /**
     * True while the current request is a load-more, so onSuccess appends rows and loadFailed ends
     * the load-more and steps page back; false means a refresh that replaces the adapter.
     */
    private boolean isMore;

    /**
     * Holds the latest subscription from either lazyLoad or follow, and each one is also added to
     * disposables.
     */
    private Disposable disposable;

    /**
     * Replaced by a new instance on each successful refresh; load-more appends to whichever
     * instance is current and does nothing if none exists yet.
     */
    private PopDialogAdapter<WenData.DataBean.QuestionListBean> popDialogAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.two_tab_layout;
    }

    @Override
    protected void initData() {
         // The override answers true in every case, so vertical scrolling is never turned off by
         // the default check.
         layoutManager = new LinearLayoutManager(MyApplication.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        //设置该布局管理器
        rvRecyclerView.setLayoutManager(layoutManager);

        srl_control.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // From page 3, a load-more requests page 4, and the flags send the reply into the
                // append branch without showing the progress dialog.
                page++;
                isMore = true;
                isMoreUpdate = false;
                lazyLoad();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and sends the reply into the branch that rebuilds
                // the adapter.
                page = 1;
                isMore = false;
                isMoreUpdate = false;
                lazyLoad();
            }
        });
        // First load: isMoreUpdate is still true here, so this request shows the progress dialog.
        lazyLoad();
    }


    @Override
    protected void lazyLoad() {
        // Only the first load shows the dialog; pulls rely on the refresh layout's own indicator
        // instead.
        if (isMoreUpdate) {
            MProgressDialog.showProgress(mActivity, "加载中...", mDialogConfig);
        }

        Map<String, String> map = new ArrayMap<>();
        // The page number goes under the key page_size, with page_limit fixed at ten rows per
        // page.
        map.put("page_size", String.valueOf(page));
        map.put("page_limit", "10");
        // The request runs on the IO scheduler, delivers on the main thread so the callbacks can
        // touch views, and is tied to the fragment lifecycle through bindToLifecycle.
        RetrofitUtils.getApiUrl()
                .questionList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new BaseObserver<WenData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(WenData data) {
                        if (MProgressDialog.isShowing()) {
                            MProgressDialog.dismissProgress();
                        }
                        // A refresh ends the pull and rebuilds the whole list from this page's
                        // rows, dropping any rows that earlier load-mores appended.
                        if (!isMore) {
                            srl_control.finishRefresh();
                            popDialogAdapter = new PopDialogAdapter<WenData.DataBean.QuestionListBean>(R.layout.one_tj_item, data.data.question_list) {
                                @Override
                                protected void convert(BaseViewHolder helper, WenData.DataBean.QuestionListBean item) {
                                    ImageView iv_user = helper.getView(R.id.iv_user);
                                    TextView tv_wykd = helper.getView(R.id.tv_wykd);
                                    tv_wykd.setText(item.is_attention?"已关注":"关注");

                                    // Both branches set background, icon, text colour and padding,
                                    // because a recycled row view keeps whatever the previous row
                                    // set on it.
                                    if (item.is_attention){
                                        tv_wykd.setBackgroundResource(R.drawable.shape_serch_business_temp) ;
                                        tv_wykd.setCompoundDrawables(null, null, null, null);
                                        tv_wykd.setTextColor(Color.parseColor("#C2C2C2"));
                                        tv_wykd.setPadding(6,0,6,0);
                                    }else{
                                        Drawable drawable = getResources().getDrawable(R.mipmap.addgz);
                                        // setCompoundDrawables needs explicit bounds; a left edge
                                        // of 6 and a right edge at the minimum width make the icon
                                        // 6 pixels narrower than its natural size.
                                        drawable.setBounds(6, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        // 设置图片在文字的哪个方向
                                        // 设置图片离文字的padding
                                        tv_wykd.setCompoundDrawables(drawable, null, null, null);
                                        tv_wykd.setCompoundDrawablePadding(3);
                                        tv_wykd.setTextColor(Color.parseColor("#FFFFFF"));
                                        tv_wykd.setPadding(16,0,3,0);
                                        tv_wykd.setBackgroundResource(R.drawable.shape_serch_business_one) ;
                                    }
                                    // These options serve the picture grid: centre-crop, then
                                    // corners of radius 10, with both disk and memory cache turned
                                    // off, so every bind reloads each picture.
                                    RoundedCorners roundedCorners = new RoundedCorners(10);
                                    RequestOptions coverRequestOptions = new RequestOptions()
                                            .transforms(new CenterCrop(), roundedCorners)
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)//不做磁盘缓存
                                            .skipMemoryCache(true);


                                    // The avatar is cropped to a circle, and the user image is
                                    // shown instead when loading fails.
                                    Glide.with(MyApplication.getContext())
                                            .load(item.user_avatar)
                                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                            .dontAnimate()
                                            .error(R.mipmap.user)
                                            .into(iv_user);
                                    // Each bind gives the row's nested grid a new three-column
                                    // layout manager and a new adapter fed from this row's
                                    // resource_data.
                                    RecyclerView pictureGrid = helper.getView(R.id.rvRecyclerView001);
                                    //设置布局管理器
                                    GridLayoutManager layoutManager = new GridLayoutManager(MyApplication.getContext(), 3);
                                    pictureGrid.setLayoutManager(layoutManager);

                                    PopDialogAdapter<WenData.DataBean.QuestionListBean.ResourceDataBean> pictureAdapter = new PopDialogAdapter<WenData.DataBean.QuestionListBean.ResourceDataBean>(R.layout.one_tj_img, item.resource_data) {
                                        @Override
                                        protected void convert(BaseViewHolder helper, WenData.DataBean.QuestionListBean.ResourceDataBean item) {
                                            ImageView iv_user = helper.getView(R.id.iv_user);
                                            Glide.with(MyApplication.getContext())
                                                    .load(item.pic)
                                                    .apply(coverRequestOptions)
                                                    .dontAnimate()
                                                    .error(R.mipmap.user)
                                                    .into(iv_user);
                                        }
                                    };
                                    pictureGrid.setAdapter(pictureAdapter);
                                    pictureAdapter.setOnItemClickListener(new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                                            // item here is the row, not the tapped picture, so
                                            // every picture in a row opens the same info_url in
                                            // the web view route.
                                            ARouter.getInstance().build("/app/jswebviewactivityupdate")
                                                    .withString("title", "列表详情页")
                                                    .withString("url", item.info_url)
                                                    .navigation();
                                        }
                                    });
                                    // The counts are numbers and are turned into text with
                                    // String.valueOf before being set.
                                    helper.setText(R.id.tv_username, item.user_nickname)//用户昵称
                                            .setText(R.id.tv_yrz, item.create_time)//时间
                                            .setText(R.id.tv_title, item.question_content)//问题
                                            .setText(R.id.tv_001, String.valueOf(item.view_num))//浏览人数
                                            .setText(R.id.tv_002, String.valueOf(item.reply_num))//回复人数
                                            .setText(R.id.tv_003, String.valueOf(item.like_num));//点赞
                                }
                            };
                            rvRecyclerView.setAdapter(popDialogAdapter);
                            // A row tap reads the row from the adapter's data by position and
                            // navigates only when its info_url is non-empty.
                            popDialogAdapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                                    if (popDialogAdapter.getData() != null && !TextUtils.isEmpty(popDialogAdapter.getData().get(i).info_url)) {
                                        ARouter.getInstance().build("/app/jswebviewactivityupdate")
                                                .withString("title", "列表详情页")
                                                .withString("url", popDialogAdapter.getData().get(i).info_url)
                                                .navigation();
                                    }
                                }
                            });

                            // tv_wykd has to be registered as a child click view, or the child
                            // listener below never receives its clicks.
                            popDialogAdapter.addChildClickViewIds(R.id.tv_wykd);
                            popDialogAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    switch (view.getId()) {
                                        case R.id.tv_wykd:
                                            // The tapped row's author user_id is sent along with
                                            // the position, so follow can update that same row.
                                            follow(String.valueOf(popDialogAdapter.getData().get(position).user_id), position);
                                            break;
                                    }
                                }
                            });

                        } else {
                            // A load-more ends the footer and appends this page's rows to the
                            // current list, and notifyDataSetChanged then rebinds every row.
                            srl_control.finishLoadMore();
                            if (popDialogAdapter!=null){
                                popDialogAdapter.getData().addAll(data.data.question_list);
                                popDialogAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailing(WenData data) {
                        // The dialog is closed and the pull ended before the base observer handles
                        // the failure.
                        if (MProgressDialog.isShowing()) {
                            MProgressDialog.dismissProgress();
                        }
                        loadFailed();
                        super.onFailing(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (MProgressDialog.isShowing()) {
                            MProgressDialog.dismissProgress();
                        }
                        loadFailed();
                        super.onError(e);
                    }
                });
    }

    /** Ends the pull whose load failed; a failed page is asked for again by the next load-more. */
    private void loadFailed() {
        // Example: a load-more for page 4 fails, page drops back to 3, and the next load-more asks
        // for page 4 again.
        if (isMore) {
            page--;
            srl_control.finishLoadMore();
        } else {
            srl_control.finishRefresh();
        }
    }


    @Override
    public void initImmersionBar() {

    }



    /**
     * Sends a follow action for the author whose user id is id; a reply carrying data updates
     * is_attention of the row at pos and shows the reply's msg as a toast.
     */
    private void follow(String id,final int pos) {
        // The list tapped: a refresh may replace popDialogAdapter before the reply.
        final PopDialogAdapter<WenData.DataBean.QuestionListBean> adapter = popDialogAdapter;
        Map<String, String> map = new ArrayMap<>();
        map.put("a_user_id", id);
        RetrofitUtils.getApiUrl()
                .attentionAction(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new BaseObserver<FollowData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(FollowData data) {
                        // follow shows no dialog of its own; this only closes one that is still
                        // showing from another load.
                        if (MProgressDialog.isShowing()) {
                            MProgressDialog.dismissProgress();
                        }
                        if (data != null && data.data != null) {
                            // The row is read by position in the list that was tapped.
                            WenData.DataBean.QuestionListBean  newsBean = adapter.getData().get(pos);
                            // infoCode 1 marks the row as followed and 2 as not followed; any
                            // other code leaves the flag as it was, but the row is still rebound
                            // and the message still shown.
                            if (data.data.infoCode.equals("1")) {
                                if (adapter != null) {
                                    newsBean.is_attention = true;
                                }
                            } else if (data.data.infoCode.equals("2")) {
                                newsBean.is_attention = false;
                            }
                            // Rebinding only that row redraws the follow label from the updated
                            // flag.
                            adapter.notifyItemChanged(pos);
                            ToastUtils.showLong(data.msg);
                        }
                    }

                    @Override
                    public void onFailing(FollowData data) {
                        if (MProgressDialog.isShowing()) {
                            MProgressDialog.dismissProgress();
                        }
                        super.onFailing(data);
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
