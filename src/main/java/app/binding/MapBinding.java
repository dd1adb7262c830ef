/*
 * Inflates and binds a map screen with a RelativeLayout root: a MapView, three images and an
 * included panel bound through SportRunBinding. inflate loads activity_gd_map and then calls bind.
 * bind checks five children in order and throws a NullPointerException naming the first one
 * absent. The root, the map view and the nested binding are kept; the three images are required
 * but not stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.amap.api.maps.MapView;
import com.rd.kingstar.fit.R;

import views.ChildViewFinder;

public final class MapBinding {

    public final RelativeLayout root;

    public final MapView mapView;

    public final SportRunBinding mapCarLayout;

    public MapBinding(RelativeLayout rootView,
                      MapView mapView,
                      ImageView ivBack,
                      ImageView ivLoc,
                      ImageView ivSwitchMapModel,
                      SportRunBinding mapCarLayout) {
        this.root = rootView;
        this.mapView = mapView;
        this.mapCarLayout = mapCarLayout;
    }

    /**
     * Passes a null parent and false, so the map layout is created detached.
     */
    public static MapBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it.
     */
    public static MapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With false the inflater returns the layout root itself, which bind then casts to
        // RelativeLayout.
        View root = inflater.inflate(R.layout.activity_gd_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MapBinding bind(android.view.View rootView) {
        int id;
        missingId:
        {
            // The map view is located by the id gd_map, not by a name matching the mapView field.
            id = R.id.gd_map;
            MapView mapView = ChildViewFinder.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ChildViewFinder.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_loc;
            ImageView ivLoc = ChildViewFinder.findChildViewById(rootView, id);
            if (ivLoc == null) {
                break missingId;
            }

            id = R.id.iv_switch_map_model;
            ImageView ivSwitchMapModel = ChildViewFinder.findChildViewById(rootView, id);
            if (ivSwitchMapModel == null) {
                break missingId;
            }

            id = R.id.layout_map_car;
            View mapCar = ChildViewFinder.findChildViewById(rootView, id);
            if (mapCar == null) {
                break missingId;
            }
            // The included panel is bound as soon as it is found; any exception from
            // SportRunBinding.bind propagates from here before the binding is built.
            SportRunBinding mapCarBinding = SportRunBinding.bind(mapCar);

            // Casts the root to RelativeLayout; a layout with another root type throws
            // ClassCastException after all lookups succeed.
            return new MapBinding((RelativeLayout) rootView, mapView, ivBack, ivLoc,
                    ivSwitchMapModel, mapCarBinding);
        }
        // Reached only through a break, with id set by the last lookup tried, which is the one
        // that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public RelativeLayout getRoot() {
        return root;
    }
}
