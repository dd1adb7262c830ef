/*
 * Inflates the activity_more_sleep layout, or binds a view already inflated from it, and exposes
 * an XTabLayout, a TitleBarItem and a ViewPager. Both inflate overloads end in bind, which looks
 * the three views up in order and throws NullPointerException naming the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.item.TitleBarItem;

import util.ViewFinder;

public final class MoreSleepBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final XTabLayout tabLayout;

    @NonNull
    public final TitleBarItem titleBarItem;

    @NonNull
    public final ViewPager viewPager;

    public MoreSleepBinding(@NonNull LinearLayout rootView, @NonNull XTabLayout tabLayout,
            @NonNull TitleBarItem titleBarItem, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.titleBarItem = titleBarItem;
        this.viewPager = viewPager;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MoreSleepBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MoreSleepBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_more_sleep, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MoreSleepBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // If tabLayout and viewPager are both missing, the tabLayout check breaks first, so id is
        // R.id.tabLayout and only that name is reported.
        missingId: {
            id = R.id.tabLayout;
            XTabLayout tabLayout = ViewFinder.find(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.title_bar_item;
            TitleBarItem titleBarItem = ViewFinder.find(rootView, id);
            if (titleBarItem == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewFinder.find(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
            return new MoreSleepBinding((LinearLayout) rootView, tabLayout, titleBarItem,
                    viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
