/*
 * Wraps an inflated row that holds a check box and a text view, and binds them only when both are
 * present under a LinearLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.kingstar.fit.R;

import views.ViewFinder;

public final class CheckItemBinding {
    public final CheckBox checkBox;
    public final TextView tv;

    public CheckItemBinding(LinearLayout root, CheckBox checkBox, TextView tv) {
        this.checkBox = checkBox;
        this.tv = tv;
    }

    /**
     * The check box is looked up first. If it is missing, id still equals R.id.checkBox, the text
     * view is never searched, and the exception names the check box.
     */
    public static CheckItemBinding bind( View view) {
        int id = R.id.checkBox;
        CheckBox checkBox = ViewFinder.find(view, id);
        if (checkBox != null) {
            id = R.id.tv;
            TextView tv = ViewFinder.find(view, id);
            if (tv != null) {
                return new CheckItemBinding((LinearLayout) view, checkBox, tv);
            }
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
