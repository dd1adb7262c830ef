/*
 * Binds a footer layout with a LinearLayout root containing an arrow image, a ChLoadingView and a
 * text view. bind checks the three in order and throws a NullPointerException naming the first one
 * absent. Only the text view is stored.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.ChLoadingView;

import views.ChildViewFinder;

public final class LoadingFooterBinding {

    public final TextView tvCr;

    public LoadingFooterBinding(LinearLayout rootView,
                                ImageView ivArrow,
                                ChLoadingView loading,
                                TextView tvCr) {
        // tvCr is the only view the binding keeps; ivArrow and loading are checked for presence by
        // bind.
        this.tvCr = tvCr;
    }

    public static LoadingFooterBinding bind(android.view.View rootView) {
        int id;
        missingId:
        {
            id = R.id.iv_arrow;
            ImageView ivArrow = ChildViewFinder.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.loading;
            ChLoadingView loading = ChildViewFinder.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.tv_cr;
            TextView tvCr = ChildViewFinder.findChildViewById(rootView, id);
            if (tvCr == null) {
                break missingId;
            }

            // The cast assumes a LinearLayout root and is reached only when all three children
            // exist.
            return new LoadingFooterBinding((LinearLayout) rootView, ivArrow, loading, tvCr);
        }
        // Example: a footer lacking both loading and tv_cr reports only loading, the first missing
        // id in order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
