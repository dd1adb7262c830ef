/*
 * Binds the three text views of a data row, looked up by id in the order tv_data, tv_data_end,
 * tv_title. There is no inflate step, so the caller supplies a root that is already inflated. That
 * root must be a LinearLayout because of the cast when the binding is built.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.kingstar.fit.R;
import viewutils.ViewFinder;

/**
 * UI binding wrapper for the data item layout.
 */
public final class DataItemBinding {
    public final TextView dataText;
    public final TextView dataEndText;
    public final TextView titleText;

    public DataItemBinding(LinearLayout rootLayout,
                           TextView dataText,
                           TextView dataEndText,
                           TextView titleText) {
        this.dataText = dataText;
        this.dataEndText = dataEndText;
        this.titleText = titleText;
    }

    public static DataItemBinding bind(View root) {
        int id = R.id.tv_data;
        TextView dataText = ViewFinder.findChildViewById(root, id);
        if (dataText != null) {
            id = R.id.tv_data_end;
            TextView dataEndText = ViewFinder.findChildViewById(root, id);
            if (dataEndText != null) {
                id = R.id.tv_title;
                TextView titleText = ViewFinder.findChildViewById(root, id);
                if (titleText != null) {
                    return new DataItemBinding((LinearLayout) root,
                            dataText,
                            dataEndText,
                            titleText);
                }
            }
        }
        // Reached only when a lookup returned null. id then holds that view's id, and
        // getResourceName turns it into the name used in the exception message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
