/*
 * Wraps the item_main_home_ecg layout, a LinearLayout with a single text view. bind verifies that
 * the text view exists, and inflate creates the layout and binds it in one step.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rd.kingstar.fit.R;

public final class ItemMainHomeEcgBinding {

    public final LinearLayout rootView;

    public final TextView tvEcg;

    public ItemMainHomeEcgBinding(LinearLayout rootView, TextView tvEcg) {
        this.rootView = rootView;
        this.tvEcg = tvEcg;
    }

    @NonNull
    public static ItemMainHomeEcgBinding bind(@NonNull View rootView) {
        // Leaves the block holding the id of the first view that is missing.
        int id;
        // With only tv_ecg to check, the block either returns or exits with id equal to tv_ecg,
        // which the exception then names.
        missingId:
        {
            id = R.id.tv_ecg;
            TextView tvEcg = ViewBindings.findChildViewById(rootView, id);
            if (tvEcg == null) {
                break missingId;
            }

            return new ItemMainHomeEcgBinding((LinearLayout) rootView, tvEcg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemMainHomeEcgBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the item root for bind; attaching when attachToParent is true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_main_home_ecg, parent, false);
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
