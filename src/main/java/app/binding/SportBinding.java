/*
 * Inflates the activity_sport layout, or binds a view already inflated from it, and exposes an
 * XTabLayout, a TitleBarItem and a ViewPager. bind looks up tabLayout, title_bar_item and
 * viewPager in that order and throws NullPointerException naming the first one not found. Both
 * inflate overloads return its result.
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

public final class SportBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final XTabLayout tabLayout;

    @NonNull
    public final TitleBarItem titleBarItem;

    @NonNull
    public final ViewPager viewPager;

    public SportBinding(@NonNull LinearLayout rootView, @NonNull XTabLayout tabLayout,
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
    public static SportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_sport, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SportBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Example: with tabLayout present and title_bar_item absent, id is R.id.title_bar_item at
        // the break, and viewPager is never searched.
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

            // Reached only with all three views non-null; the root itself must be a LinearLayout
            // for the cast.
            return new SportBinding((LinearLayout) rootView, tabLayout, titleBarItem, viewPager);
        }
        // The id set by the failing step is turned into its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
