/*
 * Gives typed access to the dialog_num_select layout: a LoopView picker and a DialogTitlebarItem
 * header under a LinearLayout root. Both inflate overloads end in bind. bind looks up np_target
 * first and title_item second, then builds the instance, or throws naming the first id that did
 * not resolve.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rd.kingstar.fit.R;
import com.rd.rdutils.view.pickerview.LoopView;
import com.rd.tengfei.view.item.DialogTitlebarItem;

import views.ViewLookup;

public final class NumSelectBinding {
    public final LinearLayout root;

    /**
     * The picker view found under the np_target id.
     */
    public final LoopView numberPicker;

    /**
     * The dialog header, looked up under title_item rather than the title_bar_item id used by the
     * activity bindings.
     */
    public final DialogTitlebarItem titleBar;

    public NumSelectBinding(LinearLayout root, LoopView numberPicker,
                            DialogTitlebarItem titleBar) {
        this.root = root;
        this.numberPicker = numberPicker;
        this.titleBar = titleBar;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static NumSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NumSelectBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                           boolean attachToParent) {
        // A non-null parent supplies layout parameters without attaching. With attachToParent
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_num_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NumSelectBinding bind(View rootView) {
        int id;
        // id tracks the current lookup. If np_target is missing, the message names it and
        // title_item is never looked up.
        missingId: {
            id = R.id.np_target;
            LoopView numberPicker = ViewLookup.findChildViewById(rootView, id);
            if (numberPicker == null) {
                break missingId;
            }

            id = R.id.title_item;
            DialogTitlebarItem titleBar = ViewLookup.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
            return new NumSelectBinding((LinearLayout) rootView, numberPicker, titleBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
