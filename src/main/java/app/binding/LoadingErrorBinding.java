/*
 * Binds a view with a LinearLayout root that holds a loading section with a progress bar and text,
 * and an error section with a button. bind requires all five children and throws a
 * NullPointerException naming the first absent one. Only the button and the two section layouts
 * are stored, so callers switch between loading and error through those.
 */
package app.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rd.kingstar.fit.R;

import views.ChildViewFinder;

public final class LoadingErrorBinding {

    public final Button updateButton;

    public final LinearLayout errorLayout;

    public final LinearLayout loadingLayout;

    /**
     * progressBar and tvText must be present for bind to succeed, but they are not kept in fields.
     */
    public LoadingErrorBinding(LinearLayout rootView,
                               Button updateButton,
                               LinearLayout errorLayout,
                               LinearLayout loadingLayout,
                               ProgressBar progressBar,
                               TextView tvText) {
        this.updateButton = updateButton;
        this.errorLayout = errorLayout;
        this.loadingLayout = loadingLayout;
    }

    public static LoadingErrorBinding bind(android.view.View rootView) {
        int id;
        missingId:
        {
            // Lookups start with the button, so a layout lacking several of these ids reports
            // bt_update first.
            id = R.id.bt_update;
            Button updateButton = ChildViewFinder.findChildViewById(rootView, id);
            if (updateButton == null) {
                break missingId;
            }

            id = R.id.lin_error;
            LinearLayout errorLayout = ChildViewFinder.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }

            id = R.id.lin_loading;
            LinearLayout loadingLayout = ChildViewFinder.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ChildViewFinder.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tv_text;
            TextView tvText = ChildViewFinder.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all five lookups succeed.
            return new LoadingErrorBinding((LinearLayout) rootView, updateButton, errorLayout,
                    loadingLayout, progressBar, tvText);
        }
        // Reached only through a break, with id naming the first child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
