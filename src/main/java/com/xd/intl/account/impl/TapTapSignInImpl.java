/*
 * Sign-in task for LoginEntryType.TAP_TAP. It calls TapLoginService.login with the host fragment
 * and reports success with a token built from the returned accessToken and macKey. An exception
 * from login propagates out of signIn after signInStart has been reported.
 */
package com.xd.intl.account.impl;

import android.app.Activity;
import android.app.Fragment;

import com.taptap.login.TapLoginService;
import com.xd.intl.account.base.ISignInTask;
import com.xd.intl.account.callback.AuthorizationSaveThirdTokenStub;
import com.xd.intl.account.entity.LoginEntryType;
import com.xd.intl.account.entity.SignInToken;

public class TapTapSignInImpl implements ISignInTask {
    private final Fragment fragment;
    private final AuthorizationSaveThirdTokenStub callback;

    public TapTapSignInImpl(Fragment fragment, AuthorizationSaveThirdTokenStub callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void signIn(Activity activity) {
        callback.signInStart();
        TapLoginService.AccessToken accessToken = TapLoginService.login(fragment);
        // The access token and macKey fill the token's last two fields, tagged with TAP_TAP's type
        // code.
        callback.signInSuccess(LoginEntryType.TAP_TAP,
            new SignInToken(LoginEntryType.TAP_TAP.getType(), accessToken.accessToken, accessToken.macKey));
    }
}
