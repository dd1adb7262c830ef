/*
 * Holds typed references to the views of a header bar: two ImageViews, a ProgressBar, a
 * RelativeLayout title area, a left ImageView and two TextViews. There is no inflate method, so
 * the header must already sit inside an inflated hierarchy. bind finds the seven children under
 * the view it is given and constructs the holder. No root accessor is offered; callers reach the
 * views through the public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rd.kingstar.fit.R;

import views.ViewFinder;

public final class HeaderBinding {
  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ImageView titleLeft;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final TextView tvRight;

  /**
   * Assigns the seven child views as given, with no checks; bind is the path that makes sure each
   * one exists.
   */
  public HeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout titleLayout, @NonNull ImageView titleLeft,
      @NonNull TextView titleName, @NonNull TextView tvRight) {
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.progressBar = progressBar;
    this.titleLayout = titleLayout;
    this.titleLeft = titleLeft;
    this.titleName = titleName;
    this.tvRight = tvRight;
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // Lookups run in field order, from imageView1 through tv_right; the first null stops the
    // search and leaves id pointing at that view.
    missingId: {
      id = R.id.imageView1;
      ImageView imageView1 = ViewFinder.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewFinder.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewFinder.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This id is read from the uCrop library's generated R class, not the app's; the resource
      // name in any error message therefore comes from that id.
      id = com.yalantis.ucrop.R.id.title;
      RelativeLayout titleLayout = ViewFinder.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_left;
      ImageView titleLeft = ViewFinder.findChildViewById(rootView, id);
      if (titleLeft == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewFinder.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewFinder.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // The root is still cast to LinearLayout, so a header whose root is another type fails here
      // with ClassCastException.
      return new HeaderBinding((LinearLayout) rootView, imageView1, imageView2, progressBar,
          titleLayout, titleLeft, titleName, tvRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
