/*
 * Inflates the activity_auto_heart layout, or binds a view already inflated from it, and gives
 * typed access to a MenuItem, three NumberPickers and a TitleBarItem. Both inflate overloads end
 * in bind. bind requires six views by id, including an AutoFitTextView under tv_cspl, and throws
 * on the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.item.MenuItem;
import com.rd.tengfei.view.item.TitleBarItem;
import com.rd.tengfei.view.text.AutoFitTextView;

import util.ViewFinder;

public final class AutoHeartBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MenuItem menuItem;

    @NonNull
    public final NumberPicker npEnd;

    @NonNull
    public final NumberPicker npStart;

    @NonNull
    public final NumberPicker npTime;

    @NonNull
    public final TitleBarItem titleBarItem;

    public AutoHeartBinding(@NonNull LinearLayout rootView, @NonNull MenuItem menuItem,
            @NonNull NumberPicker npEnd, @NonNull NumberPicker npStart, @NonNull NumberPicker npTime,
            @NonNull TitleBarItem titleBarItem, @NonNull AutoFitTextView tvCspl) {
        this.rootView = rootView;
        this.menuItem = menuItem;
        this.npEnd = npEnd;
        this.npStart = npStart;
        this.npTime = npTime;
        this.titleBarItem = titleBarItem;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AutoHeartBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and attachToParent false, so the root gets no layout params from a
        // container and addView is never called.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AutoHeartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_auto_heart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AutoHeartBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // The order decides which id is reported. With np_start and np_time both absent, the break
        // at np_start fires first, so only np_start appears in the message and np_time is never
        // looked up.
        missingId: {
            id = R.id.menu_item;
            MenuItem menuItem = ViewFinder.find(rootView, id);
            if (menuItem == null) {
                break missingId;
            }

            id = R.id.np_end;
            NumberPicker npEnd = ViewFinder.find(rootView, id);
            if (npEnd == null) {
                break missingId;
            }

            id = R.id.np_start;
            NumberPicker npStart = ViewFinder.find(rootView, id);
            if (npStart == null) {
                break missingId;
            }

            id = R.id.np_time;
            NumberPicker npTime = ViewFinder.find(rootView, id);
            if (npTime == null) {
                break missingId;
            }

            id = R.id.title_bar_item;
            TitleBarItem titleBarItem = ViewFinder.find(rootView, id);
            if (titleBarItem == null) {
                break missingId;
            }

            id = R.id.tv_cspl;
            AutoFitTextView tvCspl = ViewFinder.find(rootView, id);
            if (tvCspl == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so binding a view of another type throws
            // ClassCastException before any binding is returned.
            return new AutoHeartBinding((LinearLayout) rootView, menuItem, npEnd, npStart, npTime,
                    titleBarItem, tvCspl);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
