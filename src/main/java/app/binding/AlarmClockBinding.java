/*
 * Inflates the activity_alarm_clock layout, or binds a view already inflated from it, and gives
 * typed references to its RecyclerView and TitleBarItem. Both inflate overloads hand the root to
 * bind. bind looks each view up in turn and throws on the first one that is absent, so a binding
 * returned by bind has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.item.TitleBarItem;

import util.ViewFinder;

public final class AlarmClockBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TitleBarItem titleBarItem;

    public AlarmClockBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull TitleBarItem titleBarItem) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleBarItem = titleBarItem;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlarmClockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlarmClockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_alarm_clock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlarmClockBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Checks run in order and stop at the first null from ViewFinder.find. For example, if the
        // RecyclerView is found but title_bar_item is not, id still holds R.id.title_bar_item and
        // the error names that view.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewFinder.find(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.title_bar_item;
            TitleBarItem titleBarItem = ViewFinder.find(rootView, id);
            if (titleBarItem == null) {
                break missingId;
            }

            return new AlarmClockBinding((LinearLayout) rootView, recyclerView, titleBarItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
