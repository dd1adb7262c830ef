/*
 * Binds the account verification layout: inflate creates the tree and bind collects its children
 * into one holder. The screen contains account and verification code inputs, a checkbox, a privacy
 * policy text, a bottom layout, a selectable row with its arrow, the title bar and the message
 * text. bind looks up eleven ids in a fixed order and throws, naming the first absent one. The
 * checkbox id comes from the imported library's R class, and every other id comes from the app R.
 * Callers use getRoot and the public final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.item.EditTextItem;
import com.rd.tengfei.view.item.TitleBarItem;

public final class VerifyAccountBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final EditTextItem accountInput;

  @NonNull
  public final EditTextItem verCodeInput;

  /**
   * Holds the LinearLayout found at lr_bottom.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TitleBarItem titleBar;

  /**
   * Holds the text view found at tv_cr.
   */
  @NonNull
  public final TextView crText;

  @NonNull
  public final TextView privacyPolicyText;

  @NonNull
  public final TextView titleMsg;

  /**
   * Receives views in the order bind looks them up; the button, the arrow and the select row are
   * required by bind just like the fields assigned below.
   */
  public VerifyAccountBinding(@NonNull LinearLayout rootView, @NonNull Button btNext,
      @NonNull CheckBox checkbox, @NonNull EditTextItem etAccount, @NonNull EditTextItem etVerCode,
      @NonNull ImageView ivArrow, @NonNull LinearLayout lrBottom,
      @NonNull RelativeLayout rlSelectCr, @NonNull TitleBarItem titleBarItem, @NonNull TextView tvCr,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvTitleMsg) {
    this.rootView = rootView;
    this.checkBox = checkbox;
    this.accountInput = etAccount;
    this.verCodeInput = etVerCode;
    this.bottomLayout = lrBottom;
    this.titleBar = titleBarItem;
    this.crText = tvCr;
    this.privacyPolicyText = tvPrivacyPolicy;
    this.titleMsg = tvTitleMsg;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout params on the
    // returned root; the manual addView that follows needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_verify_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyAccountBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id holds the view being sought, so breaking out of this labeled block
    // reports the earliest missing view in the order bt_next, checkbox, et_account, and so on.
    missingId: {
      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      // The checkbox is looked up under the library's id, so the layout must use that id for its
      // CheckBox.
      id = com.xuexiang.xui.R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.et_account;
      EditTextItem etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_ver_code;
      EditTextItem etVerCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerCode == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.lr_bottom;
      LinearLayout lrBottom = ViewBindings.findChildViewById(rootView, id);
      if (lrBottom == null) {
        break missingId;
      }

      // rl_select_cr must be a RelativeLayout; a view of another type at this id fails with
      // ClassCastException at this assignment.
      id = R.id.rl_select_cr;
      RelativeLayout rlSelectCr = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectCr == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.tv_cr;
      TextView tvCr = ViewBindings.findChildViewById(rootView, id);
      if (tvCr == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_title_msg;
      TextView tvTitleMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMsg == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order; the cast requires the layout's top element
      // to be a LinearLayout.
      return new VerifyAccountBinding((LinearLayout) rootView, btNext, checkbox, etAccount,
          etVerCode, ivArrow, lrBottom, rlSelectCr, titleBarItem, tvCr, tvPrivacyPolicy,
          tvTitleMsg);
    }
    // The message combines the fixed prefix with the package:type/name form of the failing id, for
    // example the et_ver_code entry when that input is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
