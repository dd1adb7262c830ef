/*
 * Gives typed access to the activity_setting layout, a set of MenuItem views with a title bar.
 * inflate creates the layout and passes its root to bind, which checks seven required children in
 * order and throws naming the first one absent. Four menu items, the title bar and the root become
 * fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.item.MenuItem;
import com.rd.tengfei.view.item.TitleBarItem;

import util.ViewFinder;

public final class SettingBinding {
   public final LinearLayout root;

   public final MenuItem accountAndSecurity;

   public final MenuItem lang;

   public final MenuItem temp;

   public final MenuItem unit;

   public final TitleBarItem titleBarItem;

   /**
    * backGuider and permissionsSetting are accepted but not stored, so those two menu items are
    * reachable only by looking them up again on the root.
    */
   public SettingBinding(LinearLayout root, MenuItem accountAndSecurity, MenuItem backGuider,
       MenuItem lang, MenuItem permissionsSetting, MenuItem temp, MenuItem unit,
       TitleBarItem titleBarItem) {
     this.root = root;
     this.accountAndSecurity = accountAndSecurity;
     this.lang = lang;
     this.temp = temp;
     this.unit = unit;
     this.titleBarItem = titleBarItem;
   }

   public LinearLayout getRoot() {
     return root;
   }

   public static SettingBinding inflate(LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   public static SettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
     // The parent lends layout params only; attaching happens after inflation so that the returned
     // root, not the parent, reaches bind. attachToParent true needs a non-null parent.
     View root = inflater.inflate(R.layout.activity_setting, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   public static SettingBinding bind(View rootView) {
     // Leaves the block at the first missing view and reports its resource name.
     int id;
     // Lookups run in the order of the ids below. If mi_back_guider is missing, the exception
     // names it even when mi_lang and later ids are also missing, since those are never checked.
     missingId: {
       id = R.id.mi_account_and_security;
       MenuItem accountAndSecurity = ViewFinder.findChildViewById(rootView, id);
       if (accountAndSecurity == null) {
         break missingId;
       }

       id = R.id.mi_back_guider;
       MenuItem backGuider = ViewFinder.findChildViewById(rootView, id);
       if (backGuider == null) {
         break missingId;
       }

       id = R.id.mi_lang;
       MenuItem lang = ViewFinder.findChildViewById(rootView, id);
       if (lang == null) {
         break missingId;
       }

       id = R.id.mi_permissions_setting;
       MenuItem permissionsSetting = ViewFinder.findChildViewById(rootView, id);
       if (permissionsSetting == null) {
         break missingId;
       }

       id = R.id.mi_temp;
       MenuItem temp = ViewFinder.findChildViewById(rootView, id);
       if (temp == null) {
         break missingId;
       }

       id = R.id.mi_unit;
       MenuItem unit = ViewFinder.findChildViewById(rootView, id);
       if (unit == null) {
         break missingId;
       }

       id = R.id.title_bar_item;
       TitleBarItem titleBarItem = ViewFinder.findChildViewById(rootView, id);
       if (titleBarItem == null) {
         break missingId;
       }

       // The root must be a LinearLayout, or this cast throws ClassCastException.
       return new SettingBinding((LinearLayout) rootView, accountAndSecurity, backGuider, lang,
           permissionsSetting, temp, unit, titleBarItem);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
