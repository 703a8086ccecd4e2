/*
 * Maps a login type to the sign-in task that carries it out. Guest and TapTap tasks are built
 * directly. Google, Facebook, Twitter, LINE, Apple and Steam tasks are fetched by method name from
 * the "XDThirdLogin" service through the ISC service manager, passing along the same fragment and
 * callback. A type with no task ends in an exception rather than a null return.
 */
package com.xd.intl.account.base;

import android.app.Fragment;

import com.tds.common.isc.IscException;
import com.tds.common.isc.IscServiceManager;
import com.tds.common.isc.Service;
import com.xd.intl.account.callback.AuthorizationSaveThirdTokenStub;
import com.xd.intl.account.entity.LoginEntryType;
import com.xd.intl.account.impl.GuestSignInImpl;
import com.xd.intl.account.impl.TapTapSignInImpl;
import com.xd.intl.common.utils.TDSLogger;

public class SignInFactory {
    /**
     * 创建各个登录的task
     */
    public static ISignInTask create(Fragment fragment, LoginEntryType type, AuthorizationSaveThirdTokenStub authorizationCallback) {
        // Stays null for an unmatched type such as DEFAULT, or when the service lookup fails; the
        // check at the end turns that into an exception.
        ISignInTask iSignInTask = null;
        if (type == LoginEntryType.GUEST) {
            iSignInTask = new GuestSignInImpl(authorizationCallback);
         } else if (type == LoginEntryType.TAP_TAP) {
            iSignInTask = new TapTapSignInImpl(fragment, authorizationCallback);
        } else {
            try {
                Service service = IscServiceManager.service("XDThirdLogin");
                if (type == LoginEntryType.GOOGLE) {
                    iSignInTask = (ISignInTask) service.method("getGoogleImpl").call(fragment, authorizationCallback);
                }else if (type == LoginEntryType.FACEBOOK) {
                    iSignInTask = (ISignInTask) service.method("getFacebookImpl").call(fragment, authorizationCallback);
                } else if (type == LoginEntryType.TWITTER) {
                    iSignInTask = (ISignInTask) service.method("getTwitterImpl").call(fragment, authorizationCallback);
                } else if (type == LoginEntryType.LINE) {
                    iSignInTask = (ISignInTask) service.method("getLineImpl").call(fragment, authorizationCallback);
                }else if(type == LoginEntryType.APPLE){
                    iSignInTask = (ISignInTask) service.method("getAppleImpl").call(fragment, authorizationCallback);
                }else if(type == LoginEntryType.STEAM){
                    iSignInTask = (ISignInTask) service.method("getSteamImpl").call(fragment, authorizationCallback);
                }
            } catch (IscException e) {
                // A lookup failure is only logged here, and the null check below still rejects the
                // request.
                TDSLogger.w("get XDThirdLogin impl error: " + e.getMessage());
            }
        }
        if (iSignInTask == null) {
            // Thrown with no message, so callers see only the exception type.
            throw new IllegalArgumentException();
        }
        return iSignInTask;
    }
}
