/*
 * Inflates the dialog_adding layout, or binds a view already inflated from it, and exposes its
 * iv_close ImageView and tv_writing TextView. Both inflate overloads pass the root to bind, which
 * throws NullPointerException naming the first of the two views it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.kingstar.fit.R;

import util.ViewFinder;

public final class DialogAddingBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvWriting;

    public DialogAddingBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivClose, @NonNull TextView tvWriting) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvWriting = tvWriting;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAddingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAddingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_adding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAddingBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // iv_close is checked before tv_writing, so when both are missing the message names
        // iv_close.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewFinder.find(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_writing;
            TextView tvWriting = ViewFinder.find(rootView, id);
            if (tvWriting == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new DialogAddingBinding((LinearLayout) rootView, ivClose, tvWriting);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
