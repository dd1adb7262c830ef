/*
 * Holds typed references to the views of the activity_watch_dial layout: an XTabLayout, a
 * TitleBarItem and a ViewPager under a LinearLayout root. The inflate overloads create that layout
 * and hand its root to bind. bind resolves the three children by id and either returns a filled
 * holder or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.item.TitleBarItem;

import views.ViewFinder;

public final class GarveBexBinding2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final XTabLayout tabLayout;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final ViewPager viewPager;

  public GarveBexBinding2(@NonNull LinearLayout rootView, @NonNull XTabLayout tabLayout,
      @NonNull TitleBarItem titleBarItem, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.titleBarItem = titleBarItem;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GarveBexBinding2 inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GarveBexBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens only through the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_watch_dial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GarveBexBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // The labelled block is left only by the return or by a break, so any code after it runs with
    // id still holding the lookup that came back null.
    missingId: {
      id = R.id.tab_layout;
      XTabLayout tabLayout = ViewFinder.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewFinder.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewFinder.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout, even when all three
      // children were found.
      return new GarveBexBinding2((LinearLayout) rootView, tabLayout, titleBarItem, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
