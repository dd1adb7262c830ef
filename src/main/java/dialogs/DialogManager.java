package dialogs;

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
        if (showing != null && showing.getDialog().isShowing()) {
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
