/*
 * Holds typed references to the views of the activity_not_disturb layout: a MenuItem, start and
 * end NumberPickers, and a TitleBarItem under a LinearLayout root. Both inflate overloads build
 * the layout and hand its root to bind. bind finds the four children by id and returns the holder,
 * or throws naming the first absent one. Fields are final and set only by the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.item.MenuItem;
import com.rd.tengfei.view.item.TitleBarItem;

import views.ViewFinder;

public final class NotDisturbBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MenuItem menuItem;

  @NonNull
  public final NumberPicker npEnd;

  @NonNull
  public final NumberPicker npStart;

  @NonNull
  public final TitleBarItem titleBarItem;

  /**
   * Stores the four views as passed, with no checks; npEnd and npStart share a type, so the
   * compiler does not catch them being swapped.
   */
  public NotDisturbBinding(@NonNull LinearLayout rootView, @NonNull MenuItem menuItem,
      @NonNull NumberPicker npEnd, @NonNull NumberPicker npStart,
      @NonNull TitleBarItem titleBarItem) {
    this.rootView = rootView;
    this.menuItem = menuItem;
    this.npEnd = npEnd;
    this.npStart = npStart;
    this.titleBarItem = titleBarItem;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotDisturbBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies a null parent, which leaves the root detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotDisturbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false; adding to the parent is done below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_not_disturb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotDisturbBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // Lookups run menu_item, np_end, np_start, title_bar_item. If np_end is missing, menu_item has
    // already succeeded, id holds R.id.np_end, and the message ends in :id/np_end.
    missingId: {
      id = R.id.menu_item;
      MenuItem menuItem = ViewFinder.findChildViewById(rootView, id);
      if (menuItem == null) {
        break missingId;
      }

      id = R.id.np_end;
      NumberPicker npEnd = ViewFinder.findChildViewById(rootView, id);
      if (npEnd == null) {
        break missingId;
      }

      id = R.id.np_start;
      NumberPicker npStart = ViewFinder.findChildViewById(rootView, id);
      if (npStart == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewFinder.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, after every lookup has
      // succeeded.
      return new NotDisturbBinding((LinearLayout) rootView, menuItem, npEnd, npStart, titleBarItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
