/*
 * Stand-in for the hybrid-app engine's utilities: only the permission check that the
 * module calls, asked of the context that the UZWebView handed in.
 */
package com.uzmap.pkg.uzcore;

import android.content.Context;
import android.content.pm.PackageManager;

public class UZCoreUtil {

    static Context context;

    public static boolean checkPermission(String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
