package com.obsatix.app.base;

import com.blankj.utilcode.util.ToastUtils;
import com.obsatix.app.bean.BaseResponseEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Routes a server reply by its success flag: onSuccess when the server marks it successful,
 * onFailing (which shows the server's message) otherwise. A transport or parsing error shows a
 * network error.
 */
public abstract class BaseObserver<T extends BaseResponseEntity> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        if (t.success) {
            onSuccess(t);
        } else {
            onFailing(t);
        }
    }

    public abstract void onSuccess(T t);

    public void onFailing(T t) {
        ToastUtils.showLong(t.msg);
    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showLong("网络错误，请稍后重试！");
    }

    @Override
    public void onComplete() {
    }
}
