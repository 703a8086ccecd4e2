/*
 * Tests of the shared authorization singleton's signIn, checking which token it stores under each
 * login type and which becomes the current third token. The callback's signInStart is overridden
 * to do nothing; its cancel and failure methods are called directly to see how each one changes
 * the stored tokens.
 */
package com.xd.intl.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Activity;

import com.xd.intl.account.callback.AuthorizationSaveThirdTokenStub;
import com.xd.intl.account.entity.LoginEntryType;
import com.xd.intl.account.entity.SignInToken;
import com.xd.intl.account.impl.TDSXDGAuthorizationComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private final TDSXDGAuthorizationComponent authorization = TDSXDGAuthorizationComponent.INSTANCE;
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final AuthorizationSaveThirdTokenStub callback = new AuthorizationSaveThirdTokenStub() {
        @Override
        public void signInStart() {
        }
    };

    /**
     * Reads the stored token right after signIn returns, so this relies on the sign-in finishing
     * before the call returns.
     */
    private SignInToken signIn(LoginEntryType type) {
        authorization.with(activity).signIn(type, callback);
        return authorization.getToken(type.getType());
    }

    @Test
    public void guestKeepsOneIdOnTheDevice() {
        // Two guest sign-ins must give the same token string.
        assertEquals(signIn(LoginEntryType.GUEST).getToken(), signIn(LoginEntryType.GUEST).getToken());
    }

    @Test
    public void eachProviderSignsInWithATokenOfItsType() {
        for (LoginEntryType type : LoginEntryType.values()) {
            if (type == LoginEntryType.DEFAULT) {
                // DEFAULT is the one type that is not a provider; signing in with it must throw.
                assertThrows(IllegalArgumentException.class, () -> signIn(type));
            } else {
                SignInToken token = signIn(type);
                assertEquals(type.getType(), token.getLoginType());
                // The new token must be the same object that becomes the current third token.
                assertSame(token, authorization.getCurrentThirdToken());
            }
        }
    }

    @Test
    public void cancelKeepsTheTokenAndFailureDropsIt() {
        SignInToken token = signIn(LoginEntryType.GOOGLE);
        callback.signInCancel(LoginEntryType.GOOGLE);
        // Cancelling leaves the stored token in place.
        assertSame(token, authorization.getToken(LoginEntryType.GOOGLE.getType()));
        callback.signInFailed(LoginEntryType.GOOGLE, "denied");
        // A failure removes that type's token and also clears the current third token.
        assertNull(authorization.getToken(LoginEntryType.GOOGLE.getType()));
        assertNull(authorization.getCurrentThirdToken());
    }
}
