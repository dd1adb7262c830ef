/*
 * Holds typed references to the views of the activity_notifications layout: two MenuItem rows, a
 * RecyclerView, a TitleBarItem and a TextView under a LinearLayout root. The inflate overloads
 * create the layout and pass its root to bind. bind looks up the five children in a fixed order,
 * stops at the first null, and throws a NullPointerException naming that id. Otherwise it returns
 * a holder whose fields are all final and non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.item.MenuItem;
import com.rd.tengfei.view.item.TitleBarItem;

import views.ViewFinder;

public final class NotificationsBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MenuItem miAll;

  @NonNull
  public final MenuItem miBattery;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final TextView tvMsg;

  /**
   * Assigns the five views as given, with no lookups or null checks; miAll and miBattery share a
   * type, so their order matters.
   */
  public NotificationsBinding(@NonNull LinearLayout rootView, @NonNull MenuItem miAll,
      @NonNull MenuItem miBattery, @NonNull RecyclerView recyclerView,
      @NonNull TitleBarItem titleBarItem, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.miAll = miAll;
    this.miBattery = miBattery;
    this.recyclerView = recyclerView;
    this.titleBarItem = titleBarItem;
    this.tvMsg = tvMsg;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root comes back detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent only shapes the layout parameters, and
    // attachToParent true requires it to be non-null.
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // Order is mi_all, mi_battery, recyclerView, title_bar_item, tv_msg. If recyclerView is
    // absent, the two menu rows are found, id stays at R.id.recyclerView, and tv_msg is never
    // searched.
    missingId: {
      id = R.id.mi_all;
      MenuItem miAll = ViewFinder.findChildViewById(rootView, id);
      if (miAll == null) {
        break missingId;
      }

      id = R.id.mi_battery;
      MenuItem miBattery = ViewFinder.findChildViewById(rootView, id);
      if (miBattery == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewFinder.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewFinder.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      return new NotificationsBinding((LinearLayout) rootView, miAll, miBattery, recyclerView,
          titleBarItem, tvMsg);
    }
    // For the recyclerView case, getResourceName yields the package:id/recyclerView form, which is
    // appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
