/*
 * Checks whether the GPS location provider is on and, if it is not, shows a dialog that offers to
 * open the system location settings. showGpsDialog returns at once with the current state. A false
 * result means the dialog is showing, so the caller must check again later, for example in
 * onActivityResult for request code 1, which openLocationSettings uses.
 */
package app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.rd.rdlanguage.R;

public class GpsUtils {

    /**
     * 判断GPS是否打开
     */
    public static boolean isGpsEnabled(Activity activity) {
        return ((LocationManager) (activity.getSystemService(Context.LOCATION_SERVICE)))
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 跳转GPS设置
     */
    public static boolean showGpsDialog(Activity activity) {
        if (isGpsEnabled(activity)) {
            return true;
        } else {
            new AlertDialog.Builder(activity).setTitle(R.string.notifyTitle).setMessage(R.string.gpsNotifyMsg)
                    .setNegativeButton(R.string.cancel, (dialogInterface, i) -> cancelDialog(dialogInterface, i))
                    .setPositiveButton(R.string.goto_settings, (dialogInterface, i) -> openLocationSettings(activity, dialogInterface, i)).setCancelable(false).show();
            return false;
        }
    }

    public static void cancelDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }

    public static void openLocationSettings(Activity activity, DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivityForResult(intent, 1);
    }
}
