/*
 * Binds a run summary view with a RelativeLayout root: device and picture images, an inner
 * LinearLayout, and distance, end and time labels. bind checks six children in order and throws a
 * NullPointerException naming the first absent one. The inner layout is required by bind but is
 * not stored; the other five children are.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.kingstar.fit.R;

import views.ChildViewFinder;

public final class RunBinding {

    public final ImageView ivDevice;

    public final ImageView ivImage;

    public final TextView tvDistance;

    public final TextView tvRunEnd;

    public final TextView tvTime;

    /**
     * lrRun is passed in so bind can require it, but no field holds it.
     */
    public RunBinding(RelativeLayout rootView,
                      ImageView ivDevice,
                      ImageView ivImage,
                      LinearLayout lrRun,
                      TextView tvDistance,
                      TextView tvRunEnd,
                      TextView tvTime) {
        this.ivDevice = ivDevice;
        this.ivImage = ivImage;
        this.tvDistance = tvDistance;
        this.tvRunEnd = tvRunEnd;
        this.tvTime = tvTime;
    }

    public static RunBinding bind(android.view.View rootView) {
        int id;
        missingId:
        {
            id = R.id.iv_device;
            ImageView ivDevice = ChildViewFinder.findChildViewById(rootView, id);
            if (ivDevice == null) {
                break missingId;
            }

            // The lookup uses the id iv_iamge exactly as written, which differs from the ivImage
            // field name; the id here must match the layout's id for the lookup to succeed.
            id = R.id.iv_iamge;
            ImageView ivImage = ChildViewFinder.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.lr_run;
            LinearLayout lrRun = ChildViewFinder.findChildViewById(rootView, id);
            if (lrRun == null) {
                break missingId;
            }

            id = R.id.tv_distance;
            TextView tvDistance = ChildViewFinder.findChildViewById(rootView, id);
            if (tvDistance == null) {
                break missingId;
            }

            id = R.id.tv_run_end;
            TextView tvRunEnd = ChildViewFinder.findChildViewById(rootView, id);
            if (tvRunEnd == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ChildViewFinder.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // Casts the root to RelativeLayout only after all six lookups have passed.
            return new RunBinding((RelativeLayout) rootView, ivDevice, ivImage, lrRun, tvDistance,
                    tvRunEnd, tvTime);
        }
        // Example: a view with every child but tv_run_end reports tv_run_end, and tv_time is never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
