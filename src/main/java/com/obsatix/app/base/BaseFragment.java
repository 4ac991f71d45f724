/*
 * Supplies a lazy-loading base for fragments: the view is inflated from getContentViewId and bound
 * in onCreateView, initData runs in onActivityCreated, and lazyLoad runs once, only after both
 * onActivityCreated and setUserVisibleHint(true) have happened, in either order. Visibility,
 * hidden and configuration changes are also passed to an immersion bar proxy. Subscriptions added
 * to disposables are cleared when the progress dialog is dismissed and in onDestroy.
 */
package com.obsatix.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.components.SimpleImmersionProxy;
import com.maning.mndialoglibrary.config.MDialogConfig;
import com.maning.mndialoglibrary.listeners.OnDialogDismissListener;
import com.obsatix.app.R;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.disposables.CompositeDisposable;

abstract public class BaseFragment extends RxFragment implements SimpleImmersionOwner {
    private Unbinder unbinder;
    /**
     * Inflated in onCreateView and returned to the framework.
     */
    protected View mRootView;
    /**
     * Taken from getActivity in onAttach.
     */
    protected Activity mActivity;
    /**
     * Set by setUserVisibleHint; stays false until a true hint arrives, and lazyLoad waits for it.
     */
    protected Boolean isFragmentVisible = false;
    /**
     * Becomes true in onActivityCreated.
     */
    protected boolean isActivityPrepared = false;
    /**
     * Cleared by the first lazyLoad; a subclass can set it back to true to allow another load.
     */
    protected boolean isDataFirstInit = true;

    public MDialogConfig mDialogConfig;

    /**
     * Receives the fragment's lifecycle and visibility callbacks on behalf of the immersion bar
     * library.
     */
    private SimpleImmersionProxy mSimpleImmersionProxy = new SimpleImmersionProxy(this);

    protected CompositeDisposable disposables = new CompositeDisposable();  //RxJava订阅

    /**
     * Holds this fragment only weakly; its queue is emptied when the dialog using mDialogConfig is
     * dismissed.
     */
    private MyHandler mHandler = new MyHandler(this);


    // /////////////////////////////////////////////////////////////////////////
    // Abstract method
    // /////////////////////////////////////////////////////////////////////////

    abstract protected int getContentViewId();

    abstract protected void initData();

    /**
     * Runs at most once while isDataFirstInit stays false, always after initData.
     */
    abstract protected void lazyLoad();

    // /////////////////////////////////////////////////////////////////////////
    // 生命周期方法
    // /////////////////////////////////////////////////////////////////////////
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        Log.e("TAG", "setUserVisibleHint");
        if (isVisibleToUser) {
            isFragmentVisible = true;
            // Does nothing yet if onActivityCreated has not run; that call tries the load again.
            loadData();
        } else {
            isFragmentVisible = false;
            onInvisible();
        }
        // 只有当 Fragment 可见或者隐藏的时候才会去影响导航栏
        mSimpleImmersionProxy.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("TAG", "onCreate");

        //初始化 MDialogConfig
        mDialogConfig = new MDialogConfig.Builder()
                .isCanceledOnTouchOutside(false)
                .isCancelable(true)
                .setProgressSize(30)
                .setMinWidthAndHeight(50, 50)
                .setPadding(16, 16, 16, 16)
                .setAnimationID(R.style.animate_dialog_custom)
                .setOnDialogDismissListener(new OnDialogDismissListener() {
                    @Override
                    public void onDismiss() {
                        LogUtils.iTag("RequestResult", "取消了未完成的所有网络请求！");
                        BaseFragment.this.cancelAllRequest();
                        // Cancels subscriptions and drops queued handler messages when the dialog
                        // is dismissed.
                        mHandler.removeCallbacksAndMessages(null);
                    }
                })
                .build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here: container only supplies layout parameters, and the framework adds the
        // view itself.
        mRootView = inflater.inflate(getContentViewId(), container, false);
        Log.e("TAG", "onCreateView");
        // The Unbinder is kept so onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this,mRootView);

        return mRootView;
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    public void cancelAllRequest() {
        disposables.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSimpleImmersionProxy.onDestroy();
        // Null if onCreateView never ran, so the unbind is guarded.
        if (unbinder != null) {
            unbinder.unbind();
        }
        cancelAllRequest();
    }


    /**
     * Called each time the fragment is hinted invisible; empty by default.
     */
    protected void onInvisible() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mSimpleImmersionProxy.onHiddenChanged(hidden);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mSimpleImmersionProxy.onConfigurationChanged(newConfig);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSimpleImmersionProxy.onActivityCreated(savedInstanceState);

        Log.e("TAG", "onActivityCreated");
        isActivityPrepared = true;
        // initData runs before the load attempt, so lazyLoad can use what it prepared.
        initData();
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 加载数据
     */
    protected void loadData() {
        // All three must hold: activity prepared, fragment visible, no load yet. Example: a true
        // hint arriving before onActivityCreated returns here; onActivityCreated then calls again
        // and lazyLoad runs.
        if ((!isActivityPrepared) || (!isFragmentVisible) || (!isDataFirstInit)) {
            return;
        }
        // Cleared before lazyLoad, so a call back into loadData from lazyLoad cannot load twice.
        isDataFirstInit = false;
        lazyLoad();
    }
    // /////////////////////////////////////////////////////////////////////////
    // Inner Class
    // /////////////////////////////////////////////////////////////////////////
    public static class MyHandler extends WeakHandler<BaseFragment> {
        public MyHandler(BaseFragment host) {
            super(host);
        }

        @Override
        public void handleMessageWhenServive(Message msg, BaseFragment host) {

        }
    }
}
