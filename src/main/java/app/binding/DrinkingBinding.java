/*
 * Holds typed references to the views of the activity_drinking layout: two MenuItem rows, three
 * NumberPicker wheels and a TitleBarItem under a LinearLayout root. The inflate overloads build
 * the layout and pass its root to bind. bind finds the six children in a fixed order and stops at
 * the first one that is absent, throwing a NullPointerException that names it. Every field is
 * final and set once by the constructor.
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

public final class DrinkingBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MenuItem miMenuItem;

  @NonNull
  public final MenuItem miWeeks;

  @NonNull
  public final NumberPicker npEnd;

  @NonNull
  public final NumberPicker npStart;

  @NonNull
  public final NumberPicker npTime;

  @NonNull
  public final TitleBarItem titleBarItem;

  /**
   * Stores the views exactly as given, with no lookups or null checks; only bind guarantees that
   * they are non-null and come from one root.
   */
  public DrinkingBinding(@NonNull LinearLayout rootView, @NonNull MenuItem miMenuItem,
      @NonNull MenuItem miWeeks, @NonNull NumberPicker npEnd, @NonNull NumberPicker npStart,
      @NonNull NumberPicker npTime, @NonNull TitleBarItem titleBarItem) {
    this.rootView = rootView;
    this.miMenuItem = miMenuItem;
    this.miWeeks = miWeeks;
    this.npEnd = npEnd;
    this.npStart = npStart;
    this.npTime = npTime;
    this.titleBarItem = titleBarItem;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrinkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrinkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false; the parent, when given, only shapes the layout
    // parameters, and attachToParent true needs it to be non-null.
    View root = inflater.inflate(R.layout.activity_drinking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrinkingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // Lookups run menu_item, menu_weeks, np_end, np_start, np_time, title_bar_item. If, say,
    // np_start is absent, the first three succeed, id is left at R.id.np_start, and control skips
    // the return and reaches the throw.
    missingId: {
      id = R.id.menu_item;
      MenuItem miMenuItem = ViewFinder.findChildViewById(rootView, id);
      if (miMenuItem == null) {
        break missingId;
      }

      id = R.id.menu_weeks;
      MenuItem miWeeks = ViewFinder.findChildViewById(rootView, id);
      if (miWeeks == null) {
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

      id = R.id.np_time;
      NumberPicker npTime = ViewFinder.findChildViewById(rootView, id);
      if (npTime == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewFinder.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      // The three NumberPickers share a type, so passing npEnd and npStart in swapped positions
      // would still compile; the order must match the constructor's parameters by hand.
      return new DrinkingBinding((LinearLayout) rootView, miMenuItem, miWeeks, npEnd, npStart,
          npTime, titleBarItem);
    }
    // getResourceName gives the package:type/entry form, so the example above yields a message
    // ending in :id/np_start.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
