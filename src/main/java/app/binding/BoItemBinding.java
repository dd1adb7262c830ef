/*
 * Holds the views of the adapter_bo layout. inflate builds that layout and hands its root to bind,
 * which looks up the two TextViews by ID and throws a NullPointerException naming the first ID it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.kingstar.fit.R;

import util.ViewFinder;

public final class BoItemBinding {
  public final LinearLayout rootView;

  public final TextView data;

  public final TextView date;

  public BoItemBinding(LinearLayout rootView, TextView data,
      TextView date) {
    this.rootView = rootView;
    this.data = data;
    this.date = date;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static BoItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is given false so the parent supplies only layout params, and attaching happens
    // below. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.adapter_bo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BoItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_data;
      TextView data = ViewFinder.findChildView(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView date = ViewFinder.findChildView(rootView, id);
      if (date == null) {
        break missingId;
      }

      return new BoItemBinding((LinearLayout) rootView, data, date);
    }
    // id still holds the ID that was being looked up when the block was left, so the message names
    // it, e.g. tv_date when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
