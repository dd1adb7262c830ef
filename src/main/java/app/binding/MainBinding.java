/*
 * Inflates the activity_main layout, or binds a view already inflated from it, and exposes a
 * ViewPager2 together with a nested MainTabBinding for the bottomBar view. bind finds bottomBar,
 * builds the nested binding from it, then finds m_view_pager. It throws NullPointerException with
 * the resource name of whichever id is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.rd.kingstar.fit.R;

import util.ViewFinder;

public final class MainBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MainTabBinding bottomBar;

    @NonNull
    public final ViewPager2 viewPager;

    public MainBinding(@NonNull LinearLayout rootView, @NonNull MainTabBinding bottomBar,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.viewPager = viewPager;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.bottomBar;
            // bottomBar is taken as a plain View because it is only handed on to
            // MainTabBinding.bind rather than used directly.
            View bottomBar = ViewFinder.find(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }
            // The nested binding is built before m_view_pager is looked up, so it runs against the
            // included view even if the pager later turns out to be missing.
            MainTabBinding binding_bottomBar = MainTabBinding.bind(bottomBar);

            id = R.id.m_view_pager;
            ViewPager2 viewPager = ViewFinder.find(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new MainBinding((LinearLayout) rootView, binding_bottomBar, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
