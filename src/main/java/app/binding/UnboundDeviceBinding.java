/*
 * Inflates or wraps the unbound-device screen and exposes its cancel and go-to-set buttons along
 * with the two step labels. Both inflate overloads end in bind, which requires eight child views
 * before building the binding, among them two step images and two unbound-device labels. The root
 * has to be a LinearLayout, and the first missing view raises a NullPointerException that names
 * its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.kingstar.fit.R;

import views.ViewFinder;

public final class UnboundDeviceBinding {
    public final LinearLayout root;
    public final Button btnCancel;
    public final Button btnGotoSet;
    public final TextView tvStepOne;
    public final TextView tvStepTwo;

    public UnboundDeviceBinding(LinearLayout root, Button btnCancel, Button btnGotoSet,
                                ImageView ivImgStep1, ImageView ivImgStep2, TextView tvStepOne,
                                TextView tvStepTwo, TextView tvUnboundDevice,
                                TextView tvUnboundDeviceTips) {
        this.root = root;
        this.btnCancel = btnCancel;
        this.btnGotoSet = btnGotoSet;
        this.tvStepOne = tvStepOne;
        this.tvStepTwo = tvStepTwo;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Passes a null parent and false, so the result stays detached until the caller adds it
     * somewhere.
     */
    public static UnboundDeviceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * root must be non-null when attachToRoot is true. The view is added manually, so the inflater
     * returns the layout root that bind casts.
     */
    public static UnboundDeviceBinding inflate(LayoutInflater inflater, ViewGroup root,
                                         boolean attachToRoot) {
        View view = inflater.inflate(R.layout.activity_unbound_device, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * id follows each lookup. If iv_img_step2 is missing, the message names iv_img_step2 and the
     * four text views after it are never searched.
     */
    public static UnboundDeviceBinding bind(View view) {
        int id = R.id.btn_cancel;
        Button btnCancel = ViewFinder.find(view, id);
        if (btnCancel != null) {
            id = R.id.btn_goto_set;
            Button btnGotoSet = ViewFinder.find(view, id);
            if (btnGotoSet != null) {
                id = R.id.iv_img_step1;
                ImageView ivImgStep1 = ViewFinder.find(view, id);
                if (ivImgStep1 != null) {
                    id = R.id.iv_img_step2;
                    ImageView ivImgStep2 = ViewFinder.find(view, id);
                    if (ivImgStep2 != null) {
                        id = R.id.tv_step_one;
                        TextView tvStepOne = ViewFinder.find(view, id);
                        if (tvStepOne != null) {
                            id = R.id.tv_step_two;
                            TextView tvStepTwo = ViewFinder.find(view, id);
                            if (tvStepTwo != null) {
                                id = R.id.tv_unbound_device;
                                TextView tvUnboundDevice = ViewFinder.find(view, id);
                                if (tvUnboundDevice != null) {
                                    id = R.id.tv_unbound_device_tips;
                                    TextView tvUnboundDeviceTips = ViewFinder.find(view, id);
                                    if (tvUnboundDeviceTips != null) {
                                        // The cast to LinearLayout throws a ClassCastException
                                        // when the layout's top-level view is of another type.
                                        return new UnboundDeviceBinding((LinearLayout) view, btnCancel,
                                                btnGotoSet, ivImgStep1, ivImgStep2, tvStepOne, tvStepTwo,
                                                tvUnboundDevice, tvUnboundDeviceTips);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message uses the full resource name of the last ID tried, which is the one whose
        // lookup returned null.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

}
