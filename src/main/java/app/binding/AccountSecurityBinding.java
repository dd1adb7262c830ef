/*
 * Exposes the account security screen's sign-out button, two menu items and title bar as final
 * typed fields. inflate creates the view tree and passes its root to bind. bind finds each child
 * by id in a fixed order and either builds the binding or throws, naming the first id that is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.item.MenuItem;
import com.rd.tengfei.view.item.TitleBarItem;

public final class AccountSecurityBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button signOutButton;

  @NonNull
  public final MenuItem accountItem;

  @NonNull
  public final MenuItem cancelItem;

  @NonNull
  public final TitleBarItem titleBar;

  /**
   * Arguments land in the fields in the order given. miAccount and miAccountCancellation share the
   * MenuItem type, so swapping them would compile yet make each field point at the other row.
   */
  public AccountSecurityBinding(@NonNull LinearLayout rootView, @NonNull Button btSingOut,
      @NonNull MenuItem miAccount, @NonNull MenuItem miAccountCancellation,
      @NonNull TitleBarItem titleBarItem) {
    this.rootView = rootView;
    this.signOutButton = btSingOut;
    this.accountItem = miAccount;
    this.cancelItem = miAccountCancellation;
    this.titleBar = titleBarItem;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns the layout's own root rather than the parent; the parent
    // only supplies matching layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.activity_account_security, parent, false);
    // With attachToParent true, a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSecurityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The four lookups run in a fixed order and break to the throw at the first null. If the menu
    // item and the title bar are both missing, only mi_account is reported.
    missingId: {
      id = R.id.bt_sing_out;
      Button btSingOut = ViewBindings.findChildViewById(rootView, id);
      if (btSingOut == null) {
        break missingId;
      }

      id = R.id.mi_account;
      MenuItem miAccount = ViewBindings.findChildViewById(rootView, id);
      if (miAccount == null) {
        break missingId;
      }

      id = R.id.mi_account_cancellation;
      MenuItem miAccountCancellation = ViewBindings.findChildViewById(rootView, id);
      if (miAccountCancellation == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new AccountSecurityBinding((LinearLayout) rootView, btSingOut, miAccount,
          miAccountCancellation, titleBarItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
