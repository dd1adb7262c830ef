/*
 * Binds a pull-to-refresh list layout with a LinearLayout root: a SmartRefreshLayout with a
 * ClassicsHeader and a RecyclerView. inflate loads fragment_watch_dial and hands the new view to
 * bind. bind checks the three children in order and throws a NullPointerException naming the first
 * one missing. The root and all three children are kept in fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.rd.kingstar.fit.R;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import views.ChildViewFinder;

public final class GarveBexBinding3 {

    public final LinearLayout root;

    public final ClassicsHeader classicsHeader;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    public GarveBexBinding3(LinearLayout rootView,
                             ClassicsHeader classicsHeader,
                             RecyclerView recyclerView,
                             SmartRefreshLayout refreshLayout) {
        this.root = rootView;
        this.classicsHeader = classicsHeader;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public static GarveBexBinding3 bind(android.view.View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still set, skipping the return and
        // falling through to the error path.
        missingId:
        {
            id = R.id.classicsHeader;
            ClassicsHeader classicsHeader = ChildViewFinder.findChildViewById(rootView, id);
            if (classicsHeader == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ChildViewFinder.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ChildViewFinder.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The root must be a LinearLayout; the cast is reached only when the header, list and
            // refresh layout were all found.
            return new GarveBexBinding3((LinearLayout) rootView, classicsHeader,
                    recyclerView, refreshLayout);
        }
        // Example: if only refreshLayout is missing, the first two lookups pass and the message
        // names refreshLayout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The class has no single-argument overload, so callers always pass parent and the flag;
     * parent must be non-null when attachToParent is true.
     */
    public static GarveBexBinding3 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps the returned view as the layout root, which bind expects;
        // attaching is done by hand afterwards.
        View root = inflater.inflate(R.layout.fragment_watch_dial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
