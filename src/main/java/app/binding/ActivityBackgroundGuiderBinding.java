/*
 * Wraps the views of the activity_background_guider layout, a LinearLayout holding a title bar and
 * a WebView, in one object with typed final fields. Callers can inflate the layout through
 * inflate, which then calls bind, or pass an already inflated root straight to bind. bind looks up
 * each child by id and builds the instance only when all are present; otherwise it throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityBackgroundGuiderBinding {

    public final LinearLayout rootView;

    public final TitleBarItem titleBar;

    public final WebView webView;

    public ActivityBackgroundGuiderBinding(LinearLayout rootView, TitleBarItem titleBar, WebView webView) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.webView = webView;
    }

    @NonNull
    public static ActivityBackgroundGuiderBinding bind(@NonNull View rootView) {
        // Leaves the block holding the id of the first view that is missing.
        int id;
        missingId:
        {
            id = R.id.title_bar_item;
            TitleBarItem titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound root is not a LinearLayout, so bind
            // only fits a view whose layout root is one.
            return new ActivityBackgroundGuiderBinding((LinearLayout) rootView, titleBar, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityBackgroundGuiderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBackgroundGuiderBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent only so layout parameters come from it, and false so that inflate returns
        // the layout root instead of parent; that root is what bind must receive and cast.
        View root = inflater.inflate(R.layout.activity_background_guider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
