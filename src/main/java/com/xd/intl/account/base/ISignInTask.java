/*
 * One sign-in method per login type, run against an activity.
 */
package com.xd.intl.account.base;

import android.app.Activity;

public interface ISignInTask {
    void signIn(Activity activity);
}
