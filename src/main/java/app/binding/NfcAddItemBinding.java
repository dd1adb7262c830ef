/*
 * Wraps the nfc_add_item layout, whose root LinearLayout is the only view bound. inflate builds it
 * and bind casts the root without any child lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rd.kingstar.fit.R;

public final class NfcAddItemBinding {
  public final LinearLayout rootView;

  /**
   * The second argument is the same layout and is not stored.
   */
  public NfcAddItemBinding(LinearLayout rootView, LinearLayout itemLayout) {
    this.rootView = rootView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static NfcAddItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nfc_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NfcAddItemBinding bind(View rootView) {
    // A null root fails with a NullPointerException whose message is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout layout = (LinearLayout) rootView;
    return new NfcAddItemBinding(layout, layout);
  }
}
