package com.taptap.login;

import android.app.Fragment;

import java.util.UUID;

/**
 * Stand-in for the TapTap login service, which is not rebuilt: each login answers with a new
 * access token and its MAC key.
 */
public class TapLoginService {
    public static class AccessToken {
        public final String accessToken = UUID.randomUUID().toString();
        public final String macKey = UUID.randomUUID().toString();
    }

    public static AccessToken login(Fragment fragment) {
        return new AccessToken();
    }
}
