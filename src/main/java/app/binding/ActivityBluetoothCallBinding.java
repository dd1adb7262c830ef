/*
 * Holds typed references to the views of the activity_bluetooth_call layout: a carousel, a title
 * bar and three text views under a LinearLayout root. bind finds each view by id in a fixed order
 * and fails fast with the resource name of the first one missing. The two inflate methods create
 * the layout and hand its root to bind, so every path to an instance goes through the same checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rd.kingstar.fit.R;
import com.rd.rdutils.view.image.CarouselView;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityBluetoothCallBinding {

    public final CarouselView carouselView;

    public final LinearLayout rootView;

    public final TitleBarItem titleBar;

    public final TextView goSettingText;

    public final TextView returnText;

    public final TextView contentText;

    /**
     * Parameter names follow the layout ids, while the fields use other names: tvGoSetting becomes
     * goSettingText, tvReturn becomes returnText and tvText becomes contentText.
     */
    public ActivityBluetoothCallBinding(LinearLayout rootView, CarouselView carouselView,
                                        TitleBarItem titleBar, TextView tvGoSetting, TextView tvReturn, TextView tvText) {
        this.rootView = rootView;
        this.carouselView = carouselView;
        this.titleBar = titleBar;
        this.goSettingText = tvGoSetting;
        this.returnText = tvReturn;
        this.contentText = tvText;
    }

    @NonNull
    public static ActivityBluetoothCallBinding bind(@NonNull View rootView) {
        // Leaves the block holding the id of the first view that is missing.
        int id;
        // Ids are tried in the order carouselView, title_bar_item, tv_go_setting, tv_return,
        // tv_text. If both tv_return and tv_text are absent, the message names tv_return, because
        // the block is left at its first null.
        missingId:
        {
            id = R.id.carouselView;
            CarouselView carouselView = ViewBindings.findChildViewById(rootView, id);
            if (carouselView == null) {
                break missingId;
            }

            id = R.id.title_bar_item;
            TitleBarItem titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_go_setting;
            TextView tvGoSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvGoSetting == null) {
                break missingId;
            }

            id = R.id.tv_return;
            TextView tvReturn = ViewBindings.findChildViewById(rootView, id);
            if (tvReturn == null) {
                break missingId;
            }

            id = R.id.tv_text;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            return new ActivityBluetoothCallBinding((LinearLayout) rootView, carouselView, titleBar,
                    tvGoSetting, tvReturn, tvText);
        }
        // getResourceName gives the full name in the form package:type/entry, so the message ends
        // with something like :id/tv_return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public
    static ActivityBluetoothCallBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the view detached; the caller adds it to a window or
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public
    static ActivityBluetoothCallBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_bluetooth_call, parent, false);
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
