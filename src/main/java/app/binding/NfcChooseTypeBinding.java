/*
 * Gives typed access to the activity_nfc_choose_type layout and exposes its root and title bar.
 * inflate creates the tree and passes it to bind. bind requires the door-key row, the empty-card
 * row, a SpreadView and the title bar to all be found, in that order, before it builds the
 * instance. A missing view stops the lookups and raises a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rd.kingstar.fit.R;
import com.rd.rdutils.view.SpreadView;
import com.rd.tengfei.view.item.TitleBarItem;

import views.ViewLookup;

public final class NfcChooseTypeBinding {
    public final LinearLayout root;

    public final TitleBarItem titleBar;

    public NfcChooseTypeBinding(LinearLayout root, LinearLayout linDoorKey,
                                LinearLayout linEmptyCard, SpreadView spreadView,
                                TitleBarItem titleBar) {
        this.root = root;
        this.titleBar = titleBar;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Produces a tree with no parent, so no layout parameters come from a container.
     */
    public static NfcChooseTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NfcChooseTypeBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        // A non-null parent supplies layout parameters without being attached yet. attachToParent
        // true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_nfc_choose_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NfcChooseTypeBinding bind(View rootView) {
        int id;
        // The lookup order is lr_door_car, lr_empty_card, spreadView, title_bar_item. For example,
        // if only spreadView is absent, the message names spreadView and title_bar_item is not
        // looked up.
        missingId: {
            id = R.id.lr_door_car;
            LinearLayout linDoorKey = ViewLookup.findChildViewById(rootView, id);
            if (linDoorKey == null) {
                break missingId;
            }

            id = R.id.lr_empty_card;
            LinearLayout linEmptyCard = ViewLookup.findChildViewById(rootView, id);
            if (linEmptyCard == null) {
                break missingId;
            }

            id = R.id.spreadView;
            SpreadView spreadView = ViewLookup.findChildViewById(rootView, id);
            if (spreadView == null) {
                break missingId;
            }

            id = R.id.title_bar_item;
            TitleBarItem titleBar = ViewLookup.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout, otherwise it throws
            // ClassCastException.
            return new NfcChooseTypeBinding((LinearLayout) rootView, linDoorKey, linEmptyCard,
                    spreadView, titleBar);
        }
        // id still holds the failed lookup's id, which is turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
