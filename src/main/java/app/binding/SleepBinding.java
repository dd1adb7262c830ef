/*
 * Gives typed access to the activity_sleep layout: a CalendarSleepViewItem and a title bar under a
 * LinearLayout root. inflate creates the layout and hands the root to bind, which requires both
 * children and throws naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.calendarview.CalendarSleepViewItem;
import com.rd.tengfei.view.item.TitleBarItem;

import util.ViewFinder;

public final class SleepBinding {
   public final LinearLayout root;

   public final CalendarSleepViewItem calendarSleepViewItem;

   public final TitleBarItem titleBarItem;

   public SleepBinding(LinearLayout root, CalendarSleepViewItem calendarSleepViewItem,
       TitleBarItem titleBarItem) {
     this.root = root;
     this.calendarSleepViewItem = calendarSleepViewItem;
     this.titleBarItem = titleBarItem;
   }

   public LinearLayout getRoot() {
     return root;
   }

   /**
    * With no parent the root gets no container layout params and is never attached.
    */
   public static SleepBinding inflate(LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   public static SleepBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
     // The parent supplies layout params only; the separate addView below keeps root as the
     // layout's own top view for bind.
     View root = inflater.inflate(R.layout.activity_sleep, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   public static SleepBinding bind(View rootView) {
     // Leaves the block at the first missing view and reports its resource name.
     int id;
     // calendarSleepViewItem is checked first, so when both children are missing the message names
     // calendarSleepViewItem.
     missingId: {
       id = R.id.calendarSleepViewItem;
       CalendarSleepViewItem calendarSleepViewItem = ViewFinder.findChildViewById(rootView, id);
       if (calendarSleepViewItem == null) {
         break missingId;
       }

       id = R.id.title_bar_item;
       TitleBarItem titleBarItem = ViewFinder.findChildViewById(rootView, id);
       if (titleBarItem == null) {
         break missingId;
       }

       return new SleepBinding((LinearLayout) rootView, calendarSleepViewItem, titleBarItem);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
