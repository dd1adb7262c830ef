/*
 * Binds the firmware upgrade screen layout and exposes its version texts, progress text, side
 * icons, progress bar and title bar as final fields. Callers use one of the two inflate overloads,
 * or call bind on an already inflated root; both inflate paths end in bind. bind looks up nine IDs
 * in order and stops at the first null lookup, throwing a NullPointerException that carries that
 * ID's resource name.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.BorderProgressView;
import com.rd.tengfei.view.item.TitleBarItem;

import util.ViewFinder;

public final class FirmwareUpgradeBinding {
    /**
     * The {@link LinearLayout} root view
     */
    @NonNull
    public final LinearLayout root;

    /**
     * Parameter names differ from field names; for example firmewareNewVersionTV is stored as
     * firmwareNewVersion and tv_firmeware_cro as firmwareProgress. Every final field declared at
     * the end of the class must be assigned exactly once here.
     */
    public FirmwareUpgradeBinding(@NonNull LinearLayout root,
                                   @NonNull TextView firmewareNewVersionTV,
                                   @NonNull TextView firmeware_normalVersionTv,
                                   @NonNull TextView firmeware_progressTv,
                                   @NonNull ImageView iv_left,
                                   @NonNull ImageView iv_right,
                                   @NonNull BorderProgressView progressbar,
                                   @NonNull TitleBarItem titleBarItem,
                                   @NonNull TextView tv_firmeware_cro,
                                   @NonNull TextView tv_upgrade_ing) {
        this.root = root;
        this.firmwareNewVersion = firmewareNewVersionTV;
        this.firmwareNormalVersion = firmeware_normalVersionTv;
        this.progressText = firmeware_progressTv;
        this.leftIcon = iv_left;
        this.rightIcon = iv_right;
        this.progressBar = progressbar;
        this.titleBar = titleBarItem;
        this.firmwareProgress = tv_firmeware_cro;

    }

    /**
     * Inflate, bind and return the binding object of the layout R.layout.
     *
     * @param inflater An inflater object to use for inflating.
     * @return {@link FirmwareUpgradeBinding}
     */
    @SuppressLint("InflateParams")
    @NonNull
    public static  FirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the layout is inflated without layout params from a parent, which is
        // why the InflateParams lint warning is suppressed. create must stay false on this path,
        // because addView would otherwise be called on null.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate, bind and return the binding object of the layout R.layout.
     *
     * @param inflater An inflater object to use for inflation.
     * @param parent   ViewGroup instance to be used as the root for the
     *                 new view being inflated, and for generating the appropriate layout
     *                 params.
     * @param create   Whether to attach the inflated view to the parent.
     * @return {@link FirmwareUpgradeBinding}
     */
    @NonNull
    public static FirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean create) {
        // attachToRoot is always false, so the parent only supplies layout params. Attaching is
        // done separately by the addView call when create is true, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_ru_firmware_upgrade, parent, false);
        if (create) parent.addView(root);
        return bind(root);
    }

    /**
     * Bind the corresponding View object to the layout of R.layout.
     *
     * @param root {@link View}
     * @return {@link FirmwareUpgradeBinding}
     */
    @NonNull
    public static FirmwareUpgradeBinding bind(@NonNull View root) {
        // The labeled block is the single exit for every failed lookup: each break skips the
        // return and leaves id holding the ID that was not found.
        int id;
        missingId: {
            id = R.id.firmeware_newVersionTV;
            TextView firmwareNewVersionTV = ViewFinder.findRequiredViewById(root, id);
            if (firmwareNewVersionTV == null) {
                break missingId;
            }

            id = R.id.firmeware_normalVersionTv;
            TextView firmeware_normalVersionTv = ViewFinder.findRequiredViewById(root, id);
            if (firmeware_normalVersionTv == null) {
                break missingId;
            }

            id = R.id.firmeware_progressTv;
            TextView firmeware_progressTv = ViewFinder.findRequiredViewById(root, id);
            if (firmeware_progressTv == null) {
                break missingId;
            }

            id = R.id.iv_left;
            ImageView iv_left = ViewFinder.findRequiredViewById(root, id);
            if (iv_left == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView iv_right = ViewFinder.findRequiredViewById(root, id);
            if (iv_right == null) {
                break missingId;
            }

            id = R.id.progressbar;
            BorderProgressView progressbar = ViewFinder.findRequiredViewById(root, id);
            if (progressbar == null) {
                break missingId;
            }

            id = R.id.title_bar_item;
            TitleBarItem titleBarItem = ViewFinder.findRequiredViewById(root, id);
            if (titleBarItem == null) {
                break missingId;
            }

            // The view found under tv_firmeware_pro is passed into the constructor's
            // tv_firmeware_cro slot, so it ends up in firmwareProgress.
            id = R.id.tv_firmeware_pro;
            TextView tv_firmeware_pro = ViewFinder.findRequiredViewById(root, id);
            if (tv_firmeware_pro == null) {
                break missingId;
            }

            id = R.id.tv_upgrade_ing;
            TextView tv_upgrade_ing = ViewFinder.findRequiredViewById(root, id);
            if (tv_upgrade_ing == null) {
                break missingId;
            }
            // Several arguments share the TextView or ImageView type, so the compiler cannot catch
            // a swapped position; the order here must match the constructor's parameter order
            // exactly.
            return new FirmwareUpgradeBinding((LinearLayout) root,firmwareNewVersionTV,firmeware_normalVersionTv,firmeware_progressTv,
                    iv_left,iv_right,progressbar,titleBarItem,tv_firmeware_pro,tv_upgrade_ing);
        }
        // getResourceName turns the numeric ID into its package:type/name form, so the message
        // names the layout ID rather than a raw number.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * These fields are declared after the methods but are still final, so the constructor is the
     * only place they receive values.
     */
    public final android.widget.TextView firmwareNewVersion;
    public final android.widget.TextView firmwareNormalVersion;
    public final android.widget.TextView progressText;
    public final android.widget.ImageView leftIcon;
    public final android.widget.ImageView rightIcon;
    public final com.rd.tengfei.view.BorderProgressView progressBar;
    public final com.rd.tengfei.view.item.TitleBarItem titleBar;
    public final android.widget.TextView firmwareProgress;

}
