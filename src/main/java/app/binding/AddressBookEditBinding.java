/*
 * Gives typed access to the views of the activity_address_book_edit layout, among them a button,
 * two EditText fields and a title bar. inflate creates the layout and hands its root to bind,
 * which checks eight required children in order and throws on the first one absent. Only four
 * children and the root are kept as fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.item.TitleBarItem;

import util.ViewFinder;

public final class AddressBookEditBinding {
   public final LinearLayout root;

   public final Button button;

   public final EditText etName;

   public final EditText etPhone;

   public final TitleBarItem titleBarItem;

   /**
    * linAddressBook, linDelete, lrName and lrNumber are accepted but not kept; they matter only as
    * lookups that must succeed in bind.
    */
   public AddressBookEditBinding(LinearLayout root, Button button, EditText etName,
       EditText etPhone, LinearLayout linAddressBook, LinearLayout linDelete, LinearLayout lrName,
       LinearLayout lrNumber, TitleBarItem titleBarItem) {
     this.root = root;
     this.button = button;
     this.etName = etName;
     this.etPhone = etPhone;
     this.titleBarItem = titleBarItem;
   }

   public LinearLayout getRoot() {
     return root;
   }

   /**
    * With a null parent the root is inflated without layout params from any container and is not
    * attached.
    */
   public static AddressBookEditBinding inflate(LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   public static AddressBookEditBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
     // The parent only supplies layout params here; attaching is done separately so that bind
     // receives the layout root.
     View root = inflater.inflate(R.layout.activity_address_book_edit, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   public static AddressBookEditBinding bind(View rootView) {
     // Leaves the block at the first missing view and reports its resource name.
     int id;
     // The etName and etPhone fields are looked up under R.id.ed_name and R.id.ed_phone. If
     // ed_name is absent, id holds R.id.ed_name when the block exits and the message names it.
     missingId: {
       id = R.id.button;
       Button button = ViewFinder.findChildViewById(rootView, id);
       if (button == null) {
         break missingId;
       }

       id = R.id.ed_name;
       EditText etName = ViewFinder.findChildViewById(rootView, id);
       if (etName == null) {
         break missingId;
       }

       id = R.id.ed_phone;
       EditText etPhone = ViewFinder.findChildViewById(rootView, id);
       if (etPhone == null) {
         break missingId;
       }

       id = R.id.lin_address_book;
       LinearLayout linAddressBook = ViewFinder.findChildViewById(rootView, id);
       if (linAddressBook == null) {
         break missingId;
       }

       id = R.id.lin_delete;
       LinearLayout linDelete = ViewFinder.findChildViewById(rootView, id);
       if (linDelete == null) {
         break missingId;
       }

       id = R.id.lr_name;
       LinearLayout lrName = ViewFinder.findChildViewById(rootView, id);
       if (lrName == null) {
         break missingId;
       }

       id = R.id.lr_number;
       LinearLayout lrNumber = ViewFinder.findChildViewById(rootView, id);
       if (lrNumber == null) {
         break missingId;
       }

       id = R.id.title_bar_item;
       TitleBarItem titleBarItem = ViewFinder.findChildViewById(rootView, id);
       if (titleBarItem == null) {
         break missingId;
       }

       // The root cast assumes the layout's top element is a LinearLayout.
       return new AddressBookEditBinding((LinearLayout) rootView, button, etName, etPhone, linAddressBook,
           linDelete, lrName, lrNumber, titleBarItem);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
