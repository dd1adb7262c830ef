/*
 * Binds the alarm clock editing screen. The one-argument inflate delegates with a null parent, the
 * three-argument inflate builds activity_edit_alarm_clock, and both end in bind. bind finds the pm
 * container, the weeks menu item, three NumberPickers for hour, minute and pm, and the title bar,
 * then packs them with the root LinearLayout into one holder of final fields. Any missing view
 * makes bind throw a NullPointerException carrying that view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.item.MenuItem;
import com.rd.tengfei.view.item.TitleBarItem;

import util.ViewFinder;

public final class EditAlarmClockBinding {
  public final LinearLayout rootView;

  public final LinearLayout pmLayout;

  public final MenuItem menuWeeks;

  public final NumberPicker hourPicker;

  public final NumberPicker minutePicker;

  public final NumberPicker pmPicker;

  public final TitleBarItem titleBar;

  public EditAlarmClockBinding(LinearLayout rootView, LinearLayout pmLayout,
      MenuItem menuWeeks, NumberPicker hourPicker,
      NumberPicker minutePicker, NumberPicker pmPicker,
      TitleBarItem titleBar) {
    this.rootView = rootView;
    this.pmLayout = pmLayout;
    this.menuWeeks = menuWeeks;
    this.hourPicker = hourPicker;
    this.minutePicker = minutePicker;
    this.pmPicker = pmPicker;
    this.titleBar = titleBar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static EditAlarmClockBinding inflate(LayoutInflater inflater) {
    // With a null parent and false, the root is created without a container and returned
    // unattached.
    return inflate(inflater, null, false);
  }

  public static EditAlarmClockBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_alarm_clock, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditAlarmClockBinding bind(View rootView) {
    // id is declared outside the labeled block so its last value survives the break and can be
    // turned into a resource name below.
    int id;
    missingId: {
      id = R.id.lr_pm;
      LinearLayout pmLayout = ViewFinder.findChildView(rootView, id);
      if (pmLayout == null) {
        break missingId;
      }

      id = R.id.menu_weeks;
      MenuItem menuWeeks = ViewFinder.findChildView(rootView, id);
      if (menuWeeks == null) {
        break missingId;
      }

      id = R.id.np_h;
      NumberPicker hourPicker = ViewFinder.findChildView(rootView, id);
      if (hourPicker == null) {
        break missingId;
      }

      id = R.id.np_m;
      NumberPicker minutePicker = ViewFinder.findChildView(rootView, id);
      if (minutePicker == null) {
        break missingId;
      }

      id = R.id.np_pm;
      NumberPicker pmPicker = ViewFinder.findChildView(rootView, id);
      if (pmPicker == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBar = ViewFinder.findChildView(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new EditAlarmClockBinding((LinearLayout) rootView, pmLayout, menuWeeks, hourPicker,
          minutePicker, pmPicker, titleBar);
    }
    // getResourceName returns the full package:type/entry name of the failing ID, e.g. ending in
    // id/np_m when the minute picker is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
