/*
 * Binds the activity_ecg_report layout, which nests two included layouts. bind checks
 * layout_bottom and layout_title and hands each to HeartStatsBinding.bind and
 * StatsRowBinding.bind. It then checks lr_ecg and the title bar, and builds the binding from the
 * LinearLayout root and the four results. A null lookup ends in a NullPointerException naming that
 * ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.item.TitleBarItem;

import util.ViewFinder;

public final class EcgReportBinding {

    public final LinearLayout rootView;

    /**
     * Sub-bindings for the included layout_bottom and layout_title views, built by those classes'
     * own bind methods.
     */
    public final HeartStatsBinding bottomBinding;
    public final StatsRowBinding titleBinding;
    public final LinearLayout lrEcg;
    public final TitleBarItem titleBarItem;

    public EcgReportBinding(
            LinearLayout rootView,
            HeartStatsBinding bottomBinding,
            StatsRowBinding titleBinding,
            LinearLayout lrEcg,
            TitleBarItem titleBarItem) {
        this.rootView = rootView;
        this.bottomBinding = bottomBinding;
        this.titleBinding = titleBinding;
        this.lrEcg = lrEcg;
        this.titleBarItem = titleBarItem;
    }

    public static EcgReportBinding bind(View view) {
        int id;
        // Find views by ID
        View layoutBottomView = ViewFinder.findView(view, R.id.layout_bottom);
        if (layoutBottomView != null) {
            // The nested binding is built as soon as its container is found, before the remaining
            // lookups. It is therefore created even if a later view turns out to be missing and
            // the method throws.
            HeartStatsBinding bottomBinding = HeartStatsBinding.bind(layoutBottomView);
            View layoutTitleView = ViewFinder.findView(view, R.id.layout_title);
            if (layoutTitleView != null) {
                StatsRowBinding titleBinding = StatsRowBinding.bind(layoutTitleView);
                LinearLayout lrEcg = ViewFinder.findView(view, R.id.lr_ecg);
                if (lrEcg != null) {
                    TitleBarItem titleBarItem = ViewFinder.findView(view, R.id.title_bar_item);
                    if (titleBarItem != null) {
                        return new EcgReportBinding(
                                (LinearLayout) view,
                                bottomBinding,
                                titleBinding,
                                lrEcg,
                                titleBarItem);
                    }
                    id = R.id.title_bar_item;
                } else {
                    id = R.id.lr_ecg;
                }
            } else {
                id = R.id.layout_title;
            }
        } else {
            id = R.id.layout_bottom;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static EcgReportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EcgReportBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached, with the parent only supplying layout params. Attaching, if asked,
        // is a separate addView that needs a non-null parent.
        View view = inflater.inflate(R.layout.activity_ecg_report, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
