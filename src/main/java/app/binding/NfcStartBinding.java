/*
 * Inflates or wraps the NFC start screen and exposes its recycler view and title bar under a
 * LinearLayout root. inflate calls bind, which requires both children, checks the recycler view
 * first, and throws a NullPointerException that names the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.item.TitleBarItem;

import views.ViewFinder;

public final class NfcStartBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;
    public final TitleBarItem titleBarItem;

    public NfcStartBinding(LinearLayout root, RecyclerView recyclerView, TitleBarItem titleBarItem) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.titleBarItem = titleBarItem;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static NfcStartBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * root is needed when attachToRoot is true, and otherwise only to supply layout params to the
     * inflater. The view is added after inflation, so bind always receives the layout root rather
     * than the parent.
     */
    public static NfcStartBinding inflate(LayoutInflater inflater, ViewGroup root,
                                        boolean attachToRoot) {
        View view = inflater.inflate(R.layout.activity_nfc_start, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * If recyclerView is missing, id remains R.id.recyclerView and the title bar lookup is
     * skipped. A root that is not a LinearLayout fails at the cast.
     */
    public static NfcStartBinding bind(View view) {
        int id = R.id.recyclerView;
        RecyclerView recyclerView = ViewFinder.find(view, id);
        if (recyclerView != null) {
            id = R.id.title_bar_item;
            TitleBarItem titleBarItem = ViewFinder.find(view, id);
            if (titleBarItem != null) {
                return new NfcStartBinding((LinearLayout) view, recyclerView, titleBarItem);
            }
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

}
