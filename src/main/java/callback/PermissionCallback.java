package callback;

/**
 * Result of a permission request. The app's callers take the tagged result in onResult; the
 * permission screen (MyPermissionActivity) reports onDenied, onAllGranted and onClose, which
 * request.PermissionListener turns into onResult.
 */
public interface PermissionCallback {

    void onResult(ConfirmCallback type, boolean granted);

    default void onDenied() {
    }

    default void onAllGranted() {
    }

    default void onClose() {
    }
}
