/*
 * Binds a row with a title and two text views, taken from an existing view tree. bind looks up
 * tv_text, tv_text_end and tv_title in that order and throws, naming the first id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.rd.kingstar.fit.R;

public final class TitleTextBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textEnd;

  @NonNull
  public final TextView title;

  /**
   * rootView must be the LinearLayout that contains the three text views.
   */
  public TitleTextBinding(@NonNull LinearLayout rootView, @NonNull TextView text,
      @NonNull TextView textEnd, @NonNull TextView title) {
    this.rootView = rootView;
    this.text = text;
    this.textEnd = textEnd;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleTextBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the missing view, so the message below names exactly that one.
    missingId: {
      id = R.id.tv_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_text_end;
      TextView textEnd = ViewBindings.findChildViewById(rootView, id);
      if (textEnd == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails here with ClassCastException.
      return new TitleTextBinding((LinearLayout) rootView, text, textEnd, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
