/*
 * Binds the tv_gain, tv_speed and tv_time TextViews from a view already inflated elsewhere; with
 * no inflate overload, the caller supplies the root. bind checks the three ids in order and throws
 * NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rd.kingstar.fit.R;

import util.ViewFinder;

public final class StatsRowBinding {
    @NonNull
    public final TextView tvGain;

    @NonNull
    public final TextView tvSpeed;

    @NonNull
    public final TextView tvTime;

    public StatsRowBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGain,
            @NonNull TextView tvSpeed, @NonNull TextView tvTime) {
        this.tvGain = tvGain;
        this.tvSpeed = tvSpeed;
        this.tvTime = tvTime;
    }

    @NonNull
    public static StatsRowBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // If tv_speed is absent, id stays R.id.tv_speed, that name is reported and tv_time is
        // never looked up.
        missingId: {
            id = R.id.tv_gain;
            TextView tvGain = ViewFinder.find(rootView, id);
            if (tvGain == null) {
                break missingId;
            }

            id = R.id.tv_speed;
            TextView tvSpeed = ViewFinder.find(rootView, id);
            if (tvSpeed == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewFinder.find(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The root passed in must be a LinearLayout for this cast.
            return new StatsRowBinding((LinearLayout) rootView, tvGain, tvSpeed, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
