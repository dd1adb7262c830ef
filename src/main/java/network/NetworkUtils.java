/*
 * Reports whether the phone currently has a connected active network, using the context held by
 * XUI.
 */
package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.xuexiang.xui.XUI;

/**
 * Whether the phone has a network connection.
 */
public class NetworkUtils {
    private static final NetworkUtils INSTANCE = new NetworkUtils();

    public static NetworkUtils getInstance() {
        return INSTANCE;
    }

    public boolean isConnected() {
        // This relies on XUI having been given a context first. If no connectivity service is
        // returned, the method reports false.
        ConnectivityManager manager = (ConnectivityManager) XUI.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // With no active network, such as in airplane mode, the info is null and the answer is
        // false.
        return info != null && info.isConnected();
    }
}
