/*
 * Binds one adapter_alarm_clock row to typed fields. inflate inflates the layout without attaching
 * it, adds it to the parent if asked, then hands it to bind. bind looks up seven child views in a
 * fixed order and builds the binding only when every lookup is non-null. The first null lookup
 * stops the chain and ends in a NullPointerException naming that view's resource. The root itself
 * is cast to LinearLayout and becomes rootView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.rd.kingstar.fit.R;
import com.rd.rdutils.view.SlideLayout;

import util.ViewFinder;

public final class AlarmClockItemBinding {

    /**
     * The row's root: the same view bind received, cast to LinearLayout. getRoot returns it.
     */
    public final LinearLayout rootView;

    public final LinearLayout linDel;
    public final LinearLayout linItem;
    public final SlideLayout slideLayout;
    /**
     * swToggle comes from R.id.switch1 and tvAmPm from R.id.tv_pm, so these field names differ
     * from their IDs.
     */
    public final Switch swToggle;
    public final TextView tvAmPm;
    public final TextView tvTime;
    public final TextView tvWeeks;

    public AlarmClockItemBinding(
            LinearLayout rootView,
            LinearLayout linDel,
            LinearLayout linItem,
            SlideLayout slideLayout,
            Switch swToggle,
            TextView tvAmPm,
            TextView tvTime,
            TextView tvWeeks) {
        this.rootView = rootView;
        this.linDel = linDel;
        this.linItem = linItem;
        this.slideLayout = slideLayout;
        this.swToggle = swToggle;
        this.tvAmPm = tvAmPm;
        this.tvTime = tvTime;
        this.tvWeeks = tvWeeks;
    }

    public static AlarmClockItemBinding bind(View view) {
        // Stays unassigned until a lookup fails. Each else branch stores the missing ID, so it is
        // definitely assigned when the throw is reached.
        int id;
        // Find views by ID
        LinearLayout linDel = ViewFinder.findView(view, R.id.lin_del);
        // Lookups run in a fixed order and the first null one wins. For example, if both tv_time
        // and tv_weeks are missing, tv_time is checked first, so the message names tv_time.
        if (linDel != null) {
            LinearLayout linItem = ViewFinder.findView(view, R.id.lin_item);
            if (linItem != null) {
                SlideLayout slideLayout = ViewFinder.findView(view, R.id.slideLayout);
                if (slideLayout != null) {
                    Switch swToggle = ViewFinder.findView(view, R.id.switch1);
                    if (swToggle != null) {
                        TextView tvAmPm = ViewFinder.findView(view, R.id.tv_pm);
                        if (tvAmPm != null) {
                            TextView tvTime = ViewFinder.findView(view, R.id.tv_time);
                            if (tvTime != null) {
                                TextView tvWeeks = ViewFinder.findView(view, R.id.tv_weeks);
                                if (tvWeeks != null) {
                                    // The root is cast only after all seven lookups succeed. A
                                    // root that is not a LinearLayout fails here with
                                    // ClassCastException, not with the NullPointerException below.
                                    return new AlarmClockItemBinding(
                                            (LinearLayout) view,
                                            linDel,
                                            linItem,
                                            slideLayout,
                                            swToggle,
                                            tvAmPm,
                                            tvTime,
                                            tvWeeks);
                                }
                                id = R.id.tv_weeks;
                            } else {
                                id = R.id.tv_time;
                            }
                        } else {
                            id = R.id.tv_pm;
                        }
                    } else {
                        id = R.id.switch1;
                    }
                } else {
                    id = R.id.slideLayout;
                }
            } else {
                id = R.id.lin_item;
            }
        } else {
            id = R.id.lin_del;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static AlarmClockItemBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params for that parent without
        // attaching, so the returned view is the row root. bind runs after addView, so a bind
        // failure leaves the view already added.
        View view = inflater.inflate(R.layout.adapter_alarm_clock, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
