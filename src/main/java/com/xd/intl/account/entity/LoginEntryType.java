/*
 * Login providers, each with the numeric code that SignInToken carries and the display name that
 * account screens show and match case-insensitively against configured entry names.
 */
package com.xd.intl.account.entity;

public enum LoginEntryType {
    DEFAULT(-1, "Default"),
    GUEST(0, "Guest"),
    APPLE(2, "Apple"),
    GOOGLE(3, "Google"),
    FACEBOOK(4, "Facebook"),
    TAP_TAP(5, "TapTap"),
    LINE(6,"LINE"),
    TWITTER(7,"Twitter"),
    STEAM(10,"Steam");




    private final int type;

    private final String name;

    LoginEntryType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

}
