/*
 * Inflates the activity_sport_history layout, or binds a view already inflated from it, and
 * exposes a GroupRecyclerView, a TitleBarItem and the tv_no_historical_data TextView. Unlike the
 * bindings rooted in a LinearLayout, the root here must be a RelativeLayout. Both inflate
 * overloads end in bind, which throws NullPointerException naming the first of the three views it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.group.GroupRecyclerView;
import com.rd.tengfei.view.item.TitleBarItem;

import util.ViewFinder;

public final class SportHistoryBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final GroupRecyclerView groupRecyclerView;

    @NonNull
    public final TitleBarItem titleBarItem;

    @NonNull
    public final TextView tvNoHistoricalData;

    public SportHistoryBinding(@NonNull RelativeLayout rootView,
            @NonNull GroupRecyclerView groupRecyclerView, @NonNull TitleBarItem titleBarItem,
            @NonNull TextView tvNoHistoricalData) {
        this.rootView = rootView;
        this.groupRecyclerView = groupRecyclerView;
        this.titleBarItem = titleBarItem;
        this.tvNoHistoricalData = tvNoHistoricalData;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SportHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SportHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_sport_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SportHistoryBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Order matters for the message. If groupRecyclerView is missing, the block breaks at once
        // with id set to R.id.groupRecyclerView, and the other two views are not checked.
        missingId: {
            id = R.id.groupRecyclerView;
            GroupRecyclerView groupRecyclerView = ViewFinder.find(rootView, id);
            if (groupRecyclerView == null) {
                break missingId;
            }

            id = R.id.title_bar_item;
            TitleBarItem titleBarItem = ViewFinder.find(rootView, id);
            if (titleBarItem == null) {
                break missingId;
            }

            id = R.id.tv_no_historical_data;
            TextView tvNoHistoricalData = ViewFinder.find(rootView, id);
            if (tvNoHistoricalData == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout makes this cast throw ClassCastException.
            return new SportHistoryBinding((RelativeLayout) rootView, groupRecyclerView, titleBarItem,
                    tvNoHistoricalData);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
