/*
 * Inflates the dialog_chech_dial layout, or binds a view already inflated from it, and exposes
 * typed references to an XBanner, a cancel TextView, a confirm Button and two ImageViews. Both
 * inflate overloads hand the root to bind. bind looks up six required views in sequence, tv_title
 * among them, and throws NullPointerException naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.kingstar.fit.R;
import com.stx.xhb.androidx.XBanner;

import util.ViewFinder;

public final class CheckDialBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final XBanner bannerDial;

    @NonNull
    public final TextView btCancel;

    @NonNull
    public final Button btConfirm;

    @NonNull
    public final ImageView ivDialLeft;

    @NonNull
    public final ImageView ivDialRight;

    public CheckDialBinding(@NonNull LinearLayout rootView, @NonNull XBanner bannerDial,
            @NonNull TextView btCancel, @NonNull Button btConfirm, @NonNull ImageView ivDialLeft,
            @NonNull ImageView ivDialRight, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.bannerDial = bannerDial;
        this.btCancel = btCancel;
        this.btConfirm = btConfirm;
        this.ivDialLeft = ivDialLeft;
        this.ivDialRight = ivDialRight;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckDialBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so no addView call is made.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckDialBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here. Attaching is done below by addView, which needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_chech_dial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckDialBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Each step stores its id before the lookup, so a break leaves id pointing at the failed
        // view. For example, a missing iv_dial_right means ivDialLeft and every view before it
        // were found, and tv_title is never checked.
        missingId: {
            id = R.id.banner_dial;
            XBanner bannerDial = ViewFinder.find(rootView, id);
            if (bannerDial == null) {
                break missingId;
            }

            id = R.id.bt_cancel;
            TextView btCancel = ViewFinder.find(rootView, id);
            if (btCancel == null) {
                break missingId;
            }

            id = R.id.bt_confirm;
            Button btConfirm = ViewFinder.find(rootView, id);
            if (btConfirm == null) {
                break missingId;
            }

            id = R.id.iv_dial_left;
            ImageView ivDialLeft = ViewFinder.find(rootView, id);
            if (ivDialLeft == null) {
                break missingId;
            }

            id = R.id.iv_dial_right;
            ImageView ivDialRight = ViewFinder.find(rootView, id);
            if (ivDialRight == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewFinder.find(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed; the cast requires the root to be a
            // LinearLayout.
            return new CheckDialBinding((LinearLayout) rootView, bannerDial, btCancel, btConfirm,
                    ivDialLeft, ivDialRight, tvTitle);
        }
        // getResourceName yields the id's full package:type/entry name, which is appended to the
        // error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
