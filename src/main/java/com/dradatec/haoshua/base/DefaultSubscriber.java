/*
 * RxJava subscriber that ignores values and completion. It logs any error under the IKNetwork tag,
 * wrapped in an exception that carries the message given at construction.
 */
package com.dradatec.haoshua.base;

import android.util.Log;

import rx.Subscriber;

/**
 * 类描述：订阅者默认的实现类
 * 目的：用来把subscriber的异常捕获，然后输出到日志
 */
public class DefaultSubscriber<T> extends Subscriber<T> {
    private String errorMessage = "";

    private DefaultSubscriber() {

    }

    public DefaultSubscriber(String errorMsg) {
        this.errorMessage = errorMsg;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Wrapping puts the caller's message at the top of the logged trace, with the real error
        // shown as its cause.
        Log.e("IKNetwork", Log.getStackTraceString(new InkeSubscriberException(errorMessage, e)));
    }

    @Override
    public void onNext(T t) {

    }

    static class InkeSubscriberException extends RuntimeException {
        InkeSubscriberException(String msg, Throwable throwable) {
            super(msg, throwable);
        }
    }
}
