/*
 * Binds the item_main_home_breath layout, whose LinearLayout root holds an anchor view, an image,
 * a tag label and two breath text views. bind requires all five children by id before constructing
 * the object. inflate builds the layout and hands its root to bind.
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
import androidx.viewbinding.ViewBindings;

import com.rd.kingstar.fit.R;

/**
 * Exposes the anchor view and the two breath text views as fields, alongside the root.
 */
public final class ItemMainHomeBreathBinding {

    public final View anchor2;

    public final TextView tvBreath;

    public final TextView tvBreathPercent;

    public final LinearLayout rootView;

    public ItemMainHomeBreathBinding(LinearLayout rootView, View anchor2, ImageView iVBreath,
                                     TextView tag, TextView tvBreath, TextView tvBreathPercent) {
        this.rootView = rootView;
        this.anchor2 = anchor2;
        this.tvBreath = tvBreath;
        this.tvBreathPercent = tvBreathPercent;
    }

    @NonNull
    public static ItemMainHomeBreathBinding bind(@NonNull View rootView) {
        // Leaves the block holding the id of the first view that is missing.
        int id;
        // Lookup order is anchor_2, iv_breath, tag, tv_breath, tv_breath_percent. anchor_2 is
        // fetched as a plain View, so a view of any type with that id passes.
        missingId:
        {
            id = R.id.anchor_2;
            View anchor2 = ViewBindings.findChildViewById(rootView, id);
            if (anchor2 == null) {
                break missingId;
            }

            id = R.id.iv_breath;
            ImageView iVBreath = ViewBindings.findChildViewById(rootView, id);
            if (iVBreath == null) {
                break missingId;
            }

            id = R.id.tag;
            TextView tag = ViewBindings.findChildViewById(rootView, id);
            if (tag == null) {
                break missingId;
            }

            id = R.id.tv_breath;
            TextView tvBreath = ViewBindings.findChildViewById(rootView, id);
            if (tvBreath == null) {
                break missingId;
            }

            id = R.id.tv_breath_percent;
            TextView tvBreathPercent = ViewBindings.findChildViewById(rootView, id);
            if (tvBreathPercent == null) {
                break missingId;
            }

            // Every argument is non-null here; the cast fails with ClassCastException if the
            // item's root is not a LinearLayout.
            return new ItemMainHomeBreathBinding((LinearLayout) rootView, anchor2, iVBreath, tag,
                    tvBreath, tvBreathPercent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Only this three-argument overload exists, so callers always pass a parent argument and an
     * attach flag explicitly.
     */
    @NonNull
    public static ItemMainHomeBreathBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the item root instead of parent, which bind
        // needs for its cast. When attachToParent is true, the parent must be non-null.
        View root = inflater.inflate(R.layout.item_main_home_breath, parent, false);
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
