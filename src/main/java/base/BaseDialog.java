package base;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog base of the dialog package: a plain dialog in the given style. Subclasses set their
 * content in onCreate, which runs on the first show.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
