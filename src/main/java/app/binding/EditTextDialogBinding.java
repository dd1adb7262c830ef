/*
 * Gives typed access to the input field, the message text and the cancel and confirm buttons of
 * the dialog_edti_text layout. inflate creates the tree without attaching it and passes it to
 * bind. bind resolves the four views in a fixed order and throws on the first one that is missing.
 * All references are final, so a binding describes one inflated tree for its whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.kingstar.fit.R;
import viewutils.ViewFinder;

/**
 * UI binding wrapper for the edit text dialog layout.
 */
public final class EditTextDialogBinding {
    public final LinearLayout rootLayout;
    public final EditText editText;
    public final TextView messageText;
    public final TextView cancelText;
    public final TextView confirmText;

    public EditTextDialogBinding(LinearLayout rootLayout,
                                 EditText editText,
                                 TextView messageText,
                                 TextView cancelText,
                                 TextView confirmText) {
        this.rootLayout = rootLayout;
        this.editText = editText;
        this.messageText = messageText;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * The four lookups are nested, and each runs only when the previous one succeeded. id is set
     * just before each attempt, so on failure it names the first absent view. For example, it
     * names tv_cancel when editText and textView exist but tv_cancel does not.
     */
    public static EditTextDialogBinding bind(View root) {
        int id = R.id.editText;
        EditText editText = ViewFinder.findChildViewById(root, id);
        if (editText != null) {
            id = R.id.textView;
            TextView messageText = ViewFinder.findChildViewById(root, id);
            if (messageText != null) {
                id = R.id.tv_cancel;
                TextView cancelText = ViewFinder.findChildViewById(root, id);
                if (cancelText != null) {
                    id = R.id.tv_confirm;
                    TextView confirmText = ViewFinder.findChildViewById(root, id);
                    if (confirmText != null) {
                        return new EditTextDialogBinding((LinearLayout) root,
                                editText,
                                messageText,
                                cancelText,
                                confirmText);
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static EditTextDialogBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root gets no parent layout parameters and is left detached.
        return inflate(inflater, null, false);
    }

    public static EditTextDialogBinding inflate(LayoutInflater inflater,
                                                ViewGroup parent,
                                                boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_edti_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
