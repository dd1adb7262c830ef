/*
 * Binds one adapter_bp row. inflate creates the row and calls bind, which resolves the three
 * TextViews in the order tv_data_hp, tv_data_lp, tv_date and stops at the first missing one,
 * reporting it through a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.kingstar.fit.R;

import util.ViewFinder;

public final class BpItemBinding {
  public final LinearLayout rootView;

  public final TextView dataHp;

  public final TextView dataLp;

  public final TextView date;

  public BpItemBinding(LinearLayout rootView, TextView dataHp,
      TextView dataLp, TextView date) {
    this.rootView = rootView;
    this.dataHp = dataHp;
    this.dataLp = dataLp;
    this.date = date;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static BpItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and calling addView below keeps the parent's layout params while letting
    // the caller decide whether to attach.
    View root = inflater.inflate(R.layout.adapter_bp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BpItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_data_hp;
      TextView dataHp = ViewFinder.findChildView(rootView, id);
      if (dataHp == null) {
        break missingId;
      }

      id = R.id.tv_data_lp;
      TextView dataLp = ViewFinder.findChildView(rootView, id);
      if (dataLp == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView date = ViewFinder.findChildView(rootView, id);
      if (date == null) {
        break missingId;
      }

      return new BpItemBinding((LinearLayout) rootView, dataHp, dataLp, date);
    }
    // id is reassigned before each lookup, so it names the view whose lookup failed. If tv_data_hp
    // and tv_date were both missing, only tv_data_hp is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
