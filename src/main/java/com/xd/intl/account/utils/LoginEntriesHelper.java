/*
 * Lookups over LoginEntryType values and over the JSON config entries of bindable logins.
 */
package com.xd.intl.account.utils;

import com.xd.intl.account.entity.LoginEntryType;

import org.json.JSONObject;

import java.util.List;

public class LoginEntriesHelper {
    public static LoginEntryType getLoginEntryTypeByType(int type) {
        // Returns the first value in declaration order whose code matches.
        for (LoginEntryType loginEntryType : LoginEntryType.values()) {
            if (loginEntryType.getType() == type) {
                return loginEntryType;
            }
        }
        // Never null: an unknown code falls back to DEFAULT.
        return LoginEntryType.DEFAULT;
    }

    public static LoginEntryType getLoginEntryTypeByName(String name) {
        for (LoginEntryType loginEntryType : LoginEntryType.values()) {
            // Case-insensitive; a null name matches nothing.
            if (loginEntryType.getName().equalsIgnoreCase(name)) {
                return loginEntryType;
            }
        }
        // Unlike the lookup by type, an unknown name fails loudly.
        throw new IllegalArgumentException("unknown login entry: " + name);
    }

    public static boolean isGuestConfigurationCanDeleteAccount(List<JSONObject> entries) {
        JSONObject guest = getLoginEntryConfig(LoginEntryType.GUEST.getName(), entries);
        // True only when a GUEST entry exists and its canDelete reads as true; a missing key gives
        // false.
        return guest != null && guest.optBoolean("canDelete");
    }

    public static JSONObject getLoginEntryConfig(String name, List<JSONObject> entries) {
        for (JSONObject entry : entries) {
            // entryName is compared case-insensitively and the first match wins; name must not be
            // null.
            if (name.equalsIgnoreCase(entry.optString("entryName"))) {
                return entry;
            }
        }
        return null;
    }
}
