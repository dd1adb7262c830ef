/*
 * Binds the activity_notifications_other layout: a RecyclerView under R.id.list and a title bar,
 * both required, under a LinearLayout root. inflate delegates to inflateAttach with no parent;
 * inflateAttach inflates, attaches if asked, then calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.item.TitleBarItem;

import util.ViewFinder;

public final class NotificationsOtherBinding {
    public final LinearLayout root;
    public final RecyclerView list;
    public final TitleBarItem titleBarItem;

    public NotificationsOtherBinding(LinearLayout root, RecyclerView list, TitleBarItem titleBarItem) {
        this.root = root;
        this.list = list;
        this.titleBarItem = titleBarItem;
    }

    public static NotificationsOtherBinding bind(View view) {
        // Set only when a lookup fails. list is checked before title_bar_item, so with both
        // missing the message names list.
        int id;
        RecyclerView list = ViewFinder.findView(view, R.id.list);
        if (list != null) {
            TitleBarItem titleBarItem = ViewFinder.findView(view, R.id.title_bar_item);
            if (titleBarItem != null) {
                return new NotificationsOtherBinding((LinearLayout) view, list, titleBarItem);
            }
            id = R.id.title_bar_item;
        } else {
            id = R.id.list;
        }
        // getResourceName turns the ID into its resource name for the message. An ID unknown to
        // these resources makes it throw Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static NotificationsOtherBinding inflate(LayoutInflater layoutInflater) {
        // Passes a null parent and false, so the result has no parent and no parent-supplied
        // layout params.
        return inflateAttach(layoutInflater, null, false);
    }

    public static NotificationsOtherBinding inflateAttach(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // inflate is passed false, so the returned view is the layout's own root, which bind casts
        // to LinearLayout. Attaching is done separately.
        View inflate = layoutInflater.inflate(R.layout.activity_notifications_other, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRoot() {
        return this.root;
    }
}
