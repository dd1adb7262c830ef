/*
 * Gives typed access to the activity_sport_stop layout: a MapView, six SportStopDataItem rows, a
 * nested date bar binding, a map container, a ScrollView and a title bar. Both inflate overloads
 * end in bind. bind resolves thirteen ids in a fixed order and builds the instance only when each
 * one is found. For lr_date it also builds a DateTimeBinding from the found view. The first id
 * that resolves to null ends the lookups and is named in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.amap.api.maps.MapView;
import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.MapScrollViewRelayout;
import com.rd.tengfei.view.item.SportStopDataItem;
import com.rd.tengfei.view.item.TitleBarItem;

import views.ViewLookup;

public final class SportStopBinding {
    public final LinearLayout root;

    /**
     * The map view found under the gd_map id.
     */
    public final MapView gdMap;

    /**
     * The data row under item_bp. The five fields after it come from item_calorie, item_distance,
     * item_pace, item_step and item_time.
     */
    public final SportStopDataItem bpItem;

    public final SportStopDataItem calorieItem;

    public final SportStopDataItem distanceItem;

    public final SportStopDataItem paceItem;

    public final SportStopDataItem stepItem;

    public final SportStopDataItem timeItem;

    /**
     * A nested binding built from the lr_date view, not a view itself.
     */
    public final DateTimeBinding dateBar;

    /**
     * The container found under rl_map_view.
     */
    public final MapScrollViewRelayout mapScrollView;

    public final ScrollView scrollView;

    public final TitleBarItem titleBar;

    /**
     * The parameter order follows the lookup order in bind, including mapModel, which sits between
     * timeItem and dateBar. Keep all three places in step when adding a view.
     */
    public SportStopBinding(LinearLayout root, MapView gdMap, SportStopDataItem bpItem,
                            SportStopDataItem calorieItem, SportStopDataItem distanceItem,
                            SportStopDataItem paceItem, SportStopDataItem stepItem,
                            SportStopDataItem timeItem, ImageView mapModel, DateTimeBinding dateBar,
                            MapScrollViewRelayout mapScrollView, ScrollView scrollView,
                            TitleBarItem titleBar) {
        this.root = root;
        this.gdMap = gdMap;
        this.bpItem = bpItem;
        this.calorieItem = calorieItem;
        this.distanceItem = distanceItem;
        this.paceItem = paceItem;
        this.stepItem = stepItem;
        this.timeItem = timeItem;
        this.dateBar = dateBar;
        this.mapScrollView = mapScrollView;
        this.scrollView = scrollView;
        this.titleBar = titleBar;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Produces a detached tree, so no parent supplies layout parameters.
     */
    public static SportStopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SportStopBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                           boolean attachToParent) {
        // A non-null parent supplies layout parameters without attaching. If attachToParent is
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_sport_stop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SportStopBinding bind(View rootView) {
        int id;
        // id tracks the current lookup. For example, if item_step is missing, the map and the
        // first four data rows were found, the message names item_step, and the later lookups
        // never run.
        missingId: {
            id = R.id.gd_map;
            MapView gdMap = ViewLookup.findChildViewById(rootView, id);
            if (gdMap == null) {
                break missingId;
            }

            id = R.id.item_bp;
            SportStopDataItem bpItem = ViewLookup.findChildViewById(rootView, id);
            if (bpItem == null) {
                break missingId;
            }

            id = R.id.item_calorie;
            SportStopDataItem calorieItem = ViewLookup.findChildViewById(rootView, id);
            if (calorieItem == null) {
                break missingId;
            }

            id = R.id.item_distance;
            SportStopDataItem distanceItem = ViewLookup.findChildViewById(rootView, id);
            if (distanceItem == null) {
                break missingId;
            }

            id = R.id.item_pace;
            SportStopDataItem paceItem = ViewLookup.findChildViewById(rootView, id);
            if (paceItem == null) {
                break missingId;
            }

            id = R.id.item_step;
            SportStopDataItem stepItem = ViewLookup.findChildViewById(rootView, id);
            if (stepItem == null) {
                break missingId;
            }

            id = R.id.item_time;
            SportStopDataItem timeItem = ViewLookup.findChildViewById(rootView, id);
            if (timeItem == null) {
                break missingId;
            }

            id = R.id.iv_map_model;
            ImageView mapModel = ViewLookup.findChildViewById(rootView, id);
            if (mapModel == null) {
                break missingId;
            }

            id = R.id.lr_date;
            // The date bar is only checked for presence here. Its own children are resolved by
            // DateTimeBinding.bind on the next line.
            View lrDate = ViewLookup.findChildViewById(rootView, id);
            if (lrDate == null) {
                break missingId;
            }
            // This runs inside the labeled block, so an exception from DateTimeBinding.bind is not
            // caught here and leaves this method unchanged. The rest of the lookups never run.
            DateTimeBinding dateBar = DateTimeBinding.bind(lrDate);

            id = R.id.rl_map_view;
            MapScrollViewRelayout mapScrollView = ViewLookup.findChildViewById(rootView, id);
            if (mapScrollView == null) {
                break missingId;
            }

            // The ScrollView id comes from the com.xuexiang.xui R class rather than the app's own
            // R. The error path still names it through the same getResourceName call.
            id = com.xuexiang.xui.R.id.scrollView;
            ScrollView scrollView = ViewLookup.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.title_bar_item;
            TitleBarItem titleBar = ViewLookup.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
            return new SportStopBinding((LinearLayout) rootView, gdMap, bpItem, calorieItem,
                    distanceItem, paceItem, stepItem, timeItem, mapModel, dateBar, mapScrollView,
                    scrollView, titleBar);
        }
        // Reached only through a break, so id is the first direct lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
