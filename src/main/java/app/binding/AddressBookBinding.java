/*
 * Gives typed access to the views of the activity_address_book layout. Either inflate overload
 * creates the layout and passes its root to bind. bind looks up nine required children in a fixed
 * order, then either builds the binding or throws naming the first one that is absent. Only the
 * root and five children are kept as public fields. The other four are looked up only so that a
 * layout missing them fails at bind time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.item.TitleBarItem;

import util.ViewFinder;

public final class AddressBookBinding {
   public final LinearLayout root;

   public final LinearLayout linAdd;

   public final LinearLayout linEditOff;

   public final LinearLayout linEditOn;

   public final RecyclerView recyclerView;

   public final TitleBarItem titleBarItem;

   /**
    * linCancel, linDelete, linEdit and linSelectAll arrive here but are not stored, so callers
    * cannot reach them through this object.
    */
   public AddressBookBinding(LinearLayout root, LinearLayout linAdd, LinearLayout linCancel,
       LinearLayout linDelete, LinearLayout linEdit, LinearLayout linEditOff, LinearLayout linEditOn,
       LinearLayout linSelectAll, RecyclerView recyclerView, TitleBarItem titleBarItem) {
     this.root = root;
     this.linAdd = linAdd;
     this.linEditOff = linEditOff;
     this.linEditOn = linEditOn;
     this.recyclerView = recyclerView;
     this.titleBarItem = titleBarItem;
   }

   public LinearLayout getRoot() {
     return root;
   }

   public static AddressBookBinding inflate(LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   public static AddressBookBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
     // Passing parent with attachToRoot false lets the inflater take layout params from the parent
     // without adding the view. The returned view is therefore the layout root that bind needs,
     // not the parent.
     View root = inflater.inflate(R.layout.activity_address_book, parent, false);
     // attachToParent true needs a non-null parent, since addView is called on it.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   public static AddressBookBinding bind(View rootView) {
     // Leaves the block at the first missing view and reports its resource name.
     int id;
     // Each id is stored before its lookup, so after a break it still names the view that failed.
     // If lin_add is found but lin_cancel is not, the message names lin_cancel and the remaining
     // seven ids are never checked.
     missingId: {
       id = R.id.lin_add;
       LinearLayout linAdd = ViewFinder.findChildViewById(rootView, id);
       if (linAdd == null) {
         break missingId;
       }

       id = R.id.lin_cancel;
       LinearLayout linCancel = ViewFinder.findChildViewById(rootView, id);
       if (linCancel == null) {
         break missingId;
       }

       id = R.id.lin_delete;
       LinearLayout linDelete = ViewFinder.findChildViewById(rootView, id);
       if (linDelete == null) {
         break missingId;
       }

       id = R.id.lin_edit;
       LinearLayout linEdit = ViewFinder.findChildViewById(rootView, id);
       if (linEdit == null) {
         break missingId;
       }

       id = R.id.lin_edit_off;
       LinearLayout linEditOff = ViewFinder.findChildViewById(rootView, id);
       if (linEditOff == null) {
         break missingId;
       }

       id = R.id.lin_edit_on;
       LinearLayout linEditOn = ViewFinder.findChildViewById(rootView, id);
       if (linEditOn == null) {
         break missingId;
       }

       id = R.id.lin_select_all;
       LinearLayout linSelectAll = ViewFinder.findChildViewById(rootView, id);
       if (linSelectAll == null) {
         break missingId;
       }

       id = R.id.recyclerView;
       RecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
       if (recyclerView == null) {
         break missingId;
       }

       id = R.id.title_bar_item;
       TitleBarItem titleBarItem = ViewFinder.findChildViewById(rootView, id);
       if (titleBarItem == null) {
         break missingId;
       }

       // Reached only when all nine lookups succeed; a root that is not a LinearLayout fails here
       // with a ClassCastException instead of the missing-view error.
       return new AddressBookBinding((LinearLayout) rootView, linAdd, linCancel, linDelete, linEdit,
           linEditOff, linEditOn, linSelectAll, recyclerView, titleBarItem);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
