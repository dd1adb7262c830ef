/*
 * Asks the server for the newest version of the app. It builds AppVersionApi from the base class's
 * Retrofit and sends checkApp with the Android type, the installed version name and a fixed "9".
 * The reply goes to the caller's callback through execute.
 */
package api;

import android.content.Context;
import android.content.pm.PackageManager;

import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.app.AppVersionResBean;
import com.xuexiang.xui.XUI;

import app.http.HttpCallback;
import http.BaseRetrofitManager;

/**
 * Asks the server for the newest app version (AppVersionApi.checkApp) for this app's version.
 */
public class AppVersionRequester extends BaseRetrofitManager<AppVersionApi> {
    /**
     * checkApp's type for an Android client.
     */
    public static final int TYPE_ANDROID = 1;

    @Override
    public AppVersionApi createApi() {
        return baseRetrofit.create(AppVersionApi.class);
    }

    public void request(HttpCallback<Response<AppVersionResBean>> callback) {
        execute(api.checkApp(TYPE_ANDROID, getVersionName(XUI.getContext()), "9"), callback);
    }

    private static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package is not found, the request goes out with an empty version
            // name.
            return "";
        }
    }
}
