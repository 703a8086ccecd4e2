/*
 * Holds one static callback for user status changes and clears the signed-in state on logout.
 * Logout empties the global user and then the stored token of every login type.
 */
package com.xd.intl.account;

import com.xd.intl.account.entity.LoginEntryType;
import com.xd.intl.account.impl.TDSXDGAuthorizationComponent;
import com.xd.intl.common.global.GlobalUserStore;

public class XDGAccount {
    private static UserStatusChangeCallback userStatusChangeCallback;

    public interface UserStatusChangeCallback {
        void userStatusChange(int code, String message);
    }

    public static void setUserStatusChangeCallback(UserStatusChangeCallback callback) {
        // Replaces any earlier callback; null is stored as given.
        userStatusChangeCallback = callback;
    }

    public static UserStatusChangeCallback getUserStatusChangeCallback() {
        return userStatusChangeCallback;
    }

    public static void logout() {
        GlobalUserStore.INSTANCE.setCurrentXDUser(null);
        // Covers every LoginEntryType value, so clearToken also clears the current third-party
        // token wherever it is one of them.
        for (LoginEntryType type : LoginEntryType.values()) {
            TDSXDGAuthorizationComponent.INSTANCE.clearToken(type);
        }
    }
}
