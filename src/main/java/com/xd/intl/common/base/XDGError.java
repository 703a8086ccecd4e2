/*
 * Exception carrying only a message, used to report failures to callbacks.
 */
package com.xd.intl.common.base;

public class XDGError extends Exception {
    public XDGError(String message) {
        super(message);
    }
}
