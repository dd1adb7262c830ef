/*
 * Checks the server for a newer app version and, when the reply asks for it, queues an update
 * dialog through DialogManager. checkVersion sends one AppVersionRequester call, and its callback
 * picks the dialog from the forceUpgrade flag. Both the success and the failure path clear the
 * shared singleton, so the next getInstance call builds a fresh checker.
 */
package app.device;

import com.rd.kingstar.fit.R;
import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.app.AppVersionResBean;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.dialog.ConfirmDialog;

import app.utils.StringUtils;

import dialogs.DialogManager;
import dialogs.DialogRequest;
import app.http.HttpCallback;
import api.AppVersionRequester;

/**
 * 应用版本检查器，负责检查版本更新并显示更新对话框
 */
public class AppUpdateChecker {
    public static volatile AppUpdateChecker instance;

    public static AppUpdateChecker getInstance() {
        if (instance == null) {
            synchronized (AppUpdateChecker.class) {
                if (instance == null) {
                    instance = new AppUpdateChecker();
                }
            }
        }
        return instance;
    }

    /**
     * 发起版本更新检查
     */
    public void checkVersion() {
        AppVersionRequester api = new AppVersionRequester();
        api.request(new HttpCallback<Response<AppVersionResBean>>() {
            @Override
            public void onSuccess(Response<AppVersionResBean> response) {
                // A dialog is shown only on a successful response code with a valid version
                // string; any other reply falls through to clearing the singleton.
                if (response != null && response.getCode() == ErrorCode.Ok.getCode()) {
                    AppVersionResBean appVersion = response.getData();
                    if (appVersion != null && StringUtils.isValidVersion(appVersion.getVersion())) {
                        // A forceUpgrade of 1 gives a dialog that can be cancelled. A value of 2
                        // gives one that cannot be cancelled, and confirming it exits the app. Any
                        // other value shows nothing.
                        if (appVersion.getForceUpgrade() == 1) {
                            ConfirmDialog dialog = new ConfirmDialog(RDApplication.getInstance().getCurrentActivity(), false);
                            dialog.setMessage(R.string.app_version_update);
                            dialog.setOnConfirmListener(AppUpdateChecker::onUpdateConfirmed);
                            DialogManager.getInstance().show(new DialogRequest(dialog, DialogRequest.TYPE_UPDATE));
                        } else if (appVersion.getForceUpgrade() == 2) {
                            ConfirmDialog dialog = new ConfirmDialog(RDApplication.getInstance().getCurrentActivity(), false);
                            dialog.setCancelable(false);
                            dialog.setMessage(R.string.app_version_update);
                            dialog.setOnConfirmListener(AppUpdateChecker::onExitConfirmed);
                            DialogManager.getInstance().show(new DialogRequest(dialog, DialogRequest.TYPE_UPDATE));
                        }
                    }
                }
                // Runs after the dialog is queued, not after the user answers it.
                AppUpdateChecker.this.clearInstance();
            }

            @Override
            public void onFail(FailBean fail) {
                AppUpdateChecker.this.clearInstance();
            }
        });
    }

    private static void onUpdateConfirmed(boolean isScuccess) {
    }

    private static void onExitConfirmed(boolean isSuccess) {
        if (isSuccess) {
            RDApplication.getInstance().exitApplication();
        }
    }

    /**
     * Clears the static field whichever object calls it, so callers holding the old object keep
     * using it.
     */
    public final void clearInstance() {
        instance = null;
    }
}
