/*
 * Immutable result of a bind or unbind call, holding the server's status flag.
 */
package com.xd.intl.account.bean;

public class BindStatusBean {
    private final boolean status;

    public BindStatusBean(boolean status) {
        this.status = status;
    }

    public boolean isStatus() {
        return status;
    }
}
