/*
 * Pairs a login type with its token, bound flag and config entry for one row of the account
 * screen.
 */
package com.xd.intl.account.bean;

import com.xd.intl.account.entity.LoginEntryType;
import com.xd.intl.account.entity.SignInToken;

import org.json.JSONObject;

public class AccountBindBean {
    private final SignInToken token;
    private final LoginEntryType loginEntryType;
    /**
     * The only mutable field; flipped through setBind after a bind or unbind so the row can be
     * redrawn with updateBindAccountStatus.
     */
    private boolean bind;
    /**
     * Config entry for this login type, as found in the configured bind entries.
     */
    private final JSONObject accountBindConfig;

    public AccountBindBean(SignInToken token, LoginEntryType loginEntryType, boolean bind, JSONObject accountBindConfig) {
        this.token = token;
        this.loginEntryType = loginEntryType;
        this.bind = bind;
        this.accountBindConfig = accountBindConfig;
    }

    public SignInToken getToken() {
        return token;
    }

    public LoginEntryType getLoginEntryType() {
        return loginEntryType;
    }

    public boolean isBind() {
        return bind;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }

    public JSONObject getAccountBindConfig() {
        return accountBindConfig;
    }
}
