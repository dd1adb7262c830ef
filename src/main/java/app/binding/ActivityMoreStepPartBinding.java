/*
 * Binds the activity_more_step_part layout, a LinearLayout containing a tab layout, a title bar
 * and a ViewPager, to final fields. bind checks that each of the three children exists before
 * constructing the object. inflate creates the layout and routes it through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityMoreStepPartBinding {
  public final XTabLayout tabLayout;

  public final TitleBarItem titleBar;

  public final ViewPager viewPager;

  public final LinearLayout rootView;

  public ActivityMoreStepPartBinding(LinearLayout rootView, XTabLayout tabLayout,
      TitleBarItem titleBar, ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMoreStepPartBinding bind(@NonNull View rootView) {
    // Leaves the block holding the id of the first view that is missing.
    int id;
    // Lookup order is tabLayout, title_bar_item, viewPager. Each id is stored before its lookup,
    // so the value left in id on exit is exactly the one that failed.
    missingId: {
      id = R.id.tabLayout;
      XTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMoreStepPartBinding((LinearLayout) rootView, tabLayout, titleBar,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityMoreStepPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreStepPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, parent.addView throws NullPointerException, so
    // a parent must be given whenever attaching is requested.
    View root = inflater.inflate(R.layout.activity_more_step_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the same LinearLayout that bind cast and stored; the field is final, so it never
   * changes after construction.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
