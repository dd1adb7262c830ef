/*
 * Holds typed references to the views of the activity_version_detail layout: three MenuItem rows,
 * a TitleBarItem and several TextViews under a LinearLayout root. The inflate overloads create the
 * layout and pass its root to bind. bind checks nine children, starting with deviceText, in a
 * fixed order and stops at the first one missing, throwing a NullPointerException that names it.
 * When all are found, the constructor receives them in the same order and fills the final fields.
 * Everything runs on whatever thread calls inflate or bind, with no state kept between calls.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.item.MenuItem;
import com.rd.tengfei.view.item.TitleBarItem;

import views.ViewFinder;

public final class VersionDetailBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MenuItem miOnline;

  @NonNull
  public final MenuItem miPre;

  @NonNull
  public final MenuItem miServer;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final TextView txtShareLog;

  @NonNull
  public final TextView versionCodeText;

  @NonNull
  public final TextView versionDetailText;

  @NonNull
  public final TextView versionNameText;

  /**
   * Takes the views as already resolved and does no checks; five parameters are TextViews and
   * three are MenuItems, so a swap between them would compile unnoticed.
   */
  public VersionDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView deviceText,
      @NonNull MenuItem miOnline, @NonNull MenuItem miPre, @NonNull MenuItem miServer,
      @NonNull TitleBarItem titleBarItem, @NonNull TextView txtShareLog,
      @NonNull TextView versionCodeText, @NonNull TextView versionDetailText,
      @NonNull TextView versionNameText) {
    this.rootView = rootView;
    this.miOnline = miOnline;
    this.miPre = miPre;
    this.miServer = miServer;
    this.titleBarItem = titleBarItem;
    this.txtShareLog = txtShareLog;
    this.versionCodeText = versionCodeText;
    this.versionDetailText = versionDetailText;
    this.versionNameText = versionNameText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VersionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is returned detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VersionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent, when given, only supplies layout parameters, and
    // attachToParent true needs it to be non-null.
    View root = inflater.inflate(R.layout.activity_version_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VersionDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // Lookups run deviceText, mi_online, mi_pre, mi_server, title_bar_item, txt_share_log,
    // versionCodeText, versionDetailText, versionNameText. If mi_pre is absent, the first two
    // succeed, id holds R.id.mi_pre, and the six later lookups are skipped.
    missingId: {
      id = R.id.deviceText;
      TextView deviceText = ViewFinder.findChildViewById(rootView, id);
      if (deviceText == null) {
        break missingId;
      }

      id = R.id.mi_online;
      MenuItem miOnline = ViewFinder.findChildViewById(rootView, id);
      if (miOnline == null) {
        break missingId;
      }

      id = R.id.mi_pre;
      MenuItem miPre = ViewFinder.findChildViewById(rootView, id);
      if (miPre == null) {
        break missingId;
      }

      id = R.id.mi_server;
      MenuItem miServer = ViewFinder.findChildViewById(rootView, id);
      if (miServer == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewFinder.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.txt_share_log;
      TextView txtShareLog = ViewFinder.findChildViewById(rootView, id);
      if (txtShareLog == null) {
        break missingId;
      }

      id = R.id.versionCodeText;
      TextView versionCodeText = ViewFinder.findChildViewById(rootView, id);
      if (versionCodeText == null) {
        break missingId;
      }

      id = R.id.versionDetailText;
      TextView versionDetailText = ViewFinder.findChildViewById(rootView, id);
      if (versionDetailText == null) {
        break missingId;
      }

      id = R.id.versionNameText;
      TextView versionNameText = ViewFinder.findChildViewById(rootView, id);
      if (versionNameText == null) {
        break missingId;
      }

      // The arguments follow the lookup order, which matches the constructor's parameter order;
      // keep both in step when adding or removing a view. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new VersionDetailBinding((LinearLayout) rootView, deviceText, miOnline, miPre,
          miServer, titleBarItem, txtShareLog, versionCodeText, versionDetailText, versionNameText);
    }
    // getResourceName gives the package:type/entry form, so the mi_pre case produces a message
    // ending in :id/mi_pre after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
