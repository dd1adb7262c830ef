/*
 * Binds the sedentary settings screen: two menu items, four number pickers and a title bar under a
 * LinearLayout root. inflate creates the tree and passes the root to bind. bind finds the seven
 * children in a fixed order and hands them to the constructor. A missing child makes bind throw,
 * naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.item.MenuItem;
import com.rd.tengfei.view.item.TitleBarItem;

public final class SedentaryBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MenuItem menuItem;

  @NonNull
  public final MenuItem weeksItem;

  /**
   * The four pickers are filled from np_end, np_start, np_step and np_time, matched by the
   * constructor's parameter order rather than by name.
   */
  @NonNull
  public final NumberPicker endPicker;

  @NonNull
  public final NumberPicker startPicker;

  @NonNull
  public final NumberPicker stepPicker;

  @NonNull
  public final NumberPicker timePicker;

  @NonNull
  public final TitleBarItem titleBar;

  /**
   * npEnd, npStart, npStep and npTime are all NumberPicker, as are menuItem and menuWeeks among
   * themselves. Any swap within those groups compiles, yet reading startPicker would then give the
   * end value. The argument order must track the field assignments below.
   */
  public SedentaryBinding(@NonNull LinearLayout rootView, @NonNull MenuItem menuItem,
      @NonNull MenuItem menuWeeks, @NonNull NumberPicker npEnd, @NonNull NumberPicker npStart,
      @NonNull NumberPicker npStep, @NonNull NumberPicker npTime,
      @NonNull TitleBarItem titleBarItem) {
    this.rootView = rootView;
    this.menuItem = menuItem;
    this.weeksItem = menuWeeks;
    this.endPicker = npEnd;
    this.startPicker = npStart;
    this.stepPicker = npStep;
    this.timePicker = npTime;
    this.titleBar = titleBarItem;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SedentaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root has no container layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SedentaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation so the return value is the layout root that bind casts,
    // not the parent.
    View root = inflater.inflate(R.layout.activity_sedentary, parent, false);
    // With attachToParent true, a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SedentaryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The seven lookups break to the throw at the first null. If np_start and title_bar_item are
    // both absent, only np_start is reported, because it is checked first.
    missingId: {
      id = R.id.menu_item;
      MenuItem menuItem = ViewBindings.findChildViewById(rootView, id);
      if (menuItem == null) {
        break missingId;
      }

      id = R.id.menu_weeks;
      MenuItem menuWeeks = ViewBindings.findChildViewById(rootView, id);
      if (menuWeeks == null) {
        break missingId;
      }

      id = R.id.np_end;
      NumberPicker npEnd = ViewBindings.findChildViewById(rootView, id);
      if (npEnd == null) {
        break missingId;
      }

      id = R.id.np_start;
      NumberPicker npStart = ViewBindings.findChildViewById(rootView, id);
      if (npStart == null) {
        break missingId;
      }

      id = R.id.np_step;
      NumberPicker npStep = ViewBindings.findChildViewById(rootView, id);
      if (npStep == null) {
        break missingId;
      }

      id = R.id.np_time;
      NumberPicker npTime = ViewBindings.findChildViewById(rootView, id);
      if (npTime == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new SedentaryBinding((LinearLayout) rootView, menuItem, menuWeeks, npEnd, npStart,
          npStep, npTime, titleBarItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
