/*
 * Wraps an already-inflated title bar view and keeps its refresh, share and status views once bind
 * has confirmed that four required child views are present. The lookups run in a fixed order, and
 * the first one that returns null stops binding with an exception that names that view's ID.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.kingstar.fit.R;

import views.ViewFinder;

public final class BleTitleBinding {
    public final ImageView ivRefresh;
    public final ImageView ivShare;
    public final TextView tvBleStatus;

    public BleTitleBinding(RelativeLayout root, ImageView ivRefresh, ImageView ivShare, LinearLayout rlTitle, TextView tvBleStatus) {
        this.ivRefresh = ivRefresh;
        this.ivShare = ivShare;
        this.tvBleStatus = tvBleStatus;
    }

    /**
     * The passed view must itself be a RelativeLayout, because it is cast to one after all lookups
     * succeed; any other type throws a ClassCastException at that point.
     */
    public static BleTitleBinding bind( View view) {
        // id is reassigned before each lookup, so when a lookup returns null it still holds the ID
        // of the missing view for the error message.
        int id = R.id.iv_refresh;
        ImageView ivRefresh = ViewFinder.find(view, id);
        if (ivRefresh != null) {
            id = R.id.iv_share;
            ImageView ivShare = ViewFinder.find(view, id);
            if (ivShare != null) {
                id = R.id.rl_title;
                LinearLayout rlTitle = ViewFinder.find(view, id);
                if (rlTitle != null) {
                    id = R.id.tv_ble_status;
                    TextView bleStatus = ViewFinder.find(view, id);
                    if (bleStatus != null) {
                        return new BleTitleBinding((RelativeLayout) view, ivRefresh,
                                ivShare, rlTitle, bleStatus);
                    }
                }
            }
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
