/*
 * Base callback: onStart is optional and onCallback receives either a result or an error.
 */
package com.xd.intl.common.callback;

import com.xd.intl.common.base.XDGError;

public abstract class CallbackStub<T> {
    public void onStart() {
    }

    public abstract void onCallback(T t, XDGError error);
}
