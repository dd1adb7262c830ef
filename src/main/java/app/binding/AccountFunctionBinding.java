/*
 * Holds typed references to the account form's views: the confirm button, checkbox, four input
 * items, country selector, title bar and two text labels. Callers use these instead of repeated id
 * lookups. inflate builds the tree from the layout and passes its root to bind. bind looks up each
 * child by id and hands them to the constructor in a fixed order. Every field is final and set
 * once, so the binding never changes. If any of the ten required children is absent, bind throws
 * instead of returning a partly filled object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.CountrySelectView;
import com.rd.tengfei.view.item.EditTextItem;
import com.rd.tengfei.view.item.TitleBarItem;

public final class AccountFunctionBinding {
  /**
   * Root of the inflated tree; bind casts the root view it is given to LinearLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button sureButton;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final EditTextItem accountInput;

  @NonNull
  public final EditTextItem passwordInput;

  @NonNull
  public final EditTextItem passwordAgainInput;

  @NonNull
  public final EditTextItem verCodeInput;

  @NonNull
  public final CountrySelectView countrySelector;

  @NonNull
  public final TitleBarItem titleBar;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final TextView privacyText;

  /**
   * Arguments map one to one onto the fields in the order written. The four EditTextItem
   * parameters share a type, so swapping two of them would still compile but wire the wrong input
   * to each field.
   */
  public AccountFunctionBinding(@NonNull LinearLayout rootView, @NonNull Button btSure,
      @NonNull CheckBox checkbox, @NonNull EditTextItem etAccount, @NonNull EditTextItem etPw,
      @NonNull EditTextItem etPwAgain, @NonNull EditTextItem etVerCode,
      @NonNull CountrySelectView rlSelectCr, @NonNull TitleBarItem title, @NonNull TextView tvLogin,
      @NonNull TextView tvPrivacyPolicy) {
    this.rootView = rootView;
    this.sureButton = btSure;
    this.checkBox = checkbox;
    this.accountInput = etAccount;
    this.passwordInput = etPw;
    this.passwordAgainInput = etPwAgain;
    this.verCodeInput = etVerCode;
    this.countrySelector = rlSelectCr;
    this.titleBar = title;
    this.loginText = tvLogin;
    this.privacyText = tvPrivacyPolicy;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached anywhere;
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses false, even when attaching is requested. With true, the inflater
    // returns the parent instead of the layout's own root, and bind needs that root. The parent is
    // still passed so the root receives layout params that suit it.
    View root = inflater.inflate(R.layout.activity_account_function, parent, false);
    // Attaching happens by hand after inflation, so parent must be non-null whenever
    // attachToParent is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFunctionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block to the throw below, and only a complete set of
    // views reaches the return. Lookups stop at the first null, so if both et_pw and tv_login are
    // missing, the message names et_pw alone.
    missingId: {
      id = R.id.bt_sure;
      Button btSure = ViewBindings.findChildViewById(rootView, id);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.et_account;
      EditTextItem etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_pw;
      EditTextItem etPw = ViewBindings.findChildViewById(rootView, id);
      if (etPw == null) {
        break missingId;
      }

      id = R.id.et_pw_again;
      EditTextItem etPwAgain = ViewBindings.findChildViewById(rootView, id);
      if (etPwAgain == null) {
        break missingId;
      }

      id = R.id.et_ver_code;
      EditTextItem etVerCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerCode == null) {
        break missingId;
      }

      id = R.id.rl_select_cr;
      CountrySelectView rlSelectCr = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectCr == null) {
        break missingId;
      }

      id = R.id.title;
      TitleBarItem title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      // The cast succeeds only when the root is a LinearLayout; any other root type throws
      // ClassCastException before a binding is built.
      return new AccountFunctionBinding((LinearLayout) rootView, btSure, checkbox, etAccount, etPw,
          etPwAgain, etVerCode, rlSelectCr, title, tvLogin, tvPrivacyPolicy);
    }
    // getResourceName turns the numeric id into its full resource name, so the message says which
    // layout entry is absent rather than printing a bare int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
