/*
 * Signs in as a guest with an id kept on the device. The first call creates a random UUID and
 * stores it in private preferences; later calls reuse it. Start and success are both reported
 * synchronously inside signIn.
 */
package com.xd.intl.account.impl;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.xd.intl.account.base.ISignInTask;
import com.xd.intl.account.callback.AuthorizationSaveThirdTokenStub;
import com.xd.intl.account.entity.LoginEntryType;
import com.xd.intl.account.entity.SignInToken;

import java.util.UUID;

public class GuestSignInImpl implements ISignInTask {
    private final AuthorizationSaveThirdTokenStub callback;

    public GuestSignInImpl(AuthorizationSaveThirdTokenStub callback) {
        this.callback = callback;
    }

    @Override
    public void signIn(Activity activity) {
        callback.signInStart();
        SharedPreferences preferences = activity.getSharedPreferences("tds_guest", Context.MODE_PRIVATE);
        // Null means no id has been stored yet for this app.
        String guestId = preferences.getString("guest_id", null);
        if (guestId == null) {
            guestId = UUID.randomUUID().toString();
            // apply() writes in the background, but the preferences object shows the new value to
            // later reads at once, so a quick second sign-in gets the same id.
            preferences.edit().putString("guest_id", guestId).apply();
        }
        // The token records GUEST's type code and carries the guest id as its token.
        callback.signInSuccess(LoginEntryType.GUEST, new SignInToken(LoginEntryType.GUEST.getType(), guestId, ""));
    }
}
