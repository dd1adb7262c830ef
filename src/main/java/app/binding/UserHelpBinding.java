/*
 * Inflates or wraps the user help screen and exposes its title bar and web view under a
 * LinearLayout root. inflate calls bind, which needs both children, checks the title bar first,
 * and throws a NullPointerException naming whichever is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.item.TitleBarItem;

import views.ViewFinder;

public final class UserHelpBinding {
    public final LinearLayout root;
    public final TitleBarItem titleBarItem;
    public final WebView webView;

    public UserHelpBinding(LinearLayout root, TitleBarItem titleBarItem, WebView webView) {
        this.root = root;
        this.titleBarItem = titleBarItem;
        this.webView = webView;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static UserHelpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the view itself. When attachToRoot is true, root must be
     * non-null because the view is added to it afterwards.
     */
    public static UserHelpBinding inflate(LayoutInflater inflater, ViewGroup root,
                                        boolean attachToRoot) {
        View view = inflater.inflate(R.layout.activity_user_help, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * If title_bar_item is absent, id stays R.id.title_bar_item and webView is not searched. The
     * cast to LinearLayout throws a ClassCastException for a root of another type.
     */
    public static UserHelpBinding bind(View view) {
        int id = R.id.title_bar_item;
        TitleBarItem titleBarItem = ViewFinder.find(view, id);
        if (titleBarItem != null) {
            id = R.id.webView;
            WebView webView = ViewFinder.find(view, id);
            if (webView != null) {
                return new UserHelpBinding((LinearLayout) view, titleBarItem, webView);
            }
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

}
