package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.SignalView;

import util.ViewFinder;

/**
 * Binding for one device row in the search results: a signal strength view, the MAC address text
 * and the device name.
 */
public final class SearchDeviceItemBinding {
    /**
     * The {@link LinearLayout} root view
     */
    @NonNull
    public final LinearLayout root;

    /**
     * The {@link SignalView} ID {@code signalView}
     */
    @NonNull
    public final SignalView signal;

    /**
     * The {@link TextView} ID {@code tv_mac}
     */
    @NonNull
    public final TextView mac;

    /**
     * The {@link TextView} ID {@code tv_name}
     */
    @NonNull
    public final TextView name;

    public SearchDeviceItemBinding(@NonNull LinearLayout root,
                                    @NonNull SignalView signal,
                                    @NonNull TextView mac,
                                    @NonNull TextView name) {
        this.root = root;
        this.signal = signal;
        this.mac = mac;
        this.name = name;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflate, bind and return the binding object of the layout R.layout.
     *
     * @param inflater An inflater object to use for inflating.
     * @param parent ViewGroup instance to be used as the root for the
     *               new view being inflated, and for generating the appropriate layout
     *               params.
     * @param attachToParent whether to attach the inflated view to the parent ViewGroup
     *
     * @return {@link SearchDeviceItemBinding}
     */
    @NonNull
    public static SearchDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attach stays false so the row itself is returned, with layout params still taken from
        // parent. With attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.adapter_search_device, parent, false);
        if (attachToParent) parent.addView(root);
        return SearchDeviceItemBinding.bind(root);
    }

    /**
     * Bind the corresponding View object to the layout of R.layout.
     *
     * @param root {@link View}
     * @return {@link SearchDeviceItemBinding}
     */
    @NonNull
    public static SearchDeviceItemBinding bind(@NonNull View root) {
        int id;
        // Lookups run in order: signal, MAC, then name. A null result breaks out with id still set
        // to that view's id.
        missingId: {
            id = R.id.signalView;
            // The view under signalView must be a SignalView, or the cast throws
            // ClassCastException.
            SignalView signalView = ViewFinder.findRequiredViewById(root, id);
            if (signalView == null) {
                break missingId;
            }

            id = R.id.tv_mac;
            TextView tvMac = ViewFinder.findRequiredViewById(root, id);
            if (tvMac == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewFinder.findRequiredViewById(root, id);
            if (tvName == null) {
                break missingId;
            }

            // root must be a LinearLayout for this cast to succeed.
            return new SearchDeviceItemBinding((LinearLayout) root, signalView, tvMac, tvName);
        }
        // The message names the first missing view by its resource name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
