/*
 * Inflates or wraps the fragment_custom_watch_dial layout and exposes the editor view, a nested
 * loading/error binding, three container layouts and six text views. inflate defers to bind, which
 * checks eleven views in a fixed order and hands the included loading view to
 * LoadingErrorBinding.bind. The root is cast to RelativeLayout, and any missing view ends binding
 * with a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.EditGarveBexView;

import views.ViewFinder;

public final class CustomGarveBexBinding {
    public final RelativeLayout root;
    public final EditGarveBexView editGarveBexView;
    /**
     * Holds the binding for the included loading/error section, built from the view found under
     * include_loading rather than the raw view itself.
     */
    public final LoadingErrorBinding loading;
    public final LinearLayout lin;
    public final LinearLayout lrLoading;
    public final LinearLayout lrMain;
    public final TextView tvDate1;
    public final TextView tvDate2;
    public final TextView tvDate3;
    public final TextView tvDate4;
    public final TextView tvDefault;
    public final TextView tvPicture;

    public CustomGarveBexBinding(RelativeLayout root, EditGarveBexView editGarveBexView,
                                  LoadingErrorBinding loading, LinearLayout lin, LinearLayout lrLoading,
                                  LinearLayout lrMain, TextView tvDate1, TextView tvDate2,
                                  TextView tvDate3, TextView tvDate4, TextView tvDefault,
                                  TextView tvPicture) {
        this.root = root;
        this.editGarveBexView = editGarveBexView;
        this.loading = loading;
        this.lin = lin;
        this.lrLoading = lrLoading;
        this.lrMain = lrMain;
        this.tvDate1 = tvDate1;
        this.tvDate2 = tvDate2;
        this.tvDate3 = tvDate3;
        this.tvDate4 = tvDate4;
        this.tvDefault = tvDefault;
        this.tvPicture = tvPicture;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * This file has only the three-argument inflate. root must be non-null when attachToRoot is
     * true, because addView is called on it directly. The inflater is told not to attach, so it
     * returns the layout root that bind casts.
     */
    public static CustomGarveBexBinding inflate(LayoutInflater inflater,
                                                 ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(R.layout.fragment_custom_watch_dial, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * id is updated before each lookup. For example, when tv_date3 is absent the message names
     * tv_date3 even though tv_date1 and tv_date2 were found, and tv_date4 onward are not searched.
     */
    public static CustomGarveBexBinding bind(View view) {
        int id = R.id.editGarveBexView;
        EditGarveBexView editGarveBexView
                = ViewFinder.find(view, id);
        if (editGarveBexView != null) {
            id = R.id.include_loading;
            // The include is found as a plain View and only then passed to the nested binding's
            // bind.
            View loading = ViewFinder.find(view, id);
            if (loading != null) {
                // The nested bind runs before lin is looked up, so any failure it raises surfaces
                // ahead of the checks on the remaining views in this layout.
                LoadingErrorBinding loadingBinding = LoadingErrorBinding.bind(loading);
                id = R.id.lin;
                LinearLayout lin = ViewFinder.find(view, id);
                if (lin != null) {
                    id = R.id.lr_loading;
                    LinearLayout lrLoading = ViewFinder.find(view, id);
                    if (lrLoading != null) {
                        id = R.id.lr_main;
                        LinearLayout lrMain = ViewFinder.find(view, id);
                        if (lrMain != null) {
                            id = R.id.tv_date1;
                            TextView tvDate1 = ViewFinder.find(view, id);
                            if (tvDate1 != null) {
                                id = R.id.tv_date2;
                                TextView tvDate2 = ViewFinder.find(view, id);
                                if (tvDate2 != null) {
                                    id = R.id.tv_date3;
                                    TextView tvDate3 = ViewFinder.find(view, id);
                                    if (tvDate3 != null) {
                                        id = R.id.tv_date4;
                                        TextView tvDate4 = ViewFinder.find(view, id);
                                        if (tvDate4 != null) {
                                            id = R.id.tv_default;
                                            TextView tvDefault = ViewFinder.find(view, id);
                                            if (tvDefault != null) {
                                                id = R.id.tv_picture;
                                                TextView tvPicture =
                                                        ViewFinder.find(view, id);
                                                if (tvPicture != null) {
                                                    // The cast requires the layout's top-level view to
                                                    // be a RelativeLayout; any other type throws a
                                                    // ClassCastException here.
                                                    return new CustomGarveBexBinding((RelativeLayout) view,
                                                            editGarveBexView, loadingBinding, lin,
                                                            lrLoading, lrMain, tvDate1, tvDate2, tvDate3,
                                                            tvDate4, tvDefault, tvPicture);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The tracked id is converted to its full resource name so the message identifies the
        // missing view.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

}
