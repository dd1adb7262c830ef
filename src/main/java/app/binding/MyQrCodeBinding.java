/*
 * Binds the activity_my_qr_code layout: the avatar and code images, the lr_login_on and lr_my
 * containers, the title bar, and text views for account, nickname, steps, calories, and distance
 * with its unit. inflate builds the tree detached, optionally attaches it to a parent, and passes
 * it to bind. bind resolves eleven views in a fixed order, each only after the previous one
 * succeeded. It either returns a complete binding or throws a NullPointerException naming the
 * first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.item.TitleBarItem;
import viewutils.ViewFinder;

/**
 * UI binding wrapper for the my QR code activity layout.
 */
public final class MyQrCodeBinding {
    /**
     * The root view given to bind, cast to LinearLayout; getRoot returns this same
     * reference.
     */
    public final LinearLayout rootLayout;
    public final ImageView avatarImage;
    public final LinearLayout loginLayout;
    public final LinearLayout myLayout;
    public final TitleBarItem titleBarItem;
    public final TextView accountText;
    public final TextView caloriesText;
    public final TextView distanceText;
    public final TextView distanceUnitText;
    public final TextView nickNameText;
    public final TextView stepText;

    public MyQrCodeBinding(LinearLayout rootLayout,
                           ImageView avatarImage,
                           ImageView qrCodeImage,
                           LinearLayout loginLayout,
                           LinearLayout myLayout,
                           TitleBarItem titleBarItem,
                           TextView accountText,
                           TextView caloriesText,
                           TextView distanceText,
                           TextView distanceUnitText,
                           TextView nickNameText,
                           TextView stepText) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.loginLayout = loginLayout;
        this.myLayout = myLayout;
        this.titleBarItem = titleBarItem;
        this.accountText = accountText;
        this.caloriesText = caloriesText;
        this.distanceText = distanceText;
        this.distanceUnitText = distanceUnitText;
        this.nickNameText = nickNameText;
        this.stepText = stepText;
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * id is overwritten before each lookup, so after a failed lookup it equals the missing view's
     * id. For example, if iv_avatar and iv_qe_code exist but lr_login_on does not, bind throws
     * with the name of lr_login_on and tries no later ids.
     */
    public static MyQrCodeBinding bind(View root) {
        int id = R.id.iv_avatar;
        ImageView avatarImage = ViewFinder.findChildViewById(root, id);
        if (avatarImage != null) {
            id = R.id.iv_qe_code;
            ImageView qrCodeImage = ViewFinder.findChildViewById(root, id);
            if (qrCodeImage != null) {
                id = R.id.lr_login_on;
                LinearLayout loginLayout = ViewFinder.findChildViewById(root, id);
                if (loginLayout != null) {
                    id = R.id.lr_my;
                    LinearLayout myLayout = ViewFinder.findChildViewById(root, id);
                    if (myLayout != null) {
                        id = R.id.title_bar_item;
                        TitleBarItem titleBarItem = ViewFinder.findChildViewById(root, id);
                        if (titleBarItem != null) {
                            id = R.id.tv_account;
                            TextView accountText = ViewFinder.findChildViewById(root, id);
                            if (accountText != null) {
                                id = R.id.tv_calories;
                                TextView caloriesText = ViewFinder.findChildViewById(root, id);
                                if (caloriesText != null) {
                                    id = R.id.tv_distance;
                                    TextView distanceText = ViewFinder.findChildViewById(root, id);
                                    if (distanceText != null) {
                                        id = R.id.tv_distance_unit;
                                        TextView distanceUnitText = ViewFinder.findChildViewById(root, id);
                                        if (distanceUnitText != null) {
                                            id = R.id.tv_nick_name;
                                            TextView nickNameText = ViewFinder.findChildViewById(root, id);
                                            if (nickNameText != null) {
                                                id = R.id.tv_step;
                                                TextView stepText = ViewFinder.findChildViewById(root, id);
                                                if (stepText != null) {
                                                    // Reached only when all eleven lookups returned
                                                    // views. The cast requires the root itself to be a
                                                    // LinearLayout; otherwise ClassCastException is
                                                    // thrown here instead of the missing-view exception.
                                                    return new MyQrCodeBinding((LinearLayout) root,
                                                            avatarImage,
                                                            qrCodeImage,
                                                            loginLayout,
                                                            myLayout,
                                                            titleBarItem,
                                                            accountText,
                                                            caloriesText,
                                                            distanceText,
                                                            distanceUnitText,
                                                            nickNameText,
                                                            stepText);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into a readable package:type/entry name. It is
        // called on root's Resources, so the name resolves against the same resources the layout
        // came from.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static MyQrCodeBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root gets no parent-derived layout parameters and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    public static MyQrCodeBinding inflate(LayoutInflater inflater,
                                          ViewGroup parent,
                                          boolean attachToParent) {
        // Inflating with attachToRoot false and adding afterwards means bind always receives the
        // inflated root itself rather than the parent. The LinearLayout cast in bind depends on
        // this.
        View root = inflater.inflate(R.layout.activity_my_qr_code, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true. The view is added before
            // bind checks its children, so a missing-view exception can occur after the root is
            // already in the parent.
            parent.addView(root);
        }
        return bind(root);
    }
}
