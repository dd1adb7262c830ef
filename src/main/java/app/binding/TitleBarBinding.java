/*
 * Exposes the left area, name label and right area of a title bar found under an existing root
 * view. There is no inflate method, so the tree must be built elsewhere and passed to bind. bind
 * checks four ids in a fixed order and builds the binding only when all are found. Otherwise it
 * throws, naming the first id that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.yalantis.ucrop.R;

public final class TitleBarBinding {
  @NonNull
  public final LinearLayout titleLeft;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final RelativeLayout titleRight;

  /**
   * Only titleLeft, titleName and titleRight are kept as fields; the root and title arguments are
   * not reachable through this object.
   */
  public TitleBarBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout title,
      @NonNull LinearLayout titleLeft, @NonNull TextView titleName,
      @NonNull RelativeLayout titleRight) {
    this.titleLeft = titleLeft;
    this.titleName = titleName;
    this.titleRight = titleRight;
  }

  @NonNull
  public static TitleBarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The title view is checked first, so if it and title_name are both missing, the exception
    // names the title id alone.
    missingId: {
      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = com.rd.kingstar.fit.R.id.title_left;
      LinearLayout titleLeft = ViewBindings.findChildViewById(rootView, id);
      if (titleLeft == null) {
        break missingId;
      }

      id = com.rd.kingstar.fit.R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = com.rd.kingstar.fit.R.id.title_right;
      RelativeLayout titleRight = ViewBindings.findChildViewById(rootView, id);
      if (titleRight == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new TitleBarBinding((LinearLayout) rootView, title, titleLeft, titleName, titleRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
