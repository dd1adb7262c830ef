/*
 * Inflates the adapter_ecg layout, or binds an existing copy of it, and holds its LinearLayout
 * root together with a date text view and a heart-rate text view. inflate builds the tree and
 * hands it to bind, which looks up the two children and constructs the holder; getRoot returns the
 * root for the caller to place.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.text.AutoFitTextView;
import com.rd.tengfei.view.text.TypefaceTextView;

import util.ViewFinder;

public final class EcgItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AutoFitTextView date;

  @NonNull
  public final TypefaceTextView heartRate;

  public EcgItemBinding(@NonNull LinearLayout rootView, @NonNull AutoFitTextView tvDate,
      @NonNull TypefaceTextView tvHr) {
    this.rootView = rootView;
    this.date = tvDate;
    this.heartRate = tvHr;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EcgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the
    // parent's type without adding the view, and the addView below does the attaching, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_ecg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EcgItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.tv_date;
      AutoFitTextView tvDate = ViewFinder.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_hr;
      TypefaceTextView tvHr = ViewFinder.findChildViewById(rootView, id);
      if (tvHr == null) {
        break missingId;
      }

      return new EcgItemBinding((LinearLayout) rootView, tvDate, tvHr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
