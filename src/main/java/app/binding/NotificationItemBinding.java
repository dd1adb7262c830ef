/*
 * Binds a list item layout whose LinearLayout root contains one MenuItem. inflate creates the
 * view, and bind finds the MenuItem or throws a NullPointerException naming its ID.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.kingstar.fit.R;

import util.ViewFinder;

public final class NotificationItemBinding {

    @NonNull
    public final LinearLayout root;

    public final com.rd.tengfei.view.item.MenuItem menuItem;

    public NotificationItemBinding(@NonNull LinearLayout root, @NonNull com.rd.tengfei.view.item.MenuItem menuItem) {
        this.root = root;
        this.menuItem = menuItem;
    }

    public @NonNull LinearLayout getRoot() {
        return root;
    }

    public static @NonNull NotificationItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here. The view joins the parent through
        // addView when attachToParent is true, so that case needs a non-null parent.
        android.view.View root = inflater.inflate(R.layout.adapter_notifications, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull NotificationItemBinding bind(@NonNull android.view.View rootView) {
        int id;
        missingId: {
            id = R.id.menu_item;
            com.rd.tengfei.view.item.MenuItem menuItem = ViewFinder.findRequiredViewById(rootView, id);
            if (menuItem == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout for this cast to succeed.
            return new NotificationItemBinding((LinearLayout) rootView, menuItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
