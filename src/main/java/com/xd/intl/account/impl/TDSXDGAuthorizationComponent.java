/*
 * Keeps one third-party token per login type code, with the most recently saved one as current,
 * and starts sign-ins. with() returns an Authorization bound to an activity. It makes sure a
 * fragment tagged tds_sign_in exists, reuses it for later sign-ins, and runs the task
 * SignInFactory builds for the type.
 */
package com.xd.intl.account.impl;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;

import com.xd.intl.account.base.SignInFactory;
import com.xd.intl.account.callback.AuthorizationSaveThirdTokenStub;
import com.xd.intl.account.entity.LoginEntryType;
import com.xd.intl.account.entity.SignInToken;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the third-party token of each login type, the login's own token being the current one.
 */
public enum TDSXDGAuthorizationComponent {
    /**
     * Single shared instance, so every caller sees the same tokens and current token.
     */
    INSTANCE;

    private static final String FRAGMENT_TAG = "tds_sign_in";
    /**
     * Keyed by the type code; ConcurrentHashMap rejects null values, so saveToken needs a non-null
     * token.
     */
    private final Map<Integer, SignInToken> tokens = new ConcurrentHashMap<>();
    /**
     * Volatile so a token saved on one thread is seen by requests running on another.
     */
    private volatile SignInToken currentThirdToken;

    public interface Authorization {
        void signIn(LoginEntryType type, AuthorizationSaveThirdTokenStub callback);
    }

    public Authorization with(Activity activity) {
        return (type, callback) -> {
            FragmentManager fragmentManager = activity.getFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG);
            if (fragment == null) {
                fragment = new Fragment();
                // commitNow adds the fragment synchronously, so it is attached before the sign-in
                // uses it and is found by tag on the next call.
                fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
            }
            SignInFactory.create(fragment, type, callback).signIn(activity);
        };
    }

    public void saveToken(LoginEntryType type, SignInToken token) {
        tokens.put(type.getType(), token);
        currentThirdToken = token;
    }

    public void clearToken(LoginEntryType type) {
        // Compares by identity. After saving GUEST and then TAP_TAP, clearing GUEST leaves
        // TAP_TAP's token current. Clearing TAP_TAP instead nulls the current token even though
        // GUEST's token is still stored.
        if (tokens.remove(type.getType()) == currentThirdToken) {
            currentThirdToken = null;
        }
    }

    public SignInToken getToken(int type) {
        return tokens.get(type);
    }

    public SignInToken getCurrentThirdToken() {
        return currentThirdToken;
    }
}
