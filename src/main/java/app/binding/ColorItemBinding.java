package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rd.kingstar.fit.R;

import util.ViewFinder;

/**
 * Binding for the item_color layout, exposing its root view.
 */
public final class ColorItemBinding {
    /**
     * The {@link ConstraintLayout} root view
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView background;

    @NonNull
    public final ImageView selected;

    public ColorItemBinding(@NonNull ConstraintLayout root,
                             @NonNull ImageView background,
                             @NonNull ImageView selected) {
        this.root = root;
        this.background = background;
        this.selected = selected;
    }

    /**
     * Inflate, bind and return the binding object of the layout R.layout.
     *
     * @param inflater An inflater object to use for inflation.
     * @param parent   ViewGroup instance to be used as the root for the
     *                 new view being inflated, and for generating the appropriate layout
     *                 params.
     * @param create   Whether to attach the inflated view to the parent.
     * @return {@link ColorItemBinding}
     */
    @NonNull
    public static ColorItemBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean create) {
        // attach is false so the item view itself is returned. A true create requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_color, parent, false);
        if (create) parent.addView(root);
        return ColorItemBinding.bind(root);
    }

    /**
     * Bind the corresponding View object to the layout of R.layout.
     *
     * @param root {@link View}
     * @return {@link ColorItemBinding}
     */
    @NonNull
    public static ColorItemBinding bind(@NonNull View root) {
        int id;
        // Both the background and the selection marker must be present. The first one that comes
        // back null breaks out with id naming it.
        missingId: {
            id = R.id.bg;
            ImageView background = ViewFinder.findRequiredViewById(root, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.iv_selected;
            ImageView selected = ViewFinder.findRequiredViewById(root, id);
            if (selected == null) {
                break missingId;
            }
            // root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ColorItemBinding((ConstraintLayout) root,background,selected);
        }
        // Turns the missing id into its resource name for the exception message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
