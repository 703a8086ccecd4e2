/*
 * Adapts an rx Subscriber to a CallbackStub. Start is forwarded, each item becomes
 * onCallback(item, null), an error becomes onCallback(null, error), and completion is dropped.
 */
package com.xd.intl.common.base;

import rx.Subscriber;
import com.xd.intl.common.callback.CallbackStub;

public class AbstractSubscriber<T> extends Subscriber<T> {
    private final CallbackStub<T> callback;

    public AbstractSubscriber(CallbackStub<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        callback.onStart();
    }

    @Override
    public void onNext(T t) {
        callback.onCallback(t, null);
    }

    @Override
    public void onError(Throwable e) {
        // Only the message is kept; the original throwable is not attached to the XDGError.
        callback.onCallback(null, new XDGError(e.getMessage()));
    }

    @Override
    public void onCompleted() {
    }
}
