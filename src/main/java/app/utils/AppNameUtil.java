package app.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import com.rd.baeslibrary.app.BaseApplication;

import java.util.List;
import java.util.Locale;

/**
 * The app's name and process, and the phone maker (some screens differ per maker's ROM).
 */
public class AppNameUtil {

    public static String getAppName() {
        Context context = BaseApplication.getApplication();
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }

    /** True in the process named after the package (not in a service's own process). */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        return true;
    }

    public static boolean isMaker(String... names) {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ENGLISH);
        for (String name : names) {
            if (maker.contains(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHuawei() {
        return isMaker("huawei", "honor");
    }

    public static boolean isOppo() {
        return isMaker("oppo", "realme", "oneplus");
    }

    public static boolean isVivo() {
        return isMaker("vivo");
    }

    public static boolean isXiaomi() {
        return isMaker("xiaomi", "redmi");
    }

    /**
     * True on the ROM whose SMS permissions are granted only in its own settings page (MIUI), so
     * PermissionRequester points the user there instead of asking at run time.
     */
    public static boolean isSmsSupported() {
        return isXiaomi();
    }
}
