/*
 * Builds a holder for the activity_breathe_part layout, which has a tab layout, a title bar and a
 * view pager. inflate creates the view tree and may attach it to a parent. bind checks the three
 * children in that order and stores them with the root. The first child that is missing ends
 * binding with a NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.item.TitleBarItem;
import views.ViewFinder;

public final class BreathePartBinding {
  public final LinearLayout root;

  public final XTabLayout tabLayout;

  public final TitleBarItem titleBarItem;

  public final ViewPager viewPager;

  public BreathePartBinding(LinearLayout root, XTabLayout tabLayout,
      TitleBarItem titleBarItem, ViewPager viewPager) {
    this.root = root;
    this.tabLayout = tabLayout;
    this.titleBarItem = titleBarItem;
    this.viewPager = viewPager;
  }

  public static BreathePartBinding bind(View rootView) {
    int id;

    // Each id is assigned inside the call argument, so id always matches the lookup just made. If
    // only viewPager is absent, the first two checks pass, id equals R.id.viewPager, and the
    // message names viewPager.
    missingId: {
      XTabLayout tabLayout = ViewFinder.findChildViewById(rootView, id = R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      TitleBarItem titleBarItem = ViewFinder.findChildViewById(rootView, id = R.id.title_bar_item);
      if (titleBarItem == null) {
        break missingId;
      }

      ViewPager viewPager = ViewFinder.findChildViewById(rootView, id = R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      return new BreathePartBinding(((LinearLayout) rootView),
        tabLayout, titleBarItem, viewPager);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static BreathePartBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BreathePartBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The one-argument inflate passes a null parent with attachToParent false, so addView is
    // skipped. A caller that passes attachToParent true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.activity_breathe_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public LinearLayout getRoot() {
    return root;
  }
}
