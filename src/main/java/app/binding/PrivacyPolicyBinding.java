/*
 * Binds the privacy policy screen from activity_privacy_policy, pairing a title bar with a WebView
 * under the root LinearLayout. inflate builds the layout, and bind checks the title bar first,
 * then the WebView. If either is absent, bind throws a NullPointerException naming that ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.item.TitleBarItem;

import util.ViewFinder;

public final class PrivacyPolicyBinding {
  public final LinearLayout rootView;

  public final TitleBarItem titleBar;

  public final WebView webView;

  public PrivacyPolicyBinding(LinearLayout rootView, TitleBarItem titleBar,
      WebView webView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static PrivacyPolicyBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the root detached, so the three-argument form
    // skips addView.
    return inflate(inflater, null, false);
  }

  public static PrivacyPolicyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PrivacyPolicyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar_item;
      TitleBarItem titleBar = ViewFinder.findChildView(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.webView;
      // The WebView is looked up only after the title bar was found, so a screen missing both
      // reports title_bar_item.
      WebView webView = ViewFinder.findChildView(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new PrivacyPolicyBinding((LinearLayout) rootView, titleBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
