/*
 * Process-wide holder of the current user. It is volatile so a user set on one thread is seen
 * elsewhere, and null means nobody is signed in.
 */
package com.xd.intl.common.global;

import com.xd.intl.common.bean.XDGUser;

public enum GlobalUserStore {
    INSTANCE;

    private volatile XDGUser currentXDUser;

    public XDGUser getCurrentXDUser() {
        return currentXDUser;
    }

    public void setCurrentXDUser(XDGUser user) {
        currentXDUser = user;
    }
}
