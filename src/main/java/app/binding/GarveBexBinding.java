/*
 * Binds a layout, inflated from R.layout.adapter_watch_dial, that has an ImageView and a TextView,
 * and keeps the root and the image. bind requires both children and throws naming the first one
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.kingstar.fit.R;

import util.ViewFinder;

public final class GarveBexBinding {
   public final LinearLayout root;

   public final ImageView imageView;

   /**
    * textView is required by bind but not stored, so only imageView is reachable.
    */
   public GarveBexBinding(LinearLayout root, ImageView imageView, TextView textView) {
     this.root = root;
     this.imageView = imageView;
   }

   public LinearLayout getRoot() {
     return root;
   }

   /**
    * There is no parentless overload. attachToParent true needs a non-null parent, and the view is
    * added to it only after inflation so that bind receives the layout root.
    */
   public static GarveBexBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
     View root = inflater.inflate(R.layout.adapter_watch_dial, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   public static GarveBexBinding bind(View rootView) {
     // Leaves the block at the first missing view and reports its resource name.
     int id;
     missingId: {
       id = R.id.imageView;
       ImageView imageView = ViewFinder.findChildViewById(rootView, id);
       if (imageView == null) {
         break missingId;
       }

       id = R.id.textView;
       TextView textView = ViewFinder.findChildViewById(rootView, id);
       if (textView == null) {
         break missingId;
       }

       return new GarveBexBinding((LinearLayout) rootView, imageView, textView);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
