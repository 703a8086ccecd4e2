/*
 * Immutable user holding only its id, sent as userId to the account server.
 */
package com.xd.intl.common.bean;

public class XDGUser {
    private final String id;

    public XDGUser(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
