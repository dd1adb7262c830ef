/*
 * Binds a card whose root is a ConstraintLayout and exposes that root and a date label as fields.
 * bind is the only factory and takes an already inflated view. It checks for a card view, a next
 * icon and the date label, and throws naming the first one absent. The root itself is not looked
 * up but cast, so its type is the one requirement that fails with a different exception.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.rd.kingstar.fit.R;

public final class MenstrualCardBinding {
  @NonNull
  public final ConstraintLayout llStaLayout;

  @NonNull
  public final TextView tvDate;

  /**
   * Only llStaLayout and tvDate are stored; the other arguments are required by bind's checks but
   * are not reachable through this object.
   */
  public MenstrualCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardview,
      @NonNull ConstraintLayout llStaLayout, @NonNull ImageView ivLatestmenstrualNext,
      @NonNull TextView tvDate) {
    this.llStaLayout = llStaLayout;
    this.tvDate = tvDate;
  }

  @NonNull
  public static MenstrualCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // cardview is checked first, then iv_latestmenstrual_next, then tv_date. If all three are
    // missing, the message names cardview.
    missingId: {
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      // This field is the root view itself, not a child lookup, so it cannot be missing. The cast
      // throws ClassCastException if the root is not a ConstraintLayout, and that happens before
      // the remaining lookups run.
      ConstraintLayout llStaLayout = (ConstraintLayout) rootView;

      id = R.id.iv_latestmenstrual_next;
      ImageView ivLatestmenstrualNext = ViewBindings.findChildViewById(rootView, id);
      if (ivLatestmenstrualNext == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The same root is passed twice, once as the root parameter and once as llStaLayout.
      return new MenstrualCardBinding((ConstraintLayout) rootView, cardview, llStaLayout,
          ivLatestmenstrualNext, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
