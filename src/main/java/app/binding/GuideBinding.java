package app.binding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rd.kingstar.fit.R;

import util.ViewFinder;

/**
 * Binds the guide screen: the login and register buttons, the two third-party login icons, the
 * branding views and the visitor login text.
 */
public final class GuideBinding {
    /**
     * The {@link ConstraintLayout} root view
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    /**
     * The {@link android.widget.Button} ID {@code btn_login}
     */

    public final android.widget.Button login;

    public final android.widget.Button register;

    public final android.widget.ImageView facebook;

    public final android.widget.ImageView google;

    public final android.widget.TextView visitorLogin;

    /**
     * bind supplies all eleven views after confirming that none is null.
     */
    public GuideBinding(@NonNull ConstraintLayout root,
                         @NonNull android.widget.Button login,
                         @NonNull android.widget.Button register,
                         @NonNull android.widget.ImageView facebook,
                         @NonNull android.widget.ImageView google,
                         @NonNull android.widget.LinearLayout otherLogin,
                         @NonNull android.widget.LinearLayout otherLoginSplit,
                         @NonNull android.widget.ImageView tag,
                         @NonNull android.widget.ImageView name,
                         @NonNull android.widget.TextView slogan,
                         @NonNull android.widget.TextView visitorLogin) {
        this.root = root;
        this.login = login;
        this.register = register;
        this.facebook = facebook;
        this.google = google;
        this.visitorLogin = visitorLogin;
    }

    /**
     * Inflate, bind and return the binding object of the layout R.layout.
     *
     * @param inflater An inflater object to use for inflating.
     * @return {@link GuideBinding}
     */
    @SuppressLint("InflateParams")
    @NonNull
    public static GuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the view with no container, so root-element layout attributes are not resolved
        // against a parent.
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
     * @return {@link GuideBinding}
     */
    @NonNull
    public static GuideBinding inflate(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup parent, boolean create) {
        // attach is false so the guide layout itself comes back from inflate. When create is true,
        // the view is added to parent, which must then be non-null.
        View root = inflater.inflate(R.layout.activity_guide, parent, false);
        if (create) parent.addView(root);
        return GuideBinding.bind(root);
    }

    /**
     * Bind the corresponding View object to the layout of R.layout.
     *
     * @param root {@link View}
     * @return {@link GuideBinding}
     */
    @NonNull
    public static GuideBinding bind(@NonNull View root) {
        int id;
        // id is set before each of the ten lookups. The first view that comes back null ends the
        // block, and id is left naming it for the error message.
        missingId: {
            id = R.id.btn_login;
            Button btnLogin = ViewFinder.findRequiredViewById(root, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.btn_register;
            Button btnRegister = ViewFinder.findRequiredViewById(root, id);
            if (btnRegister == null) {
                break missingId;
            }

            id = R.id.iv_facebook;
            ImageView ivFacebook = ViewFinder.findRequiredViewById(root, id);
            if (ivFacebook == null) {
                break missingId;
            }

            id = R.id.iv_google;
            ImageView ivGoogle = ViewFinder.findRequiredViewById(root, id);
            if (ivGoogle == null) {
                break missingId;
            }

            id = R.id.ll_other_login;
            LinearLayout llOtherLogin = ViewFinder.findRequiredViewById(root, id);
            if (llOtherLogin == null) {
                break missingId;
            }

            id = R.id.ll_other_login_split;
            LinearLayout llOtherLoginSplit = ViewFinder.findRequiredViewById(root, id);
            if (llOtherLoginSplit == null) {
                break missingId;
            }

            id = R.id.tag;
            ImageView tag = ViewFinder.findRequiredViewById(root, id);
            if (tag == null) {
                break missingId;
            }

            id = R.id.tv_name;
            // The view under tv_name must be an ImageView, otherwise this cast throws
            // ClassCastException.
            ImageView tvName = ViewFinder.findRequiredViewById(root, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_slog_1;
            // tv_slog_1 must be a TextView for this cast to succeed.
            TextView tvSlog_1 = ViewFinder.findRequiredViewById(root, id);
            if (tvSlog_1 == null) {
                break missingId;
            }

            id = R.id.tv_visitor_login;
            TextView tvVisitorLogin = ViewFinder.findRequiredViewById(root, id);
            if (tvVisitorLogin == null) {
                break missingId;
            }

            // root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new GuideBinding((ConstraintLayout) root,btnLogin,btnRegister,ivFacebook,ivGoogle,
                    llOtherLogin,llOtherLoginSplit,tag,tvName,tvSlog_1,tvVisitorLogin);
        }
        // Converts the id of the missing view into its resource name for the exception text.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
