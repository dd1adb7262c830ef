/*
 * Gives typed access to the activity_sport_targer layout: four MenuItem entries for calorie,
 * distance, free-running and time targets, plus a title bar, all under a LinearLayout root. Both
 * inflate overloads end in bind. bind looks up the five ids in a fixed order and constructs the
 * instance only when each one is found. The first id that is not found is named in the
 * NullPointerException it throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.item.MenuItem;
import com.rd.tengfei.view.item.TitleBarItem;

import views.ViewLookup;

public final class SportTargetBinding {
    public final LinearLayout root;

    /**
     * The entry found under calorie_target.
     */
    public final MenuItem calorieTarget;

    public final MenuItem distanceTarget;

    /**
     * The entry under free_running. Unlike its siblings, its id has no _target suffix.
     */
    public final MenuItem freeRunning;

    public final MenuItem timeTarget;

    /**
     * The activity header found under title_bar_item.
     */
    public final TitleBarItem titleBar;

    /**
     * The parameter order matches the lookup order in bind, so a new entry needs a field, a
     * parameter here and a lookup there.
     */
    public SportTargetBinding(LinearLayout root, MenuItem calorieTarget, MenuItem distanceTarget,
                              MenuItem freeRunning, MenuItem timeTarget, TitleBarItem titleBar) {
        this.root = root;
        this.calorieTarget = calorieTarget;
        this.distanceTarget = distanceTarget;
        this.freeRunning = freeRunning;
        this.timeTarget = timeTarget;
        this.titleBar = titleBar;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Produces a tree with no parent, so no container supplies layout parameters and nothing is
     * attached.
     */
    public static SportTargetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SportTargetBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        // A non-null parent supplies layout parameters without attaching. With attachToParent
        // true, parent must not be null or addView fails.
        View root = inflater.inflate(R.layout.activity_sport_targer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SportTargetBinding bind(View rootView) {
        int id;
        // The lookup order is calorie_target, distance_target, free_running, time_target,
        // title_bar_item. For example, if free_running is missing, the first two were found, the
        // message names free_running, and the last two are never looked up.
        missingId: {
            id = R.id.calorie_target;
            MenuItem calorieTarget = ViewLookup.findChildViewById(rootView, id);
            if (calorieTarget == null) {
                break missingId;
            }

            id = R.id.distance_target;
            MenuItem distanceTarget = ViewLookup.findChildViewById(rootView, id);
            if (distanceTarget == null) {
                break missingId;
            }

            id = R.id.free_running;
            MenuItem freeRunning = ViewLookup.findChildViewById(rootView, id);
            if (freeRunning == null) {
                break missingId;
            }

            id = R.id.time_target;
            MenuItem timeTarget = ViewLookup.findChildViewById(rootView, id);
            if (timeTarget == null) {
                break missingId;
            }

            id = R.id.title_bar_item;
            TitleBarItem titleBar = ViewLookup.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // rootView must be a LinearLayout, otherwise this cast throws ClassCastException after
            // all five lookups succeed.
            return new SportTargetBinding((LinearLayout) rootView, calorieTarget, distanceTarget,
                    freeRunning, timeTarget, titleBar);
        }
        // getResourceName turns the failed id into its full package:type/entry name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
