/*
 * Provides typed access to the dialog_date layout: a LinearLayout holding a calendar view, a month
 * label, and a close icon inside its own LinearLayout. bind looks up the four children by id and
 * returns an instance only if all exist; otherwise it throws with the name of the first one
 * missing. inflate creates the layout and passes it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarView;
import com.rd.kingstar.fit.R;

public final class DialogDateBinding {

    public final CalendarView calendarView;

    public final ImageView ivClose;

    public final LinearLayout llClose;

    public final LinearLayout rootView;

    public final TextView tvMonth;

    public DialogDateBinding(LinearLayout rootView, CalendarView calendarView, ImageView ivClose,
                             LinearLayout llClose, TextView tvMonth) {
        this.rootView = rootView;
        this.calendarView = calendarView;
        this.ivClose = ivClose;
        this.llClose = llClose;
        this.tvMonth = tvMonth;
    }

    @NonNull
    public static DialogDateBinding bind(@NonNull View rootView) {
        // Leaves the block holding the id of the first view that is missing.
        int id;
        // Order is calendarView, iv_close, ll_close, tv_month; if ll_close and tv_month are both
        // absent, the exception names ll_close.
        missingId:
        {
            id = R.id.calendarView;
            CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
            if (calendarView == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ll_close;
            LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
            if (llClose == null) {
                break missingId;
            }

            id = R.id.tv_month;
            TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvMonth == null) {
                break missingId;
            }

            // The cast to LinearLayout throws ClassCastException when the root passed to bind is
            // another view type.
            return new DialogDateBinding((LinearLayout) rootView, calendarView, ivClose, llClose,
                    tvMonth);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDateBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is given attachToRoot false so it returns the dialog root, not parent. Attaching
        // is then done by addView, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
