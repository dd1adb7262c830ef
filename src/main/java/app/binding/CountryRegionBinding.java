/*
 * Holds typed references to the views of the activity_country_region layout: a LinearLayout root
 * with a RecyclerView, a DLSideBar and a TitleBarItem. Both inflate overloads create the layout
 * and pass its root to bind. bind looks up each child by id and builds the holder, and it can also
 * be called on its own for a view inflated elsewhere. The fields are final and set once, by the
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.kingstar.fit.R;
import com.rd.rdutils.view.dlsidebar.DLSideBar;
import com.rd.tengfei.view.item.TitleBarItem;

import views.ViewFinder;

public final class CountryRegionBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DLSideBar sideBar;

  @NonNull
  public final TitleBarItem titleBarItem;

  public CountryRegionBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull DLSideBar sideBar, @NonNull TitleBarItem titleBarItem) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.sideBar = sideBar;
    this.titleBarItem = titleBarItem;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryRegionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters from a container and is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, so the view returned is the layout's own root and
    // not the parent; a given parent only supplies layout parameters. The add is done by hand
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_country_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryRegionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewFinder.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sb_index;
      DLSideBar sideBar = ViewFinder.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewFinder.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      // The cast assumes the bound root is a LinearLayout; any other root type throws
      // ClassCastException here, after all three lookups have succeeded.
      return new CountryRegionBinding((LinearLayout) rootView, recyclerView, sideBar, titleBarItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
