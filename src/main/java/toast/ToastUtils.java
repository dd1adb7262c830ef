/*
 * Static facade for showing toasts. A static block configures the shared Toaster once with
 * duration 200, the XUI default typeface and no animation. Each method then builds a toast for the
 * context from XUI.getContext and shows it at once. init hands the Application to XUI.init.
 */
package toast;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.StringRes;

import com.xuexiang.xui.XUI;

@SuppressLint("CheckResult")
public final class ToastUtils {

    static {
        // Runs once when the class loads, before any method runs, so the settings apply to every
        // toast shown here.
        Toaster.Config.getInstance()
                .setDuration(200)
                .setTypeface(XUI.getDefaultTypeface())
                .setAnimated(false);
    }

    public static void init(Application app) {
        XUI.init(app);
    }

    public static void showResToast(@StringRes int res) {
        // resToast takes the string resource id directly, so no lookup is needed here.
        Toaster.resToast(XUI.getContext(), res).show();
    }

    public static void showLongResToast(@StringRes int res) {
        // The same as showResToast but with Toaster's long duration.
        Toaster.longResToast(XUI.getContext(), res).show();
    }

    public static void showTextToast(CharSequence msg) {
        Toaster.textToast(XUI.getContext(), msg).show();
    }

    public static void showTextToast(CharSequence msg, int icon) {
        // The icon is passed on to Toaster together with the text.
        Toaster.textToast(XUI.getContext(), msg, icon).show();
    }

    public static void showSuccessToast(@StringRes int msg) {
        Toaster.successToast(XUI.getContext(), msg).show();
    }

    public static void showErrorToast(CharSequence msg) {
        Toaster.errorToast(XUI.getContext(), msg).show();
    }

    public static void showInfoToast(@StringRes int msg) {
        Toaster.infoToast(XUI.getContext(), msg).show();
    }

    public static void showWarningToast(@StringRes int msg) {
        Toaster.warningToast(XUI.getContext(), msg).show();
    }

    // The callers name some of the toasts above in other words; each of these is one of them.

    public static void showErrorToast(@StringRes int msg) {
        // Resolves the string first so it reaches the CharSequence overload of errorToast.
        showErrorToast(XUI.getContext().getString(msg));
    }

    public static void showError(@StringRes int msg) {
        // Both showError and showFailure end in the same error toast.
        showErrorToast(msg);
    }

    public static void showFailure(@StringRes int msg) {
        showErrorToast(msg);
    }

    public static void showSuccess(@StringRes int msg) {
        showSuccessToast(msg);
    }

    public static void showWarning(@StringRes int msg) {
        showWarningToast(msg);
    }

    public static void showToast(@StringRes int res) {
        // showToast and showNormal both show a plain resource toast.
        showResToast(res);
    }

    public static void showNormal(@StringRes int res) {
        showResToast(res);
    }

    public static void show(CharSequence msg) {
        showTextToast(msg);
    }

    public static void showLongToast(CharSequence msg) {
        // The only long text toast here; show uses the default duration.
        Toaster.longTextToast(XUI.getContext(), msg).show();
    }
}
