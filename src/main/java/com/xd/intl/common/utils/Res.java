/*
 * Resolves a string resource by its name at run time and formats it with the given arguments.
 */
package com.xd.intl.common.utils;

import android.content.Context;

public class Res {
    public static String getStringValue(Context context, String name, Object... args) {
        // getIdentifier returns 0 for an unknown name, and getString then throws
        // Resources.NotFoundException.
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()), args);
    }
}
