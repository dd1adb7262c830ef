/*
 * Wraps one inflated item_main_home_femalehealth tree and keeps the inner container plus five text
 * views, for days, dates and the two ordinals, as final fields. inflate creates the tree,
 * optionally adds it to a parent, then calls bind. bind resolves six views in order and throws a
 * NullPointerException naming the first missing id. Only the three-argument inflate exists, so
 * callers always pass a parent argument, which may be null when attachToParent is false.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.kingstar.fit.R;
import viewutils.ViewFinder;

/**
 * UI binding wrapper for the female health item layout of the home screen.
 */
public final class FemaleHealthItemBinding {
    /**
     * The view passed to bind, cast to LinearLayout; a root of any other type makes bind throw
     * ClassCastException.
     */
    public final LinearLayout rootLayout;
    public final LinearLayout femaleHealthLayout;

    public final TextView daysText;
    public final TextView endDateText;
    public final TextView ordinal1Text;
    public final TextView ordinal2Text;
    public final TextView startDateText;

    public FemaleHealthItemBinding(LinearLayout rootLayout,
                                   LinearLayout femaleHealthLayout,
                                   TextView daysText,
                                   TextView endDateText,
                                   TextView ordinal1Text,
                                   TextView ordinal2Text,
                                   TextView startDateText) {
        this.rootLayout = rootLayout;
        this.femaleHealthLayout = femaleHealthLayout;
        this.daysText = daysText;
        this.endDateText = endDateText;
        this.ordinal1Text = ordinal1Text;
        this.ordinal2Text = ordinal2Text;
        this.startDateText = startDateText;
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Each lookup is guarded by the previous one, so at most one id is reported. For example, with
     * ll_female_health, tv_days and tv_end_date present but tv_ordinal1 absent, the chain stops
     * there and id still holds tv_ordinal1 for the message.
     */
    public static FemaleHealthItemBinding bind(View root) {
        int id = R.id.ll_female_health;
        LinearLayout femaleHealthLayout = ViewFinder.findChildViewById(root, id);
        if (femaleHealthLayout != null) {
            id = R.id.tv_days;
            TextView daysText = ViewFinder.findChildViewById(root, id);
            if (daysText != null) {
                id = R.id.tv_end_date;
                TextView endDateText = ViewFinder.findChildViewById(root, id);
                if (endDateText != null) {
                    id = R.id.tv_ordinal1;
                    TextView ordinal1Text = ViewFinder.findChildViewById(root, id);
                    if (ordinal1Text != null) {
                        id = R.id.tv_ordinal2;
                        TextView ordinal2Text = ViewFinder.findChildViewById(root, id);
                        if (ordinal2Text != null) {
                            id = R.id.tv_start_date;
                            TextView startDateText = ViewFinder.findChildViewById(root, id);
                            if (startDateText != null) {
                                return new FemaleHealthItemBinding((LinearLayout) root,
                                        femaleHealthLayout,
                                        daysText,
                                        endDateText,
                                        ordinal1Text,
                                        ordinal2Text,
                                        startDateText);
                            }
                        }
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FemaleHealthItemBinding inflate(LayoutInflater inflater,
                                                  ViewGroup parent,
                                                  boolean attachToParent) {
        // attachToRoot is always false here. A non-null parent only provides layout parameters,
        // and the addView below does the attaching, so attachToParent true with a null parent
        // throws.
        View root = inflater.inflate(R.layout.item_main_home_femalehealth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
