/*
 * Collects the views of the dialog_clock_week layout under a LinearLayout root: seven day check
 * boxes, seven LinearLayout rows, and cancel and confirm text views. bind resolves the sixteen
 * children by id and constructs the object only when each exists; the first missing one ends the
 * lookup and is named in the thrown exception. inflate creates the layout, optionally adds it to a
 * parent, and always returns through bind, so a returned instance never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rd.kingstar.fit.R;

public final class DialogClockWeekBinding {

    /**
     * The check boxes are declared in alphabetical order of their names, Fri first and Wed last,
     * not in calendar order; the lin fields follow the same pattern.
     */
    public final CheckBox ckFri;

    public final CheckBox ckMon;

    public final CheckBox ckSat;

    public final CheckBox ckSun;

    public final CheckBox ckThur;

    public final CheckBox ckTues;

    public final CheckBox ckWed;

    public final LinearLayout linFri;

    public final LinearLayout linMon;

    public final LinearLayout linSat;

    public final LinearLayout linSun;

    public final LinearLayout linThur;

    public final LinearLayout linTues;

    public final LinearLayout linWed;

    /**
     * The dialog's root, returned by getRoot; it is the view passed to bind, cast to LinearLayout.
     */
    public final LinearLayout rootView;

    public final TextView tvCancel;

    public final TextView tvConfirm;

    /**
     * Takes seventeen positional parameters: the root, then the seven check boxes, the seven rows
     * and the two text views, each group in the same alphabetical day order as the fields. Callers
     * must keep that order, because neighbouring parameters share a type and a swap would still
     * compile.
     */
    public DialogClockWeekBinding(LinearLayout rootView, CheckBox ckFri, CheckBox ckMon,
                                  CheckBox ckSat, CheckBox ckSun, CheckBox ckThur, CheckBox ckTues, CheckBox ckWed,
                                  LinearLayout linFri, LinearLayout linMon, LinearLayout linSat, LinearLayout linSun,
                                  LinearLayout linThur, LinearLayout linTues, LinearLayout linWed, TextView tvCancel,
                                  TextView tvConfirm) {
        this.rootView = rootView;
        this.ckFri = ckFri;
        this.ckMon = ckMon;
        this.ckSat = ckSat;
        this.ckSun = ckSun;
        this.ckThur = ckThur;
        this.ckTues = ckTues;
        this.ckWed = ckWed;
        this.linFri = linFri;
        this.linMon = linMon;
        this.linSat = linSat;
        this.linSun = linSun;
        this.linThur = linThur;
        this.linTues = linTues;
        this.linWed = linWed;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    @NonNull
    public static DialogClockWeekBinding bind(@NonNull View rootView) {
        // Leaves the block holding the id of the first view that is missing.
        int id;
        // Checks run from ck_fri to ck_wed, then lin_fri to lin_wed, then tv_cancel and
        // tv_confirm. If lin_mon and tv_confirm are both absent, id still holds lin_mon when the
        // block is left.
        missingId:
        {
            id = R.id.ck_fri;
            CheckBox ckFri = ViewBindings.findChildViewById(rootView, id);
            if (ckFri == null) {
                break missingId;
            }

            id = R.id.ck_mon;
            CheckBox ckMon = ViewBindings.findChildViewById(rootView, id);
            if (ckMon == null) {
                break missingId;
            }

            id = R.id.ck_sat;
            CheckBox ckSat = ViewBindings.findChildViewById(rootView, id);
            if (ckSat == null) {
                break missingId;
            }

            id = R.id.ck_sun;
            CheckBox ckSun = ViewBindings.findChildViewById(rootView, id);
            if (ckSun == null) {
                break missingId;
            }

            id = R.id.ck_thur;
            CheckBox ckThur = ViewBindings.findChildViewById(rootView, id);
            if (ckThur == null) {
                break missingId;
            }

            id = R.id.ck_tues;
            CheckBox ckTues = ViewBindings.findChildViewById(rootView, id);
            if (ckTues == null) {
                break missingId;
            }

            id = R.id.ck_wed;
            CheckBox ckWed = ViewBindings.findChildViewById(rootView, id);
            if (ckWed == null) {
                break missingId;
            }

            id = R.id.lin_fri;
            LinearLayout linFri = ViewBindings.findChildViewById(rootView, id);
            if (linFri == null) {
                break missingId;
            }

            id = R.id.lin_mon;
            LinearLayout linMon = ViewBindings.findChildViewById(rootView, id);
            if (linMon == null) {
                break missingId;
            }

            id = R.id.lin_sat;
            LinearLayout linSat = ViewBindings.findChildViewById(rootView, id);
            if (linSat == null) {
                break missingId;
            }

            id = R.id.lin_sun;
            LinearLayout linSun = ViewBindings.findChildViewById(rootView, id);
            if (linSun == null) {
                break missingId;
            }

            id = R.id.lin_thur;
            LinearLayout linThur = ViewBindings.findChildViewById(rootView, id);
            if (linThur == null) {
                break missingId;
            }

            id = R.id.lin_tues;
            LinearLayout linTues = ViewBindings.findChildViewById(rootView, id);
            if (linTues == null) {
                break missingId;
            }

            id = R.id.lin_wed;
            LinearLayout linWed = ViewBindings.findChildViewById(rootView, id);
            if (linWed == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups have succeeded, so every argument is non-null.
            // The cast throws ClassCastException if the dialog's root is not a LinearLayout.
            return new DialogClockWeekBinding((LinearLayout) rootView, ckFri, ckMon, ckSat, ckSun,
                    ckThur, ckTues, ckWed, linFri, linMon, linSat, linSun, linThur, linTues, linWed,
                    tvCancel, tvConfirm);
        }
        // Runs only after a break, with id holding the failing resource; getResourceName gives a
        // name of the form package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogClockWeekBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToParent false, so the returned root is detached and
        // carries no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogClockWeekBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate from attaching, so it returns the dialog root; the parent, when
        // present, only supplies layout parameters.
        View root = inflater.inflate(R.layout.dialog_clock_week, parent, false);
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
