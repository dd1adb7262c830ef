package dialogs;

import android.app.Activity;
import android.app.Dialog;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Shows the app-wide dialogs (update prompt, find-phone bell) one at a time: a request that comes
 * while another dialog is up waits until that one is dismissed.
 */
public class DialogManager {
    private static final DialogManager INSTANCE = new DialogManager();

    private final Deque<DialogRequest> waiting = new ArrayDeque<>();
    private DialogRequest showing;

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    public void show(DialogRequest request) {
        if (showing != null && isUp(showing)) {
            waiting.add(request);
            return;
        }
        showing = request;
        request.getDialog().setOnDismissListener(d -> showNext(request));
        request.getDialog().show();
    }

    public void dismiss(DialogRequest request) {
        if (!waiting.remove(request)) {
            request.getDialog().dismiss();
        }
    }

    /**
     * A dialog whose screen is gone without dismissing it still reads as showing; it no longer
     * holds the queue.
     */
    private static boolean isUp(DialogRequest request) {
        Dialog dialog = request.getDialog();
        Activity owner = dialog.getOwnerActivity();
        return dialog.isShowing() && (owner == null || !owner.isFinishing() && !owner.isDestroyed());
    }

    private void showNext(DialogRequest dismissed) {
        if (showing == dismissed) {
            showing = null;
            DialogRequest next = waiting.poll();
            if (next != null) {
                show(next);
            }
        }
    }
}
