package compat;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import java.util.Set;

/**
 * Packages the user allowed to read notifications.
 */
public class NotificationPackages {

    public static Set<String> getEnabledListenerPackages(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context);
    }
}
