package app.utils;

import android.content.Context;

/**
 * Runtime-permission check under the name WearableManager imports.
 */
public class MessageDialog {

    public static boolean hasPermission(Context context, String permission) {
        return util.PermissionUtils.hasPermission(context, permission);
    }
}
