/*
 * Scans launcher activities on a background thread, keeps the user-installed ones, and appends any
 * new packages to a shared other-apps list before telling a callback it is done. The constructor
 * captures the package manager, the app's own package and the exclusion list, then starts the task
 * at once. The otherList passed in is therefore changed off the main thread while callers may
 * already hold it. onPostExecute runs on the main thread and is where callback.onComplete fires.
 */
package app.notification;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import androidx.core.content.ContextCompat;

import com.rd.rdbluetooth.R;
import com.rd.rdbluetooth.bean.notification.AppNotificationOtherBean;
import com.rd.rdbluetooth.bean.notification.AppNotificationOtherListBean;

import app.callback.LoadCallback;
import app.config.AppFilterConfig;
import app.utils.PackageUtils;
import app.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InstalledAppLoader extends AsyncTask<Object, Integer, HashMap<String, ResolveInfo>> {
    public Context context;
    public PackageManager packageManager;
    /**
     * Maps package name to its launcher ResolveInfo; a package with several launcher activities
     * keeps the last one seen.
     */
    public HashMap<String, ResolveInfo> appInfos = new HashMap<>();
    public LoadCallback callback;
    public String ownPackage;
    public ArrayList<String> ignoredPackages;
    public AppNotificationOtherListBean otherList;

    public InstalledAppLoader(Context context, AppNotificationOtherListBean otherList, LoadCallback callback) {
        this.context = context;
        this.callback = callback;
        this.otherList = otherList;
        ownPackage = PackageUtils.getPackageInfo(context).packageName;
        ignoredPackages = AppFilterConfig.getExcludedPackages(this.context);
        packageManager = context.getPackageManager();
        // Because execute() is called here, creating an instance is enough to start the scan; the
        // fields above must be set before this line.
        this.execute();
    }

    @Override
    public HashMap<String, ResolveInfo> doInBackground(Object... params) {
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> rInfos = packageManager.queryIntentActivities(mainIntent, 0);
        ArrayList<AppNotificationOtherBean> otherTempList = new ArrayList<>();
        for (ResolveInfo reInfo : rInfos) {
            try {
                String pName = reInfo.activityInfo.packageName;
                String label = reInfo.loadLabel(packageManager).toString();
                // 跳过无名称、系统应用、本应用及排除列表中的包
                if (StringUtils.isEmpty(label) || isSystemApp(reInfo) || ownPackage.equals(pName) || ignoredPackages.contains(pName)) {
                    continue;
                }
                appInfos.put(pName, reInfo);
                // Checks both the persisted list and this run's additions, so a package already
                // listed, or met twice in this scan, is added only once.
                if (!containsPackage(otherList.getList(), pName) && !containsPackage(otherTempList, pName)) {
                    otherTempList.add(new AppNotificationOtherBean(pName, label));
                }
            } catch (Exception e) {
                // An exception on one entry skips only that entry; the loop goes on with the rest.
                e.printStackTrace();
            }
        }
        // New entries are appended in scan order after the existing ones; nothing is saved to
        // preferences here.
        otherList.getList().addAll(otherTempList);
        return appInfos;
    }

    public Drawable loadIcon(String pkgName) {
        Drawable drawable = null;
        try {
            // Uses the installed application's icon, falling back to a bundled drawable when the
            // package cannot be found.
            drawable = context.getPackageManager().getApplicationIcon(pkgName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            //返回默认的图标
            drawable = ContextCompat.getDrawable(context, R.mipmap.notification_other);
        }
        return drawable;
    }


    public final boolean containsPackage(ArrayList<AppNotificationOtherBean> list, String pName) {
        if (list.isEmpty()) {
            return false;
        }
        for (AppNotificationOtherBean bean : list) {
            if (bean.getPageName().equals(pName)) {
                return true;
            }
        }
        return false;
    }

    public boolean isSystemApp(ResolveInfo info) {
        // True when the FLAG_SYSTEM bit is set; such apps are left out of the scan.
        return (info.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    @Override
    public void onPostExecute(HashMap<String, ResolveInfo> code) {
        // Runs on the main thread; the value is the same map doInBackground filled.
        this.appInfos = code;
        super.onPostExecute(code);
        // Fires only after otherList has been extended, so the callback can read the updated list.
        callback.onComplete();
    }
}
