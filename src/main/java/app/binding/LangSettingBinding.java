/*
 * Gives typed access to the activity_lang_setting layout: a RecyclerView and a title bar under a
 * LinearLayout root. inflate hands the new root to bind, which requires both children and throws
 * naming the first one absent.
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

public final class LangSettingBinding {
   public final LinearLayout root;

   /**
    * This field is looked up under R.id.lang_list, not R.id.recyclerView as in the address book
    * binding.
    */
   public final RecyclerView recyclerView;

   public final TitleBarItem titleBarItem;

   public LangSettingBinding(LinearLayout root, RecyclerView recyclerView,
       TitleBarItem titleBarItem) {
     this.root = root;
     this.recyclerView = recyclerView;
     this.titleBarItem = titleBarItem;
   }

   public LinearLayout getRoot() {
     return root;
   }

   public static LangSettingBinding inflate(LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   public static LangSettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
     // The parent supplies layout params only; the view is attached afterwards when asked, so bind
     // always receives the layout root.
     View root = inflater.inflate(R.layout.activity_lang_setting, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   public static LangSettingBinding bind(View rootView) {
     // Leaves the block at the first missing view and reports its resource name.
     int id;
     missingId: {
       id = R.id.lang_list;
       RecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
       if (recyclerView == null) {
         break missingId;
       }

       id = R.id.title_bar_item;
       TitleBarItem titleBarItem = ViewFinder.findChildViewById(rootView, id);
       if (titleBarItem == null) {
         break missingId;
       }

       // The root must be a LinearLayout for this cast to succeed.
       return new LangSettingBinding((LinearLayout) rootView, recyclerView, titleBarItem);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
