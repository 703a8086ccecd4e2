package com.tds.common.isc.module;

import android.app.Fragment;

import com.xd.intl.account.base.ISignInTask;
import com.xd.intl.account.callback.AuthorizationSaveThirdTokenStub;
import com.xd.intl.account.entity.LoginEntryType;
import com.xd.intl.account.entity.SignInToken;

import java.util.UUID;

/**
 * Stand-in for the third-party login module and its providers' sign-in services, which are not
 * rebuilt: each provider's sign-in answers with a new token of that provider's type.
 */
public class XDThirdLogin {
    public static ISignInTask getGoogleImpl(Fragment fragment, AuthorizationSaveThirdTokenStub callback) {
        return task(LoginEntryType.GOOGLE, callback);
    }

    public static ISignInTask getFacebookImpl(Fragment fragment, AuthorizationSaveThirdTokenStub callback) {
        return task(LoginEntryType.FACEBOOK, callback);
    }

    public static ISignInTask getTwitterImpl(Fragment fragment, AuthorizationSaveThirdTokenStub callback) {
        return task(LoginEntryType.TWITTER, callback);
    }

    public static ISignInTask getLineImpl(Fragment fragment, AuthorizationSaveThirdTokenStub callback) {
        return task(LoginEntryType.LINE, callback);
    }

    public static ISignInTask getAppleImpl(Fragment fragment, AuthorizationSaveThirdTokenStub callback) {
        return task(LoginEntryType.APPLE, callback);
    }

    public static ISignInTask getSteamImpl(Fragment fragment, AuthorizationSaveThirdTokenStub callback) {
        return task(LoginEntryType.STEAM, callback);
    }

    private static ISignInTask task(LoginEntryType type, AuthorizationSaveThirdTokenStub callback) {
        return activity -> {
            callback.signInStart();
            callback.signInSuccess(type, new SignInToken(type.getType(), UUID.randomUUID().toString(), ""));
        };
    }
}
