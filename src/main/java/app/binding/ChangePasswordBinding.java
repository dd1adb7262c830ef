/*
 * Binds the change-password layout to typed view references. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind looks up each required child by id and
 * constructs the holder, or throws an exception naming the first id it cannot find. Callers show
 * getRoot as the screen content and use the public final fields to work with the two password
 * inputs, the title bar and the message text.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.item.EditTextItem;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ChangePasswordBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditTextItem passwordInput;

  @NonNull
  public final EditTextItem passwordAgainInput;

  @NonNull
  public final TitleBarItem titleBar;

  @NonNull
  public final TextView titleMsg;

  /**
   * Receives views that bind has already checked for null; rootView must be the LinearLayout at
   * the top of the layout.
   */
  public ChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btSignIn,
      @NonNull EditTextItem etPassword, @NonNull EditTextItem etPasswordAgain,
      @NonNull TitleBarItem titleBarItem, @NonNull TextView tvTitleMsg) {
    this.rootView = rootView;
    this.passwordInput = etPassword;
    this.passwordAgainInput = etPasswordAgain;
    this.titleBar = titleBarItem;
    this.titleMsg = tvTitleMsg;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params while the
    // inflated layout, not the parent, is returned; attaching is done by hand below, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break out of this labeled block leaves it holding the
    // view that was missing. Lookups run in a fixed order: if both bt_sign_in and et_password are
    // absent, bt_sign_in is reported.
    missingId: {
      id = R.id.bt_sign_in;
      Button btSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btSignIn == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditTextItem etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_password_again;
      EditTextItem etPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordAgain == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.tv_title_msg;
      TextView tvTitleMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMsg == null) {
        break missingId;
      }

      return new ChangePasswordBinding((LinearLayout) rootView, btSignIn, etPassword, etPasswordAgain, titleBarItem, tvTitleMsg);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; an id
    // unknown to the resources makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
