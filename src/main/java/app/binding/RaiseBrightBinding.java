/*
 * Inflates and binds a settings screen with a LinearLayout root: a title bar, a menu item with its
 * label, a time card holding start and end NumberPickers, and a time label. inflate loads
 * activity_raise_bright and passes it to bind. bind checks seven children in order and throws a
 * NullPointerException naming the first absent one. Every child except the tv_menu_item text view
 * is stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.item.MenuItem;
import com.rd.tengfei.view.item.TitleBarItem;

import views.ChildViewFinder;

public final class RaiseBrightBinding {

    public final LinearLayout root;

    /**
     * cardViewTime is the LinearLayout found by card_view_time, which in this layout holds the two
     * pickers and the time label.
     */
    public final LinearLayout cardViewTime;

    public final MenuItem menuItem;

    /**
     * npEnd is looked up before npStart; both must exist, and when both are absent the error names
     * np_end.
     */
    public final NumberPicker npEnd;

    public final NumberPicker npStart;

    public final TitleBarItem titleBarItem;

    public final TextView tvTime;

    /**
     * tvMenuItem is required by bind but not assigned to a field, so it is reachable only through
     * the view tree.
     */
    public RaiseBrightBinding(LinearLayout rootView,
                              LinearLayout cardViewTime,
                              MenuItem menuItem,
                              NumberPicker npEnd,
                              NumberPicker npStart,
                              TitleBarItem titleBarItem,
                              TextView tvMenuItem,
                              TextView tvTime) {
        this.root = rootView;
        this.cardViewTime = cardViewTime;
        this.menuItem = menuItem;
        this.npEnd = npEnd;
        this.npStart = npStart;
        this.titleBarItem = titleBarItem;
        this.tvTime = tvTime;
    }

    /**
     * Passes a null parent and false, so the screen is inflated without being attached.
     */
    public static RaiseBrightBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it
     * directly.
     */
    public static RaiseBrightBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout root rather than the parent, so bind receives
        // the view it expects to cast.
        View root = inflater.inflate(R.layout.activity_raise_bright, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RaiseBrightBinding bind(android.view.View rootView) {
        int id;
        // Any null lookup breaks here with id holding the failing id, skipping the constructor
        // call.
        missingId:
        {
            id = R.id.card_view_time;
            LinearLayout cardViewTime = ChildViewFinder.findChildViewById(rootView, id);
            if (cardViewTime == null) {
                break missingId;
            }

            id = R.id.menu_item;
            MenuItem menuItem = ChildViewFinder.findChildViewById(rootView, id);
            if (menuItem == null) {
                break missingId;
            }

            id = R.id.np_end;
            NumberPicker npEnd = ChildViewFinder.findChildViewById(rootView, id);
            if (npEnd == null) {
                break missingId;
            }

            id = R.id.np_start;
            NumberPicker npStart = ChildViewFinder.findChildViewById(rootView, id);
            if (npStart == null) {
                break missingId;
            }

            id = R.id.title_bar_item;
            TitleBarItem titleBarItem = ChildViewFinder.findChildViewById(rootView, id);
            if (titleBarItem == null) {
                break missingId;
            }

            id = R.id.tv_menu_item;
            TextView tvMenuItem = ChildViewFinder.findChildViewById(rootView, id);
            if (tvMenuItem == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ChildViewFinder.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The cast to LinearLayout is reached only when all seven children exist.
            return new RaiseBrightBinding((LinearLayout) rootView, cardViewTime, menuItem, npEnd,
                    npStart, titleBarItem, tvMenuItem, tvTime);
        }
        // Only the first missing id in lookup order is named; the remaining ids are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the LinearLayout the constructor received from bind.
     */
    public LinearLayout getRoot() {
        return root;
    }
}
