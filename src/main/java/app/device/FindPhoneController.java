/*
 * Rings the phone and shows a dialog to stop the ringing when the watch asks to find the phone. It
 * also stops both when the watch cancels or disconnects. The current dialog is kept in
 * dialogRequest, which startBell builds, DialogManager shows, and cancelBell dismisses and clears.
 * A RingPlayer is created lazily from the stored context, so setContext must be called before the
 * first ring.
 */
package app.device;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.dialog.ConfirmDialog;

import app.permission.PermissionRequester;
import app.sync.DeviceSyncDispatcher;

import dialogs.DialogManager;
import dialogs.DialogRequest;
import ring.RingPlayer;

/**
 * 查找手机控制器，负责铃声播放和取消对话框
 */
public class FindPhoneController {
    public static volatile FindPhoneController instance;

    public Context context;
    public RingPlayer ringPlayer;
    public DialogRequest dialogRequest;

    public static FindPhoneController getInstance() {
        if (instance == null) {
            synchronized (FindPhoneController.class) {
                if (instance == null) {
                    instance = new FindPhoneController();
                }
            }
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public final RingPlayer getRingPlayer() {
        if (ringPlayer == null) {
            ringPlayer = RingPlayer.getInstance();
            ringPlayer.init(context);
        }
        return ringPlayer;
    }

    /**
     * 开始响铃（手表请求查找手机）
     */
    public void startBell() {
        // A second find request while the dialog is on screen is ignored, so the ringing is not
        // restarted and no second dialog is stacked.
        if (dialogRequest != null && dialogRequest.getDialog().isShowing()) {
            return;
        }
        try {
            // On Android M and later, the dialog is built on the stored context as a system window
            // only with overlay permission; without it, the dialog attaches to the foreground
            // activity instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (PermissionRequester.hasOverlayPermission(context)) {
                    showBellDialog(context, true);
                } else {
                    Activity currentActivity = RDApplication.getInstance().getCurrentActivity();
                    showBellDialog(currentActivity, false);
                }
            } else {
                showBellDialog(context, true);
            }
            // Relies on showBellDialog having just set dialogRequest. If anything above throws,
            // the catch skips both the show and the ring.
            DialogManager.getInstance().show(dialogRequest);
            enableRing();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止响铃并关闭对话框
     */
    public void cancelBell() {
        try {
            // Ringing stops before the dialog is dismissed, and dialogRequest is set to null so
            // the next startBell builds a new dialog.
            disableRing();
            if (dialogRequest != null) {
                DialogManager.getInstance().dismiss(dialogRequest);
                dialogRequest = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showBellDialog(Context context, boolean isSystemWindow) {
        ConfirmDialog dialog = new ConfirmDialog(context, isSystemWindow);
        dialog.setMessage(R.string.cancel_the_bell_ring);
        // The listener holds the context the dialog was built with and passes it to the sync call
        // on confirm.
        dialog.setOnConfirmListener(isSuccess -> onBellConfirmed(context, isSuccess));
        dialogRequest = new DialogRequest(dialog, DialogRequest.TYPE_BELL);
    }

    private void onBellConfirmed(Context context, boolean isSuccess) {
        if (isSuccess) {
            disableRing();
            // Confirming leaves dialogRequest set; the showing check in startBell still allows a
            // new bell once the dialog is gone.
            DeviceSyncDispatcher.syncNordicOnlyB(context, DeviceEventHandler.getInstance().getLastDeviceEvent());
        }
    }

    public final void enableRing() {
        RingPlayer player = getRingPlayer();
        // Both ring toggles check isRinging first, so repeated calls do not reset a player that is
        // already in the wanted state.
        if (player.isRinging()) {
            return;
        }
        player.setRinging(true);
    }

    public final void disableRing() {
        RingPlayer player = getRingPlayer();
        if (player.isRinging()) {
            player.setRinging(false);
        }
    }
}
