package app.binding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.item.TitleBarItem;

import util.ViewFinder;

/**
 * Holds typed references to the guest login layout's views, looked up once so callers do not
 * search the view tree again.
 */
public final class GuestLoginBinding {
    /**
     * The {@link LinearLayout} root view
     */
    @NonNull
    public final LinearLayout root;

    public GuestLoginBinding(@NonNull LinearLayout root, @NonNull Button btSignIn,
                              @NonNull EditText etinput, @NonNull ImageView ivAvatar, @NonNull ImageView ivClear,
                              @NonNull TitleBarItem titleBar) {
        this.root = root;
        this.signIn = btSignIn;
        this.input = etinput;
        this.avatar = ivAvatar;
        this.clear = ivClear;
        this.titleBar = titleBar;

    }

    /**
     * Inflate, bind and return the binding object of the layout R.layout.
     *
     * @param inflater An inflater object to use for inflating.
     * @return {@link GuestLoginBinding}
     */
    @SuppressLint("InflateParams")
    @NonNull
    public static GuestLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root element's layout attributes are not resolved against a
        // container, which is why the inflate-params lint warning is suppressed.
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
     * @return {@link GuestLoginBinding}
     */
    @NonNull
    public static GuestLoginBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean create) {
        // Inflating with attach set to false returns the inflated view itself, whereas attaching
        // inside inflate would return the parent. The parent still supplies layout params. When
        // create is true, parent must not be null.
        View root = inflater.inflate(R.layout.activity_guest_login, parent, false);
        if (create) parent.addView(root);
        return GuestLoginBinding.bind(root);
    }

    /**
     * Bind the corresponding View object to the layout of R.layout.
     *
     * @param root {@link View}
     * @return {@link GuestLoginBinding}
     */
    @NonNull
    public static GuestLoginBinding bind(@NonNull View root) {
        int id;
        // Each step sets id before its lookup, so breaking out of this block leaves id naming the
        // first view that was not found.
        missingId: {
            id = R.id.bt_sign_in;
            Button btSignIn = ViewFinder.findRequiredViewById(root, id);
            if (btSignIn == null) {
                break missingId;
            }

            id = R.id.et_input;
            EditText etinput = ViewFinder.findRequiredViewById(root, id);
            if (etinput == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewFinder.findRequiredViewById(root, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_clear;
            ImageView ivClear = ViewFinder.findRequiredViewById(root, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.title_bar_item;
            TitleBarItem titleBar = ViewFinder.findRequiredViewById(root, id);
            if (titleBar == null) {
                break missingId;
            }

            // root must be a LinearLayout, otherwise this cast throws ClassCastException.
            return new GuestLoginBinding((LinearLayout) root, btSignIn, etinput, ivAvatar, ivClear, titleBar);
        }
        // getResourceName turns the numeric id into its full "package:type/name" form, so the
        // message names the missing view readably.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    public final android.widget.Button signIn;
    public final android.widget.EditText input;
    public final android.widget.ImageView avatar;
    public final android.widget.ImageView clear;
    public final com.rd.tengfei.view.item.TitleBarItem titleBar;

}
