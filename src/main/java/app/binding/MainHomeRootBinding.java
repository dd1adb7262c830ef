/*
 * Holds typed references to the fragment_main_home_root layout: a ViewPager, a MainHomeTitleItem,
 * an XTabLayout and a plain View under a LinearLayout root. The three-argument inflate creates the
 * layout and passes its root to bind. bind resolves the four children in a fixed order and either
 * builds the holder or throws a NullPointerException naming the first missing id.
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
import com.rd.tengfei.view.item.MainHomeTitleItem;

import views.ViewFinder;

public final class MainHomeRootBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewPager homeRoot;

  @NonNull
  public final MainHomeTitleItem homeTitleItem;

  @NonNull
  public final XTabLayout tabLayout;

  @NonNull
  public final View view;

  public MainHomeRootBinding(@NonNull LinearLayout rootView, @NonNull ViewPager homeRoot,
      @NonNull MainHomeTitleItem homeTitleItem, @NonNull XTabLayout tabLayout,
      @NonNull View view) {
    this.rootView = rootView;
    this.homeRoot = homeRoot;
    this.homeTitleItem = homeTitleItem;
    this.tabLayout = tabLayout;
    this.view = view;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainHomeRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the parent gives layout parameters, and the manual addView
    // below needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main_home_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainHomeRootBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    // Order is home_root, home_title_item, tabLayout, view. If tabLayout is absent, the first two
    // succeed, id stays at R.id.tabLayout, and the break skips the remaining lookup.
    missingId: {
      id = R.id.home_root;
      ViewPager homeRoot = ViewFinder.findChildViewById(rootView, id);
      if (homeRoot == null) {
        break missingId;
      }

      id = R.id.home_title_item;
      MainHomeTitleItem homeTitleItem =
          ViewFinder.findChildViewById(rootView, id);
      if (homeTitleItem == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      XTabLayout tabLayout = ViewFinder.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewFinder.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException after
      // all four lookups have passed.
      return new MainHomeRootBinding((LinearLayout) rootView, homeRoot, homeTitleItem, tabLayout,
          view);
    }
    // getResourceName returns package:type/entry, so the tabLayout case reads Missing required
    // view with ID: followed by the package and :id/tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
