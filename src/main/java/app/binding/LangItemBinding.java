/*
 * Binds one language row: a label, a check image, two padding views, a spacer and two inner
 * LinearLayouts under a LinearLayout root. There is only a three-argument inflate, so every caller
 * states a parent and whether to attach. inflate passes the new root to bind. bind finds all seven
 * children in a fixed order or throws, naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rd.kingstar.fit.R;

public final class LangItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View bottomPadding;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final LinearLayout llView;

  @NonNull
  public final View topPadding;

  @NonNull
  public final TextView tvLang;

  @NonNull
  public final ImageView vCheck;

  @NonNull
  public final View vSpace;

  /**
   * bottomPadding, topPadding and vSpace are all plain View, and line and llView are both
   * LinearLayout. The compiler cannot catch a swap within either group, so the argument order must
   * match the field order.
   */
  public LangItemBinding(@NonNull LinearLayout rootView, @NonNull View bottomPadding,
      @NonNull LinearLayout line, @NonNull LinearLayout llView, @NonNull View topPadding,
      @NonNull TextView tvLang, @NonNull ImageView vCheck, @NonNull View vSpace) {
    this.rootView = rootView;
    this.bottomPadding = bottomPadding;
    this.line = line;
    this.llView = llView;
    this.topPadding = topPadding;
    this.tvLang = tvLang;
    this.vCheck = vCheck;
    this.vSpace = vSpace;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LangItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the row's own root; the parent still lends its layout params
    // so the row sizes like its siblings.
    View root = inflater.inflate(R.layout.item_lang, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LangItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups stop at the first null in the order written. With both top_padding and v_check
    // missing, the message names top_padding.
    missingId: {
      id = R.id.bottom_padding;
      View bottomPadding = ViewBindings.findChildViewById(rootView, id);
      if (bottomPadding == null) {
        break missingId;
      }

      id = R.id.line;
      LinearLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_view;
      LinearLayout llView = ViewBindings.findChildViewById(rootView, id);
      if (llView == null) {
        break missingId;
      }

      id = R.id.top_padding;
      View topPadding = ViewBindings.findChildViewById(rootView, id);
      if (topPadding == null) {
        break missingId;
      }

      id = R.id.tv_lang;
      TextView tvLang = ViewBindings.findChildViewById(rootView, id);
      if (tvLang == null) {
        break missingId;
      }

      id = R.id.v_check;
      ImageView vCheck = ViewBindings.findChildViewById(rootView, id);
      if (vCheck == null) {
        break missingId;
      }

      id = R.id.v_space;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      // The row's root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new LangItemBinding((LinearLayout) rootView, bottomPadding, line, llView, topPadding,
          tvLang, vCheck, vSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
