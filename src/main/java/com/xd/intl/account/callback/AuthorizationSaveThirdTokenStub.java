/*
 * Sign-in callback base that keeps the shared authorization component's stored third-party token
 * in step with sign-in results: a success saves the token under its login type, a failure clears
 * it, and a cancel leaves it as is.
 */
package com.xd.intl.account.callback;

import com.xd.intl.account.entity.LoginEntryType;
import com.xd.intl.account.entity.SignInToken;
import com.xd.intl.account.impl.TDSXDGAuthorizationComponent;

public abstract class AuthorizationSaveThirdTokenStub implements AuthorizationCallback {
    @Override
    public void signInSuccess(LoginEntryType loginEntryType, SignInToken signInToken) {
        TDSXDGAuthorizationComponent.INSTANCE.saveToken(loginEntryType, signInToken);
    }

    @Override
    public void signInFailed(LoginEntryType loginEntryType, String error) {
        TDSXDGAuthorizationComponent.INSTANCE.clearToken(loginEntryType);
    }

    @Override
    public void signInCancel(LoginEntryType loginEntryType) {
    }

}
