package request;

import callback.ConfirmCallback;
import callback.PermissionCallback;

/**
 * Hands the permission screen's outcome on to the app's callback, tagged with the request type.
 * onClose follows an onDenied that has already reported the refusal, so it adds nothing.
 */
public class PermissionListener implements PermissionCallback {

    public final PermissionCallback callback;

    public final ConfirmCallback type;

    public PermissionListener(PermissionCallback callback, ConfirmCallback type) {
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void onResult(ConfirmCallback type, boolean granted) {
        if (callback != null) {
            callback.onResult(type, granted);
        }
    }

    @Override
    public void onDenied() {
        onResult(type, false);
    }

    @Override
    public void onAllGranted() {
        onResult(type, true);
    }
}
