/*
 * Binds the activity_ecg layout, whose root is a RelativeLayout. The two inflate overloads inflate
 * without attaching, add the view to a parent if asked, and pass it to bind. bind checks eight
 * child views in a fixed order and builds the binding only when all are present. The binding
 * exposes the ECG view, the state image and text, the bottom and finish layouts and the title bar,
 * with rootView for getRoot. A missing view produces a NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.kingstar.fit.R;
import com.rd.rdutils.view.EcgView;
import com.rd.tengfei.view.item.TitleBarItem;

import util.ViewFinder;

public final class EcgActivityBinding {

    /**
     * The activity's root: the view bind received, cast to RelativeLayout.
     */
    public final RelativeLayout rootView;

    public final EcgView ecgView;
    /**
     * bottomLayout and finishLayout come from R.id.liner_bottom and R.id.liner_finish. stateImage
     * and stateText come from R.id.iv_state and R.id.tv_state.
     */
    public final LinearLayout bottomLayout;
    public final LinearLayout finishLayout;
    public final ImageView stateImage;
    public final TextView stateText;
    public final TitleBarItem titleBarItem;

    public EcgActivityBinding(
            RelativeLayout rootView,
            EcgView ecgView,
            ImageView stateImage,
            LinearLayout bottomLayout,
            LinearLayout finishLayout,
            RelativeLayout rootLayout,
            TitleBarItem titleBarItem,
            TextView finishText,
            TextView repeatCheckText,
            TextView stateText) {
        this.rootView = rootView;
        this.ecgView = ecgView;
        this.bottomLayout = bottomLayout;
        this.finishLayout = finishLayout;
        this.stateImage = stateImage;
        this.stateText = stateText;
        this.titleBarItem = titleBarItem;
    }

    public static EcgActivityBinding bind(View view) {
        // Assigned on every failure path before the throw. The check order decides which ID is
        // reported when several views are missing: ecg_view is checked first and tv_state last.
        int id;
        // Find views by ID
        EcgView ecgView = ViewFinder.findView(view, R.id.ecg_view);
        if (ecgView != null) {
            ImageView stateImage = ViewFinder.findView(view, R.id.iv_state);
            if (stateImage != null) {
                LinearLayout bottomLayout = ViewFinder.findView(view, R.id.liner_bottom);
                if (bottomLayout != null) {
                    LinearLayout finishLayout = ViewFinder.findView(view, R.id.liner_finish);
                    if (finishLayout != null) {
                        // The root is cast here, after four lookups but before the title bar and
                        // text lookups. A root that is not a RelativeLayout therefore throws
                        // ClassCastException even if a later view is also missing.
                        RelativeLayout rootView = (RelativeLayout) view;
                        TitleBarItem titleBarItem = ViewFinder.findView(view, R.id.title_bar_item);
                        if (titleBarItem != null) {
                            TextView finishText = ViewFinder.findView(view, R.id.tv_finish);
                            if (finishText != null) {
                                TextView repeatCheckText = ViewFinder.findView(view, R.id.tv_repeat_check);
                                if (repeatCheckText != null) {
                                    TextView stateText = ViewFinder.findView(view, R.id.tv_state);
                                    if (stateText != null) {
                                        // rootView fills both the first and the sixth parameter,
                                        // so rootLayout is the same object as the root.
                                        return new EcgActivityBinding(
                                                rootView,
                                                ecgView,
                                                stateImage,
                                                bottomLayout,
                                                finishLayout,
                                                rootView,
                                                titleBarItem,
                                                finishText,
                                                repeatCheckText,
                                                stateText);
                                    }
                                    id = R.id.tv_state;
                                } else {
                                    id = R.id.tv_repeat_check;
                                }
                            } else {
                                id = R.id.tv_finish;
                            }
                        } else {
                            id = R.id.title_bar_item;
                        }
                    } else {
                        id = R.id.liner_finish;
                    }
                } else {
                    id = R.id.liner_bottom;
                }
            } else {
                id = R.id.iv_state;
            }
        } else {
            id = R.id.ecg_view;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static EcgActivityBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so nothing is attached and the returned binding's root
        // has no parent.
        return inflate(inflater, null, false);
    }

    public static EcgActivityBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params. With false,
        // the inflated root is returned unattached and added below when requested, which needs a
        // non-null parent.
        View view = inflater.inflate(R.layout.activity_ecg, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
