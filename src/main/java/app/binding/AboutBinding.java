package app.binding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.item.MenuItem;
import com.rd.tengfei.view.item.TitleBarItem;
import com.rd.tengfei.view.text.AutoFitTextView;

import util.ViewFinder;

public final class AboutBinding {
    /**
     * The {@link LinearLayout} root view
     */
    @NonNull
    public final LinearLayout root;

    /**
     * The {@link ImageView} ID {@code iv_icon}
     */
    @NonNull
    public final ImageView icon;

    /**
     * The {@link MenuItem} ID {@code mi_version}
     */
    public final MenuItem version;

    /**
     * The {@link AutoFitTextView} ID {@code text_app_copyright}
     */
    public final AutoFitTextView copyright;

    /**
     * The {@link TitleBarItem} ID {@code title_bar_item}
     */
    public final TitleBarItem titleBar;

    /**
     * The {@link AutoFitTextView} ID {@code tv_version}
     */
    public final AutoFitTextView versionText;

    /**
     * bind passes all eight views, each already checked to be non-null.
     */
    public AboutBinding(@NonNull LinearLayout root,
                         @NonNull ImageView icon,
                         @NonNull MenuItem privacyPolicy,
                         @NonNull MenuItem userAgreement,
                         @NonNull MenuItem version,
                         @NonNull AutoFitTextView copyright,
                         @NonNull TitleBarItem titleBar,
                         @NonNull AutoFitTextView tvVersion) {
        this.root = root;
        this.icon = icon;
        this.version = version;
        this.copyright = copyright;
        this.titleBar = titleBar;
        this.versionText = tvVersion;
    }

    /**
     * Inflate, bind and return the binding object of the layout R.layout.
     *
     * @param inflater An inflater object to use for inflating.
     * @return {@link AboutBinding}
     */
    @SuppressLint("InflateParams")
    @NonNull
    public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root element's layout attributes are not resolved against a
        // container, hence the suppressed inflate-params warning.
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
     * @return {@link AboutBinding}
     */
    @NonNull
    public static AboutBinding inflate(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup parent, boolean create) {
        // Inflated with attach false so the About layout itself is returned. Attaching, when
        // requested, is done afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_about, parent, false);
        if (create) parent.addView(root);
        return AboutBinding.bind(root);
    }

    /**
     * Bind the corresponding View object to the layout of R.layout.
     *
     * @param root {@link View}
     * @return {@link AboutBinding}
     */
    @NonNull
    public static AboutBinding bind(@NonNull View root) {
        int id;
        // Lookups run in this fixed order. The first null result breaks out with id holding that
        // view's id, and the remaining views are not checked.
        missingId: {
            id = R.id.iv_icon;
            ImageView icon = ViewFinder.findRequiredViewById(root, id);
            if (icon == null) {
                break missingId;
            }

            // Both policy menu items must exist in the layout, because a missing one throws here
            // like any other required view.
            id = R.id.mi_privacy_policy;
            MenuItem privacyPolicy = ViewFinder.findRequiredViewById(root, id);
            if (privacyPolicy == null) {
                break missingId;
            }

            id = R.id.mi_user_agreement;
            MenuItem userAgreement = ViewFinder.findRequiredViewById(root, id);
            if (userAgreement == null) {
                break missingId;
            }

            id = R.id.mi_version;
            MenuItem version = ViewFinder.findRequiredViewById(root, id);
            if (version == null) {
                break missingId;
            }

            id = R.id.text_app_copyright;
            // text_app_copyright must be an AutoFitTextView, or the cast throws
            // ClassCastException.
            AutoFitTextView copyright = ViewFinder.findRequiredViewById(root, id);
            if (copyright == null) {
                break missingId;
            }

            id = R.id.title_bar_item;
            TitleBarItem titleBar = ViewFinder.findRequiredViewById(root, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_version;
            AutoFitTextView tvVersion = ViewFinder.findRequiredViewById(root, id);
            if (tvVersion == null) {
                break missingId;
            }

            // root must be a LinearLayout for this cast to succeed.
            return new AboutBinding((LinearLayout) root,icon,privacyPolicy,userAgreement,version,copyright,titleBar,tvVersion);
        }
        // getResourceName maps the failed id to its "package:type/name" form for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
