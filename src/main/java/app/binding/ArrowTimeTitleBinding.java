/*
 * Binds a LinearLayout-rooted view tree that holds an arrow image and two text views, and exposes
 * only the time and title text views as final fields. The caller passes an already inflated root
 * to bind, which looks up each child by id and either builds the holder or throws, naming the
 * first view it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rd.kingstar.fit.R;

import util.ViewFinder;

public final class ArrowTimeTitleBinding {
  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  public ArrowTimeTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull TextView time, @NonNull TextView title) {
    this.time = time;
    this.title = title;
  }

  @NonNull
  public static ArrowTimeTitleBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewFinder.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView time = ViewFinder.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewFinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout, even when
      // all three children exist.
      return new ArrowTimeTitleBinding((LinearLayout) rootView, ivArrow, time, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
