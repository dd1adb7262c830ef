package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.kingstar.fit.R;

import util.ViewFinder;

/**
 * Binding for one area list row: a divider line, the item container, and the name, number and tag
 * texts.
 */
public final class AreaItemBinding {
    /**
     * The {@link LinearLayout} root view
     */
    @NonNull
    public final LinearLayout root;

    /**
     * The {@link ImageView} ID {@code img_line}
     */
    @NonNull
    public final ImageView line;

    /**
     * The {@link RelativeLayout} ID {@code rl_item}
     */
    @NonNull
    public final RelativeLayout item;

    /**
     * The {@link TextView} ID {@code txt_name}
     */
    @NonNull
    public final TextView name;

    /**
     * The {@link TextView} ID {@code txt_num}
     */
    @NonNull
    public final TextView num;

    /**
     * The {@link TextView} ID {@code txt_tag}
     */
    @NonNull
    public final TextView tag;

    public AreaItemBinding(@NonNull LinearLayout root, @NonNull ImageView imgLine,
                            @NonNull RelativeLayout rlItem, @NonNull TextView txtName,
                            @NonNull TextView txtNum, @NonNull TextView txtTag) {
        this.root = root;
        this.line = imgLine;
        this.item = rlItem;
        this.name = txtName;
        this.num = txtNum;
        this.tag = txtTag;
    }

    /**
     * Inflate, bind and return the binding object of the layout R.layout.
     *
     * @param inflater An inflater object to use for inflation.
     * @param parent   ViewGroup instance to be used as the root for the
     *                 new view being inflated, and for generating the appropriate layout
     *                 params.
     * @param create   Whether to attach the inflated view to the parent.
     * @return {@link AreaItemBinding}
     */
    @NonNull
    public static AreaItemBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean create) {
        // attach is false so inflate returns the row view itself, with layout params taken from
        // parent. A true create requires a non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.item_area, parent, false);
        if (create) parent.addView(root);
        return AreaItemBinding.bind(root);
    }

    /**
     * Bind the corresponding View object to the layout of R.layout.
     *
     * @param root {@link View}
     * @return {@link AreaItemBinding}
     */
    @NonNull
    public static AreaItemBinding bind(@NonNull View root) {
        int id;
        // id is set before every lookup. A null result breaks out with id still naming that view,
        // and later lookups are skipped.
        missingId: {
            id = R.id.img_line;
            ImageView imgLine = ViewFinder.findRequiredViewById(root, id);
            if (imgLine == null) {
                break missingId;
            }

            id = R.id.rl_item;
            // The view under rl_item must be a RelativeLayout, or the cast throws
            // ClassCastException.
            RelativeLayout rlItem = ViewFinder.findRequiredViewById(root, id);
            if (rlItem == null) {
                break missingId;
            }

            id = R.id.txt_name;
            TextView txtName = ViewFinder.findRequiredViewById(root, id);
            if (txtName == null) {
                break missingId;
            }

            id = R.id.txt_num;
            TextView txtNum = ViewFinder.findRequiredViewById(root, id);
            if (txtNum == null) {
                break missingId;
            }

            id = R.id.txt_tag;
            TextView txtTag = ViewFinder.findRequiredViewById(root, id);
            if (txtTag == null) {
                break missingId;
            }

            // root must be a LinearLayout for this cast to succeed.
            return new AreaItemBinding((LinearLayout) root, imgLine, rlItem, txtName, txtNum, txtTag);
        }
        // The failed id is turned into its full resource name so the exception says which view the
        // layout lacks.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
