package app.binding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.camera.CusScanView;
import com.rd.tengfei.view.item.TitleBarItem;

import util.ViewFinder;

/**
 * Binds the scan screen: the scanning view and the title bar.
 */
public final class ScanBinding {
    /**
     * The {@link RelativeLayout} root view
     */
    @NonNull
    public final RelativeLayout root;

    /**
     * 扫描布局
     */
    public final CusScanView scanView;

    public final TitleBarItem titleBar;

    public ScanBinding(@NonNull RelativeLayout root,
                         @NonNull CusScanView scanView,
                         @NonNull TitleBarItem titleBar) {
        this.root = root;
        this.scanView = scanView;
        this.titleBar = titleBar;
    }

    /**
     * Inflate, bind and return the binding object of the layout R.layout.
     *
     * @param inflater An inflater object to use for inflating.
     * @return {@link ScanBinding}
     */
    @SuppressLint("InflateParams")
    @NonNull
    public static ScanBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the view with no container, so the root element's layout attributes are not
        // applied against a parent.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate, bind and return the binding object of the layout R.layout.
     *
     * @param inflater An inflater object to use for inflation.
     * @param parent   ViewGroup instance to be used as the root for the
     *                 new view being inflated, and for generating the appropriate layout
     *                 params.
     * @param create   Whether to attach the inflated view to the parent.
     * @return {@link ScanBinding}
     */
    @NonNull
    public static ScanBinding inflate(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup parent, boolean create) {
        // Inflated with attach false so the scan layout itself is returned. A true create needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_scan, parent, false);
        if (create) parent.addView(root);
        return bind(root);
    }

    /**
     * Bind the corresponding View object to the layout of R.layout.
     *
     * @param root {@link View}
     * @return {@link ScanBinding}
     */
    @NonNull
    public static ScanBinding bind(@NonNull View root) {
        int id;
        // Each id is set before its lookup, so a break leaves id naming the view that was not
        // found.
        missingId: {
            id = R.id.cusScanView;
            CusScanView scanView = ViewFinder.findRequiredViewById(root, id);
            if (scanView == null) {
                break missingId;
            }

            id = R.id.title_bar_item;
            TitleBarItem titleBar = ViewFinder.findRequiredViewById(root, id);
            if (titleBar == null) {
                break missingId;
            }

            // root must be a RelativeLayout, or this cast throws ClassCastException.
            return new ScanBinding((RelativeLayout) root,scanView,titleBar);
        }
        // Reports the missing view by its full resource name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
