/*
 * Credentials returned by a sign-in: the numeric login type code, plus the token, secret, code,
 * scope and grant type.
 */
package com.xd.intl.account.entity;

public class SignInToken {
    private int type;
    private final String token;
    private final String secret;
    private final String code;
    private final String scope;
    private final String grantType;

    /**
     * The shorter constructors chain to the full one and fill each omitted trailing field with an
     * empty string rather than null.
     */
    public SignInToken(int type, String token, String secret) {
        this(type, token, secret, "");
    }

    public SignInToken(int type, String token, String secret, String code) {
        this(type, token, secret, code, "");
    }

    public SignInToken(int type, String token, String secret, String code, String scope) {
        this(type, token, secret, code, scope, "");
    }

    public SignInToken(int type, String token, String secret, String code, String scope, String grantType) {
        this.type = type;
        this.token = token;
        this.secret = secret;
        this.code = code;
        this.scope = scope;
        this.grantType = grantType;
    }

    /**
     * Compared against LoginEntryType.getType codes, for example 0 for a guest.
     */
    public int getLoginType() {
        return type;
    }

    public String getToken() {
        return token;
    }
}
