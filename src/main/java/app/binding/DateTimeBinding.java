/*
 * Holds the tv_date_hms and tv_date_ymd text views of a RelativeLayout-rooted view tree, built by
 * bind from an already inflated root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rd.kingstar.fit.R;

import util.ViewFinder;

public final class DateTimeBinding {
  @NonNull
  public final TextView dateHms;

  @NonNull
  public final TextView dateYmd;

  public DateTimeBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvDateHms,
      @NonNull TextView tvDateYmd) {
    this.dateHms = tvDateHms;
    this.dateYmd = tvDateYmd;
  }

  @NonNull
  public static DateTimeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.tv_date_hms;
      TextView tvDateHms = ViewFinder.findChildViewById(rootView, id);
      if (tvDateHms == null) {
        break missingId;
      }

      id = R.id.tv_date_ymd;
      TextView tvDateYmd = ViewFinder.findChildViewById(rootView, id);
      if (tvDateYmd == null) {
        break missingId;
      }

      // Both children are found before the root is cast, so a missing child is reported even when
      // the root is not a RelativeLayout; if both children exist and the root is some other type,
      // this cast throws ClassCastException.
      return new DateTimeBinding((RelativeLayout) rootView, tvDateHms, tvDateYmd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
