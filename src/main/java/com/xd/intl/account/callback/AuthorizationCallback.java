/*
 * Reports the stages of one sign-in, each carrying the login type. The implementations shown call
 * signInStart before signInSuccess.
 */
package com.xd.intl.account.callback;

import com.xd.intl.account.entity.LoginEntryType;
import com.xd.intl.account.entity.SignInToken;

public interface AuthorizationCallback {
    void signInStart();

    void signInSuccess(LoginEntryType loginEntryType, SignInToken signInToken);

    void signInFailed(LoginEntryType loginEntryType, String error);

    void signInCancel(LoginEntryType loginEntryType);
}
